/*
 * Lists BeginerModel items passed in through the "list" serializable extra, and hands the bar
 * title from "titles" to LocalListAdapter as well. A tap normally opens LocalWebViewActivity with
 * the tapped model under "Model" and its title under "titles". One exact title instead launches
 * VideoDetailListActivity with a VideoModel that carries a fixed video address and title, after
 * the row is recorded in PublicData.selectIndex. Before that video screen opens, MusicServer.play
 * is called if MusicServer.canPlay is set.
 */
package com.brimeza.qiangge.brimeza.activity.beginner;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.brimeza.qiangge.brimeza.R;
import com.brimeza.qiangge.brimeza.activity.BaseActivity;
import com.brimeza.qiangge.brimeza.activity.server.MusicServer;
import com.brimeza.qiangge.brimeza.activity.server.PlayerActivity;
import com.brimeza.qiangge.brimeza.activity.server.PublicData;
import com.brimeza.qiangge.brimeza.activity.video.VideoDetailListActivity;
import com.brimeza.qiangge.brimeza.activity.webview.LocalWebViewActivity;
import com.brimeza.qiangge.brimeza.adapter.LocalListAdapter;
import com.brimeza.qiangge.brimeza.model.BeginerModel;
import com.brimeza.qiangge.brimeza.model.VideoModel;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class LocalListViewActivity extends BaseActivity {

    private View naviLeftView;
    private View naviRightView;
    private TextView textV;
    private ListView localList;

    private List<BeginerModel>  dataList;
    private LocalListAdapter Adapter;
    private String title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local);
        naviLeftView=findViewById(R.id.naviLeftBtn);
        naviRightView=findViewById(R.id.naviRightBtn);
        textV= (TextView) findViewById(R.id.naviText);
        naviLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        naviRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent music=new Intent(LocalListViewActivity.this,PlayerActivity.class);
                startActivity(music);
            }
        });

        // This is an unchecked cast, so the caller must put a List of BeginerModel under "list".
        // The same list feeds the adapter and the click handler, so row positions index straight
        // into dataList.
        dataList= (List<BeginerModel>) getIntent().getSerializableExtra("list");
        title=getIntent().getStringExtra("titles");
        textV.setText(title);
        localList= (ListView) findViewById(R.id.localListView);
        // The adapter gets the bar title along with the data.
        Adapter=new LocalListAdapter(this,dataList,title);
        localList.setAdapter(Adapter);
        localList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BeginerModel model = dataList.get(position);
                // An exact match on the model title picks the video branch; any other title opens
                // the web view screen.
                if (model.getTitle().equals("小房子介绍视频版(推荐)")){
                    if (MusicServer.canPlay){
                        MusicServer.play() ;
                    }
                    Intent intent = new Intent(LocalListViewActivity.this, VideoDetailListActivity.class);
                    Bundle bundle = new Bundle();
                    VideoModel model1 = new VideoModel();
                    model1.setUrl("http://app.cdn.media-b.example/jingcai/xiaofangzi.mp4");
                    model1.setTitle("小房子介绍视频版");
                    // The row position is written to the shared PublicData.selectIndex before the
                    // video screen starts.
                    PublicData.selectIndex = position;
                    bundle.putSerializable("model", model1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else{
                    Intent intent=new Intent(LocalListViewActivity.this,LocalWebViewActivity.class);
                    Bundle bundle=new Bundle();
                    // The key is "Model" with a capital M, unlike the lowercase "model" key used
                    // on the video branch.
                    bundle.putSerializable("Model",model);
                    bundle.putString("titles",model.getTitle());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);   //友盟统计
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
