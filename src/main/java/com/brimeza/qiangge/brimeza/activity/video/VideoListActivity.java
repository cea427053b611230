/*
 * Shows a grid of videos parsed from a page fetched for one category, and opens the detail player
 * for a tapped cell. onCreate reads the "map" extra, shows a progress dialog and calls
 * GetVideoListDataWithUrl, which fetches the page with Jsoup on a new thread. That thread parses
 * the page with DataTools.dealVideoData, stores the result in dataList and posts it to handler,
 * which builds the grid adapter on the main thread. A tap copies dataList and the position into
 * PublicData before starting VideoDetailListActivity, which reads them back.
 */
package com.brimeza.qiangge.brimeza.activity.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.brimeza.qiangge.brimeza.R;
import com.brimeza.qiangge.brimeza.activity.BaseActivity;
import com.brimeza.qiangge.brimeza.activity.server.MusicServer;
import com.brimeza.qiangge.brimeza.activity.server.PlayerActivity;
import com.brimeza.qiangge.brimeza.activity.server.PublicData;
import com.brimeza.qiangge.brimeza.adapter.VideoListGridAdapter;
import com.brimeza.qiangge.brimeza.model.VideoModel;
import com.brimeza.qiangge.brimeza.tool.DataTools;

import java.io.IOException;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class VideoListActivity extends BaseActivity {

    private View naviLeftView;
    private TextView textV;
    private View naviRightView;
    private GridView gridView;
    private VideoListGridAdapter adapter;
    /**
     * Written by the fetch thread and read by the grid click listener; it stays null until a fetch
     * succeeds.
     */
    private List<VideoModel> dataList;
    private VideoModel model;

    private Context context;

    /**
     * A Handler built without a Looper binds to the creating thread's Looper, here the main
     * thread, so the adapter is set on the UI thread even though messages come from the fetch
     * thread.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // what 0 carries the parsed list in obj. A new adapter is built each time one arrives.
            // what 1 signals a fetch failure.
            if (msg.what == 0) {
                // This local list shadows the field; both point to the list the fetch thread
                // stored.
                List<VideoModel> dataList = (List<VideoModel>) msg.obj;
                adapter = new VideoListGridAdapter(VideoListActivity.this, dataList);
                gridView.setAdapter(adapter);
            } else if (msg.what == 1) {
                Toast.makeText(VideoListActivity.this, "请求超时,请稍后再试", Toast.LENGTH_SHORT).show();
            }
            return false;
        }
    });

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videolist);
        showProgessBar("正在加载,请稍候..");
        context = getApplicationContext();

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
                Intent music = new Intent(VideoListActivity.this, PlayerActivity.class);
                startActivity(music);
            }
        });

        // Sent by VideoTypeActivity or VideoTutengTypeActivity; without it no fetch starts and the
        // grid stays empty.
        model = (VideoModel) getIntent().getSerializableExtra("map");
        if (model != null) {
            textV.setText(model.getTitle());
            // A data title longer than one character goes to the parser instead of the display
            // title; for example a 因果图腾 entry shown as "打胎流产\n不孕不育" carries "打胎流产不孕不育" (8
            // characters), so that text is used.
            if (model.getDataTitle().length() > 1) {
                GetVideoListDataWithUrl(model.getUrl(), model.getDataTitle());
            } else {
                GetVideoListDataWithUrl(model.getUrl(), model.getTitle());
            }
        }

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (MusicServer.isplay) {
                MusicServer.play();
            }
                Intent intent = new Intent(VideoListActivity.this, VideoDetailListActivity.class);
                // The detail screen takes its list and starting row from PublicData rather than
                // from the intent, so both must be set before startActivity.
                PublicData.videoModels = dataList;
                Bundle bundle = new Bundle();
                VideoModel model = dataList.get(position);
                PublicData.selectIndex = position;
                bundle.putSerializable("model", model);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * titles is passed with the page HTML to DataTools.dealVideoData, which builds the VideoModel
     * list.
     */
    private void GetVideoListDataWithUrl(final String url, final String titles) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Document doc = null;
                try {
                    // The fetch gives up after 15000 ms (15 s). On IOException the dialog is
                    // dismissed and what 1 is posted; the grid keeps no data.
                    doc = Jsoup.connect(url).timeout(15000).get();
                    // The parsed document is turned back into one HTML string for
                    // DataTools.dealVideoData.
                    String dataString = doc.html();
                    dataList = DataTools.dealVideoData(dataString, titles);

                    dissMissProgess();
                    Message msg = new Message();
                    msg.obj = dataList;
                    msg.what = 0;
                    handler.sendMessage(msg);
                } catch (IOException e) {
                    e.printStackTrace();
                    dissMissProgess();
                    handler.sendEmptyMessage(1);
                }
            }
        }).start();
    }

    /**
     * Must run before the listeners in onCreate are attached, since they use these fields.
     */
    protected void initViews() {
        naviLeftView = findViewById(R.id.naviLeftBtn);
        textV = (TextView) findViewById(R.id.naviText);
        naviRightView = findViewById(R.id.naviRightBtn);
        gridView = (GridView) findViewById(R.id.videoListView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("TAG=====", "被销毁");
    }
}
