/*
 * Shows one page in a WebView, chosen from the launching intent's extras: a bundled asset page
 * named by a "Model" item, a raw "url", or a numbered bundled page named by a "bookModel" item. A
 * progress message is shown at creation and dismissed by the custom WebViewClient when a page
 * finishes loading. The header's left button closes the screen and the right one opens the player
 * screen. Resume and pause are forwarded to the analytics agent.
 */
package com.brimeza.qiangge.brimeza.activity.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.brimeza.qiangge.brimeza.R;
import com.brimeza.qiangge.brimeza.activity.BaseActivity;
import com.brimeza.qiangge.brimeza.activity.server.PlayerActivity;
import com.brimeza.qiangge.brimeza.model.BeginerModel;
import com.umeng.analytics.MobclickAgent;

public class LocalWebViewActivity extends BaseActivity {
    private View naviLeftView;
    private View naviRightView;
    private TextView textV;
    private WebView web;
    private String title;
    private BeginerModel Model;
    private BeginerModel bookModel;
    private String webUrl;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locationweb);
        initView();
        showProgessBar("正在加载,请稍候...");


        // Each extra is null when the caller did not supply it, and each null case is skipped
        // below.
        title = getIntent().getStringExtra("titles");
        webUrl = getIntent().getStringExtra("url");
        Model = (BeginerModel) getIntent().getSerializableExtra("Model");
        bookModel = (BeginerModel) getIntent().getSerializableExtra("bookModel");

        // Without a "titles" extra the header keeps whatever text the layout gives it.
        if (title != null) {
            textV.setText(title);
        }
        naviLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalWebViewActivity.this.finish();
            }
        });
        naviRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent music =new Intent(LocalWebViewActivity.this, PlayerActivity.class);
                LocalWebViewActivity.this.startActivity(music);
            }
        });
        web = (WebView)findViewById(R.id.loactionWebView);
        web.getSettings().setLoadsImagesAutomatically(true);
        web.getSettings().setJavaScriptEnabled(true);
        // The client is installed before any loadUrl call, so the first page's finish also goes
        // through it and dismisses the progress message.
        web.setWebViewClient(new MyWebViewClient());
        // The three checks are not exclusive, so when several extras are present each matching
        // loadUrl call is made in this order.
        if (Model != null) {
            String url = "file:///android_asset/beginerData/"+Model.getHtmlPath()+".html";
            web.loadUrl(url);
        }if (webUrl != null) {
                web.loadUrl(webUrl);
            }
            if (bookModel != null) {
                String url = "file:///android_asset/baihuafofa/html/"+bookModel.getSelectIndex()+".html";
                web.loadUrl(url);
            }

        }
        private void initView() {
            naviLeftView = findViewById(R.id.naviLeftBtn);
            naviRightView = findViewById(R.id.naviRightBtn);
            textV = (TextView) findViewById(R.id.naviText);
        }
        @Override
        public void onResume() {
            super.onResume();
            //友盟统计页面的数据
            MobclickAgent.onResume(this);

        }
        @Override
        public void onPause() {
            super.onPause();
            MobclickAgent.onPause(this);
        }
        /**
         * Keeps link navigation inside this WebView and ends the loading message once a page is
         * done.
         */
        private class MyWebViewClient extends WebViewClient {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the link here stops the system from handing it to
                // another app, such as a browser.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This runs for every finished page, including pages reached by following links.
                dissMissProgess();
            }
        }
    }
