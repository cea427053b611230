/*
 * Lists the offline books built into the app and opens a book's chapter list when one is tapped.
 * creatOffLineBookModel builds one OffLineBookModel per title from three arrays read in parallel.
 * Each model gets its cover image, its start index and an asset index file named after its
 * position. The tapped model goes to OffLineBookDetailsActivity under "Model", with its title
 * under "titles". The header text comes from the starting intent's "titles" extra; the left button
 * closes the screen and the right one opens the player.
 */
package com.brimeza.qiangge.brimeza.activity.beginner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.brimeza.qiangge.brimeza.R;
import com.brimeza.qiangge.brimeza.activity.server.PlayerActivity;
import com.brimeza.qiangge.brimeza.adapter.bhffBookListAdapter;
import com.brimeza.qiangge.brimeza.model.OffLineBookModel;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class bhffBookActivity extends Activity {

    private View naviLeftView, naviRightView;
    private ListView bhffList;
    private TextView textV;
    private View view;
    private List<OffLineBookModel> list;
    // 声明Adapter
    private bhffBookListAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bhffbook);
        naviLeftView = findViewById(R.id.naviLeftBtn);
        naviRightView = findViewById(R.id.naviRightBtn);
        textV = (TextView) findViewById(R.id.naviText);
        textV.setText(getIntent().getStringExtra("titles"));

        naviLeftView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        naviRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent music = new Intent(bhffBookActivity.this, PlayerActivity.class);
                startActivity(music);
            }
        });

        bhffList = (ListView) findViewById(R.id.bhffList);
        // This is final so the click listener can look up the tapped model by the same position
        // the adapter shows.
        final List<OffLineBookModel> dataList = creatOffLineBookModel();
        adapter = new bhffBookListAdapter(this, dataList);
        bhffList.setAdapter(adapter);
        bhffList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(bhffBookActivity.this, OffLineBookDetailsActivity.class);
                Bundle bundle = new Bundle();
                OffLineBookModel model = dataList.get(i);
                // OffLineBookDetailsActivity takes its header from the model's title, so this
                // "titles" entry only adds a copy of it.
                bundle.putString("titles", model.getTitle());
                bundle.putSerializable("Model", model);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });


    }

    /**
     * Builds the fixed book list. List order decides both the row order and which index file each
     * book opens.
     */
    private List<OffLineBookModel> creatOffLineBookModel() {
        List<OffLineBookModel> list = new ArrayList<>();
        String[] title=
                {"白话佛法第一册","白话佛法第二册","白话佛法第三册","白话佛法第四册","白话佛法第五册","白话佛法第六册","白话佛法第七册","白话佛法第八册","白话佛法第九册"
                        ,"白话佛法第十册","图腾世界","婚姻情感第一册","婚姻情感第二册","一命二运三风水","弟子开示第一册"
                        ,"弟子开示第二册","佛学问答1-60问","佛学问答60-120问","佛学问答120-166问","佛法新空间","通灵实例说","天地人" };

        // This array and starInter are read at the same index as title. Each needs at least as
        // many entries as title, or the loop throws ArrayIndexOutOfBoundsException; all three now
        // hold 22.
        int[] imageId={R.drawable.b1,R.drawable.b2,R.drawable.b3,R.drawable.b4,R.drawable.b5,R.drawable.b6,R.drawable.b7,R.drawable.b8,R.drawable.b9,R.drawable.b23
                ,R.drawable.b11,R.drawable.b12,R.drawable.b13,R.drawable.b14,R.drawable.b15,R.drawable.b16,R.drawable.b17,R.drawable.b18,R.drawable.b19,R.drawable.b20,R.drawable.b21,R.drawable.b22 };
        int[] starInter={26701,26744,26790,26837,26883,26927,26976,27025,27074,37122,27155,27122,27134,350,28975,36130,27419,27479,27539,34472,300,303};
        for (int i = 0; i < title.length; i++)
        {
            OffLineBookModel offLineBookModel = new OffLineBookModel();
            offLineBookModel.setTitle(title[i]);
            // Index files are numbered from 1: the first title (i = 0) gets index1.html and the
            // twenty-second gets index22.html. Reordering titles therefore changes which file each
            // book opens.
            offLineBookModel.setIndexPath("index"+(i+1)+".html");
            offLineBookModel.setImageName(imageId[i]);
            offLineBookModel.setStarIndex(starInter[i]);
            list.add(offLineBookModel);
        }
        return list;

    }


    /**
     * umeng页面统计
     */
    public void onResume() {
        super.onResume();
        // This is paired with the call in onPause so the analytics library can tell when this list
        // is on screen.
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
