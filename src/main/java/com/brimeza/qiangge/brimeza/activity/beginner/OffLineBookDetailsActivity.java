/*
 * Shows the chapter list of one offline book. It takes the book model passed in the "Model" extra
 * and reads that book's HTML index from the app assets. Every link in the index becomes a list
 * row, and tapping a row opens the local web view for it. The header shows the book's title, the
 * left button closes the screen and the right one opens the player. Rows keep the order of the
 * links in the file and are numbered on from the book's start index.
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
import com.brimeza.qiangge.brimeza.activity.server.PlayerActivity;
import com.brimeza.qiangge.brimeza.activity.webview.LocalWebViewActivity;
import com.brimeza.qiangge.brimeza.adapter.LocalListAdapter;
import com.brimeza.qiangge.brimeza.model.BeginerModel;
import com.brimeza.qiangge.brimeza.model.OffLineBookModel;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class OffLineBookDetailsActivity extends BaseActivity {

    private View naviLeftView, naviRightView;
    private TextView textV;
    private OffLineBookModel dataModel;
    private ListView bookDetailsList;
    private LocalListAdapter Adapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local);
        naviLeftView = findViewById(R.id.naviLeftBtn);
        naviRightView = findViewById(R.id.naviRightBtn);
        textV = (TextView) findViewById(R.id.naviText);
        naviRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent music = new Intent(OffLineBookDetailsActivity.this, PlayerActivity.class);
                startActivity(music);
            }
        });

        // The model comes from the extra that bhffBookActivity puts under "Model". Its title,
        // index path and start index drive everything below.
        dataModel = (OffLineBookModel) getIntent().getSerializableExtra("Model");
        textV.setText(dataModel.getTitle());
        naviLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // This is final so the click listener can read it. It is the same list the adapter shows,
        // so a click position indexes it directly.
        final List<BeginerModel> dataList = new ArrayList<>();
        try
        {
            // The whole asset is parsed as UTF-8 with an empty base URI. The file is the book's
            // index name under baihuafofa/index/, e.g. index1.html for the first book.
            Document document = Jsoup.parse(getAssets().open("baihuafofa/index/"+dataModel.getIndexPath()), "UTF-8", "");
            Elements newsHeadlines = document.select("a");
            for (int i = 0; i < newsHeadlines.size(); i++)
            {
                Element link = newsHeadlines.get(i);
                BeginerModel model = new BeginerModel();
                model.setTitle(link.text());
                // Rows are numbered from the book's start index: with a start index of 26701, the
                // third link (i = 2) gets 26703.
                model.setSelectIndex(dataModel.getStarIndex() + i);
                dataList.add(model);
            }

        } catch (IOException e)
        {
            // If the asset can't be opened or parsed, no row has been added yet, so the screen
            // shows an empty list instead of failing.
            e.printStackTrace();
        }
        Adapter = new LocalListAdapter(this, dataList, "");
        bookDetailsList = (ListView) findViewById(R.id.localListView);
        bookDetailsList.setAdapter(Adapter);

        bookDetailsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                BeginerModel bookModel = dataList.get(position);
                Intent intent = new Intent(OffLineBookDetailsActivity.this, LocalWebViewActivity.class);
                Bundle bundle = new Bundle();
                // The whole row model and its title are handed to LocalWebViewActivity under these
                // two keys.
                bundle.putSerializable("bookModel", bookModel);
                bundle.putString("titles",bookModel.getTitle());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }


    /**
     * umeng页面统计
     */
    public void onResume() {
        super.onResume();
        // This is paired with the call in onPause so the analytics library can tell when this
        // screen becomes visible and when it stops being visible.
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
