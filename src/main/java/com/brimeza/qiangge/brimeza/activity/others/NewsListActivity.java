/*
 * Shows saved push messages kept as a JSON array under key "list" in the private "xxData"
 * preferences. onCreate decodes that array with Gson into retList, hides the placeholder title
 * when there are entries, and binds the list. A tap opens a web page, the player or a video list
 * depending on the message type. A confirmed long press deletes the entry and writes the shortened
 * list back, so the deletion persists.
 */
package com.brimeza.qiangge.brimeza.activity.others;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brimeza.qiangge.brimeza.R;
import com.brimeza.qiangge.brimeza.activity.server.PlayerActivity;
import com.brimeza.qiangge.brimeza.activity.video.VideoDetailListActivity;
import com.brimeza.qiangge.brimeza.activity.webview.LocalWebViewActivity;
import com.brimeza.qiangge.brimeza.adapter.NewsListAdapter;
import com.brimeza.qiangge.brimeza.model.MsgBean;
import com.brimeza.qiangge.brimeza.model.MusicListModel;
import com.brimeza.qiangge.brimeza.model.VideoModel;

import java.util.List;

public class NewsListActivity extends Activity {

    private NewsListAdapter Adapter;
    private View naviLeftView;
    private View naviRightView;
    private TextView textV;
    private ListView newsList;
    /**
     * Backs the adapter, so removing from it and calling notifyDataSetChanged is enough to update
     * the rows.
     */
    List<MsgBean> retList;
    /**
     * Carries the long-pressed position into the dialog callback, which runs later when the user
     * confirms.
     */
    private int index;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newslist);
        this.naviLeftView = findViewById(R.id.naviLeftBtn);
        this.naviRightView = findViewById(R.id.naviRightBtn);
        this.textV = (TextView) findViewById(R.id.naviText);
        TextView newsT = (TextView) findViewById(R.id.newsTitle);
        this.textV.setText(getIntent().getStringExtra("titles"));
        this.naviLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        this.naviRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent music = new Intent(NewsListActivity.this, PlayerActivity.class);
                startActivity(music);
            }
        });
        SharedPreferences preferences = getSharedPreferences("xxData", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();

        String dataString = preferences.getString("list", null);
        // With no stored list, no adapter or click handlers are set, so the screen shows only the
        // nav bar and the placeholder title.
        if (dataString != null) {
            this.retList = new Gson().fromJson(dataString, new TypeToken<List<MsgBean>>() {
            }.getType());
            // The placeholder stays visible for an empty array such as "[]", which is what remains
            // after every entry has been deleted.
            if (retList.size() != 0) {
                newsT.setVisibility(View.GONE);
            }
            this.Adapter = new NewsListAdapter(this, this.retList);
            this.newsList = (ListView) findViewById(R.id.newsList);
            this.newsList.setAdapter(Adapter);
            this.newsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    MsgBean msgBean = retList.get(position);
                    // The type strings are distinct, so at most one of these branches runs; any
                    // other type makes the tap do nothing.
                    if (msgBean.getType().equals("webView")) {
                        Intent intent = new Intent(NewsListActivity.this, LocalWebViewActivity.class);
                        intent.putExtra("url", msgBean.getHtml());
                        startActivity(intent);
                    }
                    if (msgBean.getType().equals("audio")) {
                        Intent intent = new Intent(NewsListActivity.this, PlayerActivity.class);
                        Bundle bundle = new Bundle();
                        // An audio message becomes a one-off MusicListModel with type "TS", whose
                        // html field serves as both the song address and the share address.
                        MusicListModel model = new MusicListModel();
                        model.setTitle(msgBean.getTitle());
                        model.setSong(msgBean.getHtml());
                        model.setType("TS");
                        model.setShareURL(msgBean.getHtml());
                        bundle.putSerializable("model", model);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                    if (msgBean.getType().equals("video")) {
                        Intent intent = new Intent(NewsListActivity.this, VideoDetailListActivity.class);
                        Bundle bundle = new Bundle();
                        VideoModel model = new VideoModel();
                        model.setUrl(msgBean.getHtml());
                        model.setTitle(msgBean.getTitle());
                        bundle.putSerializable("model", model);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            });
            this.newsList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    // For example, long-pressing row 2 of 3 sets index to 2; after confirming,
                    // retList holds 2 items and the saved JSON is rewritten with those 2.
                    index = position;
                    AlertDialog.Builder builder = new AlertDialog.Builder(NewsListActivity.this).setTitle("提示")
                            .setMessage("确定删除吗?")
                            .setNegativeButton("取消", null);
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            MsgBean msgBean = retList.get(index);
                            // Removes by object, relying on List.remove to match the same element
                            // fetched at that index.
                            retList.remove(msgBean);
                            Adapter.notifyDataSetChanged();

                            // The full list is serialized again and replaces the old value; commit
                            // writes synchronously, so the change is saved before the dialog
                            // closes.
                            editor.remove("list");
                            Gson gson = new Gson();
                            String s = gson.toJson(retList);
                            editor.putString("list", s);
                            editor.commit();
                        }
                    }).show();
                    // Returning true consumes the long press so the ordinary item-click handler
                    // does not also fire.
                    return true;
                }
            });
        }
    }
}
