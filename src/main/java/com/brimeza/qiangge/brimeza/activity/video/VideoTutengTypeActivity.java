/*
 * Shows a grid of subcategories for one of two video categories and opens the video list for a
 * tapped cell. The "title" extra chooses which hard-coded set of titles, parser titles, icons and
 * page URLs becomes VideoModel entries; any other title leaves the grid empty. Each tapped model
 * is passed on as the "map" extra, and VideoListActivity uses its URL for the fetch and its data
 * title for parsing.
 */
package com.brimeza.qiangge.brimeza.activity.video;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.brimeza.qiangge.brimeza.R;
import com.brimeza.qiangge.brimeza.activity.BaseActivity;
import com.brimeza.qiangge.brimeza.activity.server.PlayerActivity;
import com.brimeza.qiangge.brimeza.adapter.VideoTutengTypeAdapter;
import com.brimeza.qiangge.brimeza.model.VideoModel;

import java.util.ArrayList;
import java.util.List;

public class VideoTutengTypeActivity extends BaseActivity {

    private View naviLeftView;
    private TextView textV;
    private View naviRightView;
    private GridView gridView;
    private String title;
    private VideoModel model;
    private VideoTutengTypeAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videotuteng);

        initViews();
        naviLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        naviRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent music = new Intent(VideoTutengTypeActivity.this, PlayerActivity.class);
                startActivity(music);
            }
        });


        title = getIntent().getStringExtra("title");
        textV.setText(title);

        final List<VideoModel> dataList = new ArrayList<>();

        // The array named title inside this block shadows the title field; it goes out of scope at
        // the block's end, so the next check compares the field again.
        if (title.equals("因果图腾")) {
            // Display titles contain line breaks, while data holds parallel titles without them,
            // and those are what VideoListActivity passes to the parser.
            String[] title = {"经典震撼案例", "打胎流产\n不孕不育", "婚姻情感\n学业事业", "超度亡人", "重症瘫痪", "灵性附身\n精神疾病", "疑难杂症\n婴幼儿发育", "前世今生\n杀业口业报应", "玄学 通灵\n外国人 法师", "骗钱 官司\n戒烟 戒毒"};
            String[] data = {"经典震撼案例", "打胎流产不孕不育", "情感学业事业", "超度亡人", "重症瘫痪", "附身精神心理类疾病", "疑难杂症婴幼儿发育", "前世杀业口业果报", "玄学通灵-法师-外国人", "骗钱-官司-戒烟-毒"};
            int[] imageId = {R.drawable.video_icon, R.drawable.video_icon, R.drawable.video_icon, R.drawable.video_icon, R.drawable.video_icon, R.drawable.video_icon, R.drawable.video_icon, R.drawable.video_icon, R.drawable.video_icon, R.drawable.video_icon};
            String[] urls = {"http://videos.example/appvideo/01.xml", "http://videos.example/appvideo/02.xml", "http://videos.example/appvideo/03.xml", "http://videos.example/appvideo/04.xml", "http://videos.example/appvideo/05.xml", "http://videos.example/appvideo/06.xml", "http://videos.example/appvideo/07.xml", "http://videos.example/appvideo/08.xml", "http://videos.example/appvideo/09.xml", "http://videos.example/appvideo/10.xml"};
            // The four arrays are parallel with ten entries each, so index i pairs a label with
            // its parser title, icon and URL.
            for (int i = 0; i < title.length; i++) {
                VideoModel model = new VideoModel();
                model.setTitle(title[i]);
                model.setImage(imageId[i]);
                model.setUrl(urls[i]);
                model.setDataTitle(data[i]);
                dataList.add(model);
            }
        }

        // Here the data title is the display title itself, for example "2017年法会" (6 characters),
        // so VideoListActivity's length check picks it.
        if (title.equals("历年法会")) {
            String[] title = {"2017年法会", "2016年法会", "2015年法会", "2014年法会", "2013年法会", "2012年法会", "2011年法会"};

            // imageId has ten entries but only the first seven are read, since the loop runs over
            // the seven titles.
            int[] imageId = {R.drawable.video_icon, R.drawable.video_icon, R.drawable.video_icon, R.drawable.video_icon, R.drawable.video_icon, R.drawable.video_icon, R.drawable.video_icon, R.drawable.video_icon, R.drawable.video_icon, R.drawable.video_icon};
            String[] urls = {"http://videos.example/appvideo2017.xml", "http://videos.example/appvideo2016.xml", "http://videos.example/appvideo2015.xml", "http://videos.example/appvideo2014.xml", "http://videos.example/appvideo2013.xml", "http://videos.example/appvideo2012.xml", "http://videos.example/appvideo2011.xml"};
            for (int i = 0; i < title.length; i++) {
                VideoModel model = new VideoModel();
                model.setTitle(title[i]);
                model.setImage(imageId[i]);
                model.setUrl(urls[i]);
                model.setDataTitle(title[i]);
                dataList.add(model);
            }


        }

        // When the title matched neither category, dataList is empty here and the grid shows
        // nothing.
        adapter = new VideoTutengTypeAdapter(VideoTutengTypeActivity.this, dataList);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(VideoTutengTypeActivity.this, VideoListActivity.class);
                Bundle bundle = new Bundle();
                // dataList is final so this listener can read it; positions map directly onto it
                // because it backs the adapter.
                VideoModel model = dataList.get(position);
                bundle.putSerializable("map", model);
                intent.putExtras(bundle);
                VideoTutengTypeActivity.this.startActivity(intent);
            }
        });
    }

    /**
     * Called before the listeners in onCreate are attached, since they use these views.
     */
    protected void initViews() {
        naviLeftView = findViewById(R.id.naviLeftBtn);
        textV = (TextView) findViewById(R.id.naviText);
        naviRightView = findViewById(R.id.naviRightBtn);
        gridView = (GridView) findViewById(R.id.videoTutengType);
    }
}
