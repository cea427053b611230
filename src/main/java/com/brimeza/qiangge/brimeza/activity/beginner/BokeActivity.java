/*
 * Shows a screen with a navigation bar and a web view that loads one fixed page. The bar title
 * comes from the "titles" extra of the starting intent. The left button closes the screen and the
 * right button opens PlayerActivity. onResume and onPause forward to MobclickAgent so analytics
 * sessions follow the screen's visibility.
 */
package com.brimeza.qiangge.brimeza.activity.beginner;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.brimeza.qiangge.brimeza.R;
import com.brimeza.qiangge.brimeza.activity.BaseActivity;
import com.brimeza.qiangge.brimeza.activity.server.PlayerActivity;
import com.umeng.analytics.MobclickAgent;

public class BokeActivity extends BaseActivity {
    private String title;

    private View naviLeftView;
    private View naviRightView;
    private TextView textV;
    private WebView web;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        naviLeftView=findViewById(R.id.naviLeftBtn);
        naviRightView=findViewById(R.id.naviRightBtn);

        textV= (TextView) findViewById(R.id.naviText);
        // If the caller left out "titles", getStringExtra returns null and the bar shows no text.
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
                Intent music=new Intent(BokeActivity.this,PlayerActivity.class);
                startActivity(music);
            }
        });

        web= (WebView) findViewById(R.id.BaseWebView);
        // The address is fixed here, so no intent extra changes which page loads.
        web.loadUrl("http://www.blog.example/tul2");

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
