/*
 * Lists sixteen chant titles from a built-in array and, on a tap, opens LerningDetailsActivity
 * with the title, a local asset HTML path and the row position. That position is the only link
 * between this list, the urls array here and the audio table in LerningDetailsActivity, so all
 * three must keep the same order and length. A separate branch keyed on one exact title starts
 * VideoDetailListActivity with a VideoModel instead. On that branch it may call MusicServer.play
 * first and records the row in PublicData.selectIndex. The navigation buttons and analytics calls
 * work as on the other screens in this package.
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
import com.brimeza.qiangge.brimeza.adapter.LerningListAdapter;
import com.brimeza.qiangge.brimeza.model.VideoModel;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LerningActivity extends BaseActivity  {
    private LerningListAdapter Adapter;
    private View naviLeftView;
    private View naviRightView;
    private TextView textV;
    private ListView lerningList;
    private String title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lerning);

        naviLeftView=findViewById(R.id.naviLeftBtn);
        naviRightView=findViewById(R.id.naviRightBtn);
        textV= (TextView) findViewById(R.id.naviText);

        // This fills the title field for the bar; the local array of the same name declared
        // further down shadows it.
        title=getIntent().getStringExtra("titles");
        textV.setText(title);
        naviLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        naviRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent music=new Intent(LerningActivity.this,PlayerActivity.class);
                startActivity(music);
            }
        });
        // Each row becomes a map holding one key, "ItemTitle", with the chant name, added in array
        // order so that row position equals array index.
        List<Map<String,String>> mylist= new ArrayList<Map<String,String>>();
        // This local array shadows the title field, so inside the click listener below, title
        // means this array and not the bar text.
        String[] title={"净口业真言"
                ,"大悲咒"
                ,"心经"
                ,"礼佛大忏悔文"
                ,"消灾吉祥神咒"
                ,"功德宝山神咒"
                ,"准提神咒"
                ,"圣无量寿决定光明王陀罗尼"
                ,"观音灵感真言"
                ,"解结咒"
                ,"大吉祥天女神咒"
                ,"如意宝轮王陀罗尼"
                ,"往生咒"
                ,"七佛灭罪真言"
                ,"药师灌顶真言"
                ,"补阙真言"};
        String[] urls={
                "jkyzy",
                "dbz",
                "xj",
                "lfdchw",
                "xzjx",
                "gdbssz",
                "ztsz",
                "swls",
                "gylgzy",
                "jjz",
                "djxtnz",
                "ryblw",
                "wsz",
                "qfmzzy",
                "ysgdzy",
                "bqzy"
        };
        for(int i=0;i<title.length;i++){
            HashMap<String, String> map =new HashMap<String, String>();
            map.put("ItemTitle",title[i]);
            mylist.add(map);
        }
        Adapter=new LerningListAdapter(this,mylist);
        lerningList= (ListView) findViewById(R.id.lerningList);
        lerningList.setAdapter(Adapter);

        lerningList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent ,View view ,int position, long id){
                // The row is matched by its exact title string to choose the video screen; every
                // other row opens the text-and-audio detail screen.
                if (title[position].equals("功课解说-精简版(初学必看)")){
                    if (MusicServer.isplay){
                        MusicServer.play();
                    }
                    Intent intent = new Intent(LerningActivity.this, VideoDetailListActivity.class);
                    Bundle bundle = new Bundle();
                    VideoModel model = new VideoModel();
                    model.setUrl("http://dmp4-app.cdn.media-a.example/gongxiu/gongke.mp4");
                    // The row position is written to the shared PublicData.selectIndex before the
                    // video screen starts.
                    PublicData.selectIndex = position;
                    bundle.putSerializable("model", model);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                else {
                    Intent intent=new Intent(LerningActivity.this,LerningDetailsActivity.class);
                    intent.putExtra("titles",title[position]);
                    // The path is built from the asset folder, the urls entry at this position and
                    // the ".html" suffix.
                    String url="file:///android_asset/lerningHTML/"+urls[position]+".html";
                    intent.putExtra("weburl",url);
                    // LerningDetailsActivity uses "index" to choose the audio clip, so it must
                    // equal the row position in these arrays.
                    intent.putExtra("index",position);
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
