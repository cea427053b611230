/*
 * Shows the top-level video categories as a five-cell grid and routes each tap. Two cells open
 * VideoTutengTypeActivity with a fixed title that selects its subcategory set, and the others open
 * VideoListActivity with the tapped model, whose URL is fetched there. initViews also sets the
 * header from the "titles" extra and wires the back and music buttons.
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
import com.brimeza.qiangge.brimeza.adapter.VideoGridAdapter;
import com.brimeza.qiangge.brimeza.model.VideoModel;

import java.util.ArrayList;
import java.util.List;

public class VideoTypeActivity extends BaseActivity {

    private View naviLeftView;
    private TextView textV;
    private View naviRightView;
    private GridView gridView;
    private String title;
    private VideoGridAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videotype);

        initViews();

        // Built from parallel arrays of five entries; no data title is set here, only title, icon
        // and URL.
        final List<VideoModel> dataList = new ArrayList<>();
        String[] title = {"历年法会", "震撼视频", "因果图腾", "媒体报道", "佛教故事"};
        int[] imageId = {R.drawable.video_fahui, R.drawable.video_zhenhan, R.drawable.video_tuteng, R.drawable.video_baodao, R.drawable.video_story};
        String[] urls = {"http://portal.example/videofahui.xml", "http://portal.example/videozhenhan.xml", "http://portal.example/videozhenhan.xml", "http://portal.example/videobaodao.xml", "http://portal.example/videofojiao.xml"};
        for (int i = 0; i < title.length; i++) {
            VideoModel model = new VideoModel();
            model.setTitle(title[i]);
            model.setImage(imageId[i]);
            model.setUrl(urls[i]);
            dataList.add(model);
        }

        adapter = new VideoGridAdapter(VideoTypeActivity.this, dataList);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the title array: 0 is 历年法会 and 2 is 因果图腾, each passed as the
                // exact string VideoTutengTypeActivity compares against, so the URLs at those two
                // indexes are never read.
                if (position == 0) {
                    Intent intent = new Intent(VideoTypeActivity.this, VideoTutengTypeActivity.class);
                    intent.putExtra("title", "历年法会");
                    VideoTypeActivity.this.startActivity(intent);
                } else if (position == 2) {
                    Intent intent = new Intent(VideoTypeActivity.this, VideoTutengTypeActivity.class);
                    intent.putExtra("title", "因果图腾");
                    VideoTypeActivity.this.startActivity(intent);
                } else {
                    // Positions 1, 3 and 4 go straight to the fetched list, carrying the whole
                    // model as "map".
                    Intent intent = new Intent(VideoTypeActivity.this, VideoListActivity.class);
                    Bundle bundle = new Bundle();
                    VideoModel model = dataList.get(position);
                    bundle.putSerializable("map", model);
                    intent.putExtras(bundle);
                    VideoTypeActivity.this.startActivity(intent);
                }

            }
        });
    }


    protected void initViews() {
        naviLeftView = findViewById(R.id.naviLeftBtn);
        textV = (TextView) findViewById(R.id.naviText);
        naviRightView = findViewById(R.id.naviRightBtn);
        gridView = (GridView) findViewById(R.id.videoGridView);
        // The header text comes from the "titles" extra that the caller sends, not from this
        // screen's categories.
        title = getIntent().getStringExtra("titles");
        textV.setText(title);

        // The back and music buttons are wired here rather than in onCreate, so they are set as
        // soon as the views are found.
        naviLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        naviRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent music = new Intent(VideoTypeActivity.this, PlayerActivity.class);
                startActivity(music);
            }
        });
    }
}
