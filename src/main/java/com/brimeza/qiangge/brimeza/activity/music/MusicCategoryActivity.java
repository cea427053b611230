/*
 * Shows four fixed music categories in a grid and opens a track list for the one tapped. onCreate
 * sets the layout and nav bar through initViews, builds the category models in creatModel, then
 * binds them to the grid; that order matters because the views must exist before adapters or
 * listeners are set. A tap passes the chosen model's title, url and titles as Intent extras to
 * MusicListActivity, which fetches and parses the list from that url. The nav bar's right button
 * opens PlayerActivity with no extras, and the left one closes this screen.
 */
package com.brimeza.qiangge.brimeza.activity.music;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.brimeza.qiangge.brimeza.R;
import com.brimeza.qiangge.brimeza.activity.BaseActivity;
import com.brimeza.qiangge.brimeza.activity.others.MarqueeTextView;
import com.brimeza.qiangge.brimeza.activity.server.PlayerActivity;
import com.brimeza.qiangge.brimeza.adapter.musicCategoryAdapter;
import com.brimeza.qiangge.brimeza.model.VideoModel;

import java.util.ArrayList;
import java.util.List;

public class MusicCategoryActivity extends BaseActivity {

    private musicCategoryAdapter adapter;
    private GridView gridView;
    private List<VideoModel> listitem;
    private View naviLeftView;
    private View naviRightView;
    private MarqueeTextView textV;
    private LinearLayout view;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_musiccategory);
        initViews();
        // The list index matches the grid position, so position 0 in the click handler is the
        // first model built here.
        listitem = creatModel();
        this.adapter = new musicCategoryAdapter(MusicCategoryActivity.this, listitem);
        this.gridView = (GridView) findViewById(R.id.musicCategroyGridView);
        gridView.setAdapter(adapter);
        this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position comes straight from the grid, whose adapter wraps this same list, so it
                // is always a valid index into it.
                VideoModel model = listitem.get(position);
                Intent intent = new Intent(MusicCategoryActivity.this, MusicListActivity.class);
                intent.putExtra("title", model.getTitle());
                intent.putExtra("url", model.getUrl());
                // MusicListActivity shows "title" in its header and uses "titles" as the column
                // label and parse argument, so both are passed even when they differ.
                intent.putExtra("titles", model.getTitles());
                startActivity(intent);
            }
        });
    }

    /**
     * Build the four category entries by hand, each with a header title, a column label, a
     * drawable and the XML address of its track list. The fourth entry has a title that differs
     * from its column label, which is why the two are kept separate.
     */
    private List<VideoModel> creatModel() {
        List<VideoModel> list = new ArrayList<>();

        VideoModel m1 = new VideoModel();
        m1.setTitle("玄艺综述");
        m1.setTitles("玄艺综述");
        m1.setImage(R.drawable.music_xyzs);
        m1.setUrl("http://content.example/appxuanyizongshu.xml");

        VideoModel m2 = new VideoModel();
        m2.setTitle("玄艺问答");
        m2.setTitles("玄艺问答");
        m2.setImage(R.drawable.music_xywd);
        m2.setUrl("http://content.example/appwenda.xml");

        VideoModel m3 = new VideoModel();
        m3.setTitle("白话佛法");
        m3.setTitles("白话佛法");
        m3.setImage(R.drawable.music_bhff);
        m3.setUrl("http://content.example/appbaihuafofa.xml");

        VideoModel m4 = new VideoModel();
        m4.setTitle("法会开示");
        m4.setTitles("师父开示");
        m4.setImage(R.drawable.music_fhks);
        m4.setUrl("http://content.example/appkaishi.xml");

        list.add(m1);
        list.add(m2);
        list.add(m3);
        list.add(m4);

        return list;
    }

    /**
     * The header text comes from the "titles" extra of the Intent that opened this screen, so a
     * caller that omits it leaves the header empty.
     */
    private void initViews() {
        this.naviLeftView = findViewById(R.id.naviLeftBtn);
        this.naviRightView = findViewById(R.id.naviRightBtn);
        this.textV = (MarqueeTextView) findViewById(R.id.naviText);
        this.textV.setText(getIntent().getStringExtra("titles"));
        this.naviLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        naviRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent music = new Intent(MusicCategoryActivity.this, PlayerActivity.class);
                startActivity(music);
            }
        });
    }
}
