/*
 * Loads one music category's track list over the network and shows it in a ListView. onCreate
 * builds the views, shows a progress dialog and starts a worker thread that fetches the url extra
 * with Jsoup, parses the markup through DataTools.dealMusicData and posts the result to a
 * main-thread Handler. The Handler hides the dialog and either binds the list or shows a timeout
 * toast. Tapping a row stores the chosen model, the whole list and its index in the static
 * PublicData fields, then opens PlayerActivity with the model as a Serializable extra.
 */
package com.brimeza.qiangge.brimeza.activity.music;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brimeza.qiangge.brimeza.R;
import com.brimeza.qiangge.brimeza.activity.BaseActivity;
import com.brimeza.qiangge.brimeza.activity.server.PlayerActivity;
import com.brimeza.qiangge.brimeza.activity.server.PublicData;
import com.brimeza.qiangge.brimeza.activity.video.VideoListener;
import com.brimeza.qiangge.brimeza.adapter.MusicListAdapter;
import com.brimeza.qiangge.brimeza.model.MusicListModel;
import com.brimeza.qiangge.brimeza.tool.DataTools;

import java.io.IOException;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class MusicListActivity extends BaseActivity {

    private List<MusicListModel> dataList;
    private MusicListAdapter adapter;
    private ListView listView;
    private String title;
    private View naviLeftView;
    private View naviRightView;
    private VideoListener listener;
    private TextView textV;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, since it calls setContentView and finds the listView that the
        // click listener below is attached to.
        initView();
        // The handler dismisses this when the list arrives or the fetch fails.
        showProgessBar("正在加载,请稍候...");
        // Runs asynchronously: the list appears only when the Handler receives message 0, so rows
        // cannot be tapped before the data arrives.
        GetMusicListDataWithUrl(getIntent().getStringExtra("url"), getIntent().getStringExtra("titles"));
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MusicListActivity.this, PlayerActivity.class);
                Bundle bundle = new Bundle();
                // dataList here is the field that the worker thread assigned before sending
                // message 0, not the local copy handed to the adapter.
                MusicListModel model = dataList.get(position);
                model.setColumn(getIntent().getStringExtra("titles"));
                // PublicData carries the current track, the full list and its index to the player,
                // so it can move to neighbouring tracks without another fetch.
                PublicData.model = dataList.get(position);
                PublicData.listModels = dataList;
                PublicData.selectIndex = position;
                bundle.putSerializable("model", model);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void initView() {
        setContentView(R.layout.activity_musiclist);
        this.listView = (ListView) findViewById(R.id.musicList);
        this.naviLeftView = findViewById(R.id.naviLeftBtn);
        this.naviRightView = findViewById(R.id.naviRightBtn);
        this.textV = (TextView) findViewById(R.id.naviText);
        this.title = getIntent().getStringExtra("title");
        this.textV.setText(title);

        this.naviLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        naviRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent music = new Intent(MusicListActivity.this, PlayerActivity.class);
                startActivity(music);
            }
        });
    }

    /**
     * Created in a field initializer while the activity is built on the main thread, so its
     * callbacks run there and may touch views safely.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // what 0 carries the parsed list in obj; what 1 means the fetch threw IOException, for
            // instance when the 15000 ms timeout expires.
            switch (msg.what) {
                case 0:
                    dissMissProgess();
                    List<MusicListModel> dataList = (List<MusicListModel>) msg.obj;
                    adapter = new MusicListAdapter(MusicListActivity.this, dataList);
                    listView.setAdapter(adapter);
                    break;
                case 1:
                    dissMissProgess();
                    Toast.makeText(MusicListActivity.this, getIntent().getStringExtra("title") + "请求超时,请稍后再试", Toast.LENGTH_SHORT).show();
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well, which does nothing
            // by default.
            return false;
        }
    });


    /**
     * Runs on a new background thread because Jsoup's get() blocks on the network, which Android
     * forbids on the main thread.
     */
    private void GetMusicListDataWithUrl(final String url, final String titles) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Document doc = Jsoup.connect(url).timeout(15000).get();
                    // The parsed document is serialized back to markup, and that whole string
                    // together with the column label is what dealMusicData parses.
                    String dataString = doc.html();
                    dataList = DataTools.dealMusicData(dataString, titles);
                    Message msg = new Message();
                    msg.obj = dataList;
                    msg.what = 0;
                    handler.sendMessage(msg);
                } catch (IOException e) {
                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessage(msg);
                }
            }
        }).start();
    }
}
