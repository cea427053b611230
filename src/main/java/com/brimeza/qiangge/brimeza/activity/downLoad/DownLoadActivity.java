/*
 * Shows downloads as two swipeable tabs in a ViewPager linked to a TabLayout, with tab names from
 * tabTitles. onCreate sets the layout, then initView finds the views and wires the header, then
 * initData fills the pager. That order matters because initData uses the pager and tab bar that
 * initView looks up. The header text comes from the "titles" extra; the left button closes the
 * screen and the right one opens the player.
 */
package com.brimeza.qiangge.brimeza.activity.downLoad;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.brimeza.qiangge.brimeza.R;
import com.brimeza.qiangge.brimeza.activity.BaseActivity;
import com.brimeza.qiangge.brimeza.activity.fragment.downLoadunfinishedFragment;
import com.brimeza.qiangge.brimeza.activity.server.PlayerActivity;
import com.brimeza.qiangge.brimeza.adapter.TabFragmentAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class DownLoadActivity extends BaseActivity {

    private ViewPager viewPager;
    private TabLayout tablayout;
    private View naviLeftView, naviRightView;
    private TextView textV;
    private String title;
    private Context context;
    private String cachePath;

    // 顶部导航标题数组
    private String[] tabTitles = new String[]{ "正在下载","已完成"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        initView();
        initData();
    }

    private void initView() {
        viewPager = (ViewPager) findViewById(R.id.downloadviewPager);
        tablayout = (TabLayout) findViewById(R.id.download_FindFragment_title);
        naviLeftView = findViewById(R.id.naviLeftBtn);
        naviRightView = findViewById(R.id.naviRightBtn);
        textV = (TextView) findViewById(R.id.naviText);

        title = getIntent().getStringExtra("titles");
        textV.setText(title);
        naviLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        naviRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent music = new Intent(DownLoadActivity.this, PlayerActivity.class);
                startActivity(music);
            }
        });

    }

    private void initData() {
        List<Fragment> fragments = new ArrayList<>();
        // Each tab gets its own instance of downLoadunfinishedFragment. The fragments are added in
        // the same order as tabTitles, since both go to the adapter side by side.
        Fragment unfinishedFragment = new downLoadunfinishedFragment();
        Fragment finishedFragment = new downLoadunfinishedFragment();
        // 所有Fragment集合
        fragments.add(unfinishedFragment);
        fragments.add(finishedFragment);
        viewPager.setAdapter(new TabFragmentAdapter(fragments, tabTitles, getSupportFragmentManager()));
        // This runs after setAdapter so the tab bar builds its tabs from the pager's pages and
        // keeps tab taps and swipes in step.
        tablayout.setupWithViewPager(viewPager);

    }

    /**
     * umeng页面统计
     */
    public void onResume() {
        super.onResume();
        // This is paired with the call in onPause so the analytics library records how long this
        // screen is shown.
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
