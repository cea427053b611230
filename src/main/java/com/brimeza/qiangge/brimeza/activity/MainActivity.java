/*
 * Builds the home list from two arrays matched by position, row titles and target screens. A tap
 * starts the screen at the tapped position with that row's title. The two LocalListViewActivity
 * rows also receive one of two prebuilt BeginerModel lists, chosen by the row's title. The bar's
 * left button closes this screen and the right one opens PlayerActivity. onResume and onPause
 * report each visit to MobclickAgent.
 */
package com.brimeza.qiangge.brimeza.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brimeza.qiangge.brimeza.R;
import com.brimeza.qiangge.brimeza.activity.beginner.BokeActivity;
import com.brimeza.qiangge.brimeza.activity.beginner.LerningActivity;
import com.brimeza.qiangge.brimeza.activity.beginner.LocalListViewActivity;
import com.brimeza.qiangge.brimeza.activity.beginner.OffLineBookActivity;
import com.brimeza.qiangge.brimeza.activity.beginner.bhffBookActivity;
import com.brimeza.qiangge.brimeza.activity.downLoad.DownLoadActivity;
import com.brimeza.qiangge.brimeza.activity.music.MusicCategoryActivity;
import com.brimeza.qiangge.brimeza.activity.others.NewsListActivity;
import com.brimeza.qiangge.brimeza.activity.server.PlayerActivity;
import com.brimeza.qiangge.brimeza.activity.video.VideoTypeActivity;
import com.brimeza.qiangge.brimeza.model.BeginerModel;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * Home screen, opened by the in-app message splash: one row a section, each opening its screen
 * with the "titles" extra that screen reads.
 */
public class MainActivity extends BaseActivity {

    private View naviLeftView;
    private View naviRightView;
    private TextView textV;
    private ListView mainList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        naviLeftView = findViewById(R.id.naviLeftBtn);
        naviRightView = findViewById(R.id.naviRightBtn);
        textV = (TextView) findViewById(R.id.naviText);
        // Fixed bar title for the home screen.
        textV.setText("白话佛法");
        // The left bar button finishes this activity, so control returns to whatever started it.
        naviLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The right bar button starts the player with no extras.
        naviRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent music = new Intent(MainActivity.this, PlayerActivity.class);
                startActivity(music);
            }
        });

        // title and screens are matched by position; the last two rows open LocalListViewActivity
        // with their own list.
        final String[] title = {"博客", "念诵功课", "白话佛法", "白话佛法书架", "音频", "视频", "消息", "下载", "佛台供设", "新手入门"};
        // Must keep the same length and order as title: a tap at position p reads both arrays at
        // p. A missing entry throws, and a shifted one opens the wrong screen under the right
        // title.
        final Class<?>[] screens = {BokeActivity.class, LerningActivity.class, OffLineBookActivity.class, bhffBookActivity.class,
                MusicCategoryActivity.class, VideoTypeActivity.class, NewsListActivity.class, DownLoadActivity.class,
                LocalListViewActivity.class, LocalListViewActivity.class};
        // Built once per onCreate and captured by the listener, so every tap on the altar row
        // passes the same three models, each with its subtitle and htmlPath from the same
        // position.
        final ArrayList<BeginerModel> ftgsList = creatBeginerModel(new String[]{"佛台的设置", "供品的摆放", "上香的方法"},
                new String[]{"观世音菩萨像居中", "鲜花、水果与清水", "每次三支"}, new String[]{"ftgs1", "ftgs2", "ftgs3"});
        // The intro row opens the video screen, so it names no page.
        final ArrayList<BeginerModel> beginerList = creatBeginerModel(new String[]{"小房子介绍视频版(推荐)", "小房子介绍", "许愿与放生", "念经注意事项"},
                new String[]{"", "", "", ""}, new String[]{"", "xfzjs", "xyfs", "njzysx"});

        mainList = (ListView) findViewById(R.id.mainList);
        // An ArrayAdapter of the title strings, so getItem returns the title itself; AppStartTest
        // compares that with the opened screen's bar title.
        mainList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, title));
        mainList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is the tapped row, which is also the array index because the adapter
                // maps rows one to one onto title.
                Intent intent = new Intent(MainActivity.this, screens[position]);
                intent.putExtra("titles", title[position]);
                // Only the LocalListViewActivity rows carry a list. Which list is chosen depends
                // on the row's text, so renaming "佛台供设" in title without changing this check sends
                // the beginner list instead.
                if (screens[position] == LocalListViewActivity.class) {
                    // Both lists are ArrayLists of Serializable models, so putExtra takes its
                    // Serializable overload and the screen receives a copy.
                    intent.putExtra("list", title[position].equals("佛台供设") ? ftgsList : beginerList);
                }
                startActivity(intent);
            }
        });
    }

    /**
     * Builds one model per title from three arrays matched by position.
     */
    private ArrayList<BeginerModel> creatBeginerModel(String[] title, String[] subTitle, String[] htmlPath) {
        ArrayList<BeginerModel> list = new ArrayList<>();
        // The length of title sets the count. If subTitle or htmlPath is shorter, this throws
        // ArrayIndexOutOfBoundsException; extra entries in them are ignored. For example, the
        // altar call passes three of each and returns three models.
        for (int i = 0; i < title.length; i++) {
            BeginerModel model = new BeginerModel();
            model.setTitle(title[i]);
            model.setSubTitle(subTitle[i]);
            // selectIndex is never set here and stays 0 in every model this builds.
            model.setHtmlPath(htmlPath[i]);
            list.add(model);
        }
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);   //友盟统计
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResume so MobclickAgent sees where each visit ends.
        MobclickAgent.onPause(this);
    }
}
