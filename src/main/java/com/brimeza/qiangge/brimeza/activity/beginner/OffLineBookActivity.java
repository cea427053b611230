/*
 * Shows a grid of twenty-two offline books built in code and opens OffLineBookDetailsActivity for
 * the one tapped, passing the model under "Model" and its title under "titles".
 * creatOffLineBookModel joins four parallel arrays by index into OffLineBookModel objects and
 * gives each one an HTML file name taken from its position. The same list feeds the adapter and
 * the click handler, so a grid position indexes straight into dataList. The navigation buttons
 * open PlayerActivity or close the screen, and onResume and onPause report to MobclickAgent.
 */
package com.brimeza.qiangge.brimeza.activity.beginner;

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
import com.brimeza.qiangge.brimeza.adapter.OffLineBookGridAdapter;
import com.brimeza.qiangge.brimeza.model.OffLineBookModel;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class OffLineBookActivity extends BaseActivity {

    private View naviLeftView;
    private View naviRightView;
    private TextView textV;
    private GridView gridView;
    private OffLineBookGridAdapter adapter;
    private String title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offlinebook);

        naviLeftView=findViewById(R.id.naviLeftBtn);
        naviRightView=findViewById(R.id.naviRightBtn);
        textV= (TextView) findViewById(R.id.naviText);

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
                Intent music=new Intent(OffLineBookActivity.this,PlayerActivity.class);
                startActivity(music);
            }
        });

        // The list is final so the anonymous click listener can read it.
        final List<OffLineBookModel>  dataList= creatOffLineBookModel();
        adapter=new OffLineBookGridAdapter(this,dataList);
        gridView= (GridView) findViewById(R.id.offLineGridView);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The bundle carries both the title for the detail screen's bar and the whole
                // model.
                Intent intent=new Intent(OffLineBookActivity.this,OffLineBookDetailsActivity.class);
                Bundle bundle=new Bundle();
                OffLineBookModel model=dataList.get(position);
                bundle.putString("titles",model.getTitle());
                bundle.putSerializable("Model",model);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }

    /**
     * Builds one model per entry of title, reading imageId and starInter at the same index. Both
     * arrays need at least as many entries as title, or the loop throws
     * ArrayIndexOutOfBoundsException.
     */
    private List<  OffLineBookModel> creatOffLineBookModel(){
        List<OffLineBookModel> list=new ArrayList<  OffLineBookModel>();
        String[] title={"白话佛法第一册"
                ,"白话佛法第二册"
                ,"白话佛法第三册"
                ,"白话佛法第四册"
                ,"白话佛法第五册"
                ,"白话佛法第六册"
                ,"白话佛法第七册"
                ,"白话佛法第八册"
                ,"白话佛法第九册"
                ,"白话佛法第十册"
                ,"图腾世界"
                ,"婚姻情感第一册"
                ,"婚姻情感第二册"
                ,"一命二运三风水"
                ,"弟子开示第一册"
                ,"弟子开示第二册"
                ,"佛学问答1-60问"
                ,"佛学问答60-120问"
                ,"佛学问答120-166问"
                ,"佛法新空间"
                ,"通灵实例说"
                ,"天地人"
        };
        // Cover drawable for each book, in the same order as title.
        int[] imageId={R.drawable.b1
                ,R.drawable.b2
                ,R.drawable.b3
                ,R.drawable.b4
                ,R.drawable.b5
                ,R.drawable.b6
                ,R.drawable.b7
                ,R.drawable.b8
                ,R.drawable.b9
                ,R.drawable.b23
                ,R.drawable.b11
                ,R.drawable.b12
                ,R.drawable.b13
                ,R.drawable.b14
                ,R.drawable.b15
                ,R.drawable.b16
                ,R.drawable.b17
                ,R.drawable.b18
                ,R.drawable.b19
                ,R.drawable.b20
                ,R.drawable.b21
                ,R.drawable.b22
        };

        // Value passed to setStarIndex for each book, in the same order as title.
        int[] starInter={26701
                ,26744
                ,26790
                ,26837
                ,26883
                ,26927
                ,26976
                ,27025
                ,27074
                ,37122
                ,27155
                ,27122
                ,27134
                ,350
                ,28975
                ,36130
                ,27419
                ,27479
                ,27539
                ,34472
                ,300
                ,303};

        for(int i=0;i<title.length;i++){
            OffLineBookModel model=new OffLineBookModel();
            model.setTitle(title[i]);
            // File names count from one: the first book gets "index1.html" and the twenty-second
            // gets "index22.html".
            model.setIndexPath("index"+(i+1) +".html");
            model.setImageName(imageId[i]);
            model.setStarIndex(starInter[i]);
            list.add(model);
        }
        return list;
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
