package com.evdeto.lalabear.activity.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;

import app.base.BaseActivity;

import com.evdeto.lalabear.R;

import d.p.a.b1;
import d.p.a.c_2;
import d.p.a.m1;

/**
 * Shows the page from the "url" extra, with the "title" extra as the title bar text.
 */
public class WebviewActivity extends BaseActivity {
    @BindView(R.id.viewState)
    public View viewState;
    @BindView(R.id.llWebview)
    public LinearLayout llWebview;

    public c_2 agentWeb;

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");

        setupTitleBar(true, title);
        immersionBar.titleBar(viewState).init();

        // LayoutParams(-1, -1) is MATCH_PARENT both ways, so the web view fills llWebview.
        agentWeb = c_2.a(this).a(llWebview, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb的父控件。
                .a(
                        -1,//进度条的颜色
                        3//进度条的高度
                )
                .a(chromeClient)//设置 WebChromeClient。
                .a(webViewClient)//设置WebViewClient。
                .a(c_2.g_2.STRICT_CHECK)//严格模式
                .b()
                .b()
                .a(url);//WebView载入该url地址的页面并显示。

        // A wide viewport with overview mode zooms the page out to fit the screen width.
        agentWeb.d().a().setUseWideViewPort(true);
        agentWeb.d().a().setLoadWithOverviewMode(true);

    }

    @Override
    public void initData() {

    }

    public m1 webViewClient = new m1() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }
    };

    public b1 chromeClient = new b1() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Log.e("dada==", "onProgressChanged---" + newProgress);
            if (newProgress == 100) {//加载完成
                agentWeb.f().b();
            }
            super.onProgressChanged(view, newProgress);
        }
    };

    @Override
    public void onPause() {
        // agentWeb stays null until initView builds it, hence the checks in these lifecycle
        // methods.
        if (agentWeb != null) {
            agentWeb.l().c();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (agentWeb != null) {
            agentWeb.l().d();
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (agentWeb != null) {
            agentWeb.l().a();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A key that agentWeb.a reports as handled is consumed and not passed on to the activity.
        if (agentWeb.a(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
