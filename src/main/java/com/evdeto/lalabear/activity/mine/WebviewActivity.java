/*
 * Shows a web page in AgentWeb inside llWebview, taking the address and title from the intent
 * extras "url" and "title". initView sets the title bar, builds AgentWeb with a progress indicator
 * and both clients, and loads the page. It then turns on wide viewport and overview mode. Pause,
 * resume and destroy are forwarded to AgentWeb's lifecycle once it exists. Key presses go to
 * AgentWeb first.
 */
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

import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

public class WebviewActivity extends BaseActivity {
    @BindView(R.id.viewState)
    public View viewState;
    @BindView(R.id.llWebview)
    public LinearLayout llWebview;

    public AgentWeb agentWeb;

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
        // immersionBar is inherited from BaseActivity. Here it is given viewState as the view to
        // treat as the title bar.
        immersionBar.titleBar(viewState).init();

        // Both layout params of -1 are MATCH_PARENT, so the web view fills llWebview.
        agentWeb = AgentWeb.with(this).setAgentWebParent(llWebview, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb的父控件。
                .useDefaultIndicator(
                        -1,//进度条的颜色
                        3//进度条的高度
                )
                .setWebChromeClient(chromeClient)//设置 WebChromeClient。
                .setWebViewClient(webViewClient)//设置WebViewClient。
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)//严格模式
                .createAgentWeb()
                .ready()
                .go(url);//WebView载入该url地址的页面并显示。

        // Wide viewport together with overview mode lets the page use its declared viewport width
        // and be zoomed out to fit the screen.
        agentWeb.getAgentWebSettings().getWebSettings().setUseWideViewPort(true);
        agentWeb.getAgentWebSettings().getWebSettings().setLoadWithOverviewMode(true);

    }

    @Override
    public void initData() {

    }

    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }
    };

    public WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Log.e("dada==", "onProgressChanged---" + newProgress);
            if (newProgress == 100) {//加载完成
                agentWeb.getIndicatorController().finish();
            }
            super.onProgressChanged(view, newProgress);
        }
    };

    @Override
    public void onPause() {
        // Forwarded only when agentWeb exists, because it is built in initView.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Lets AgentWeb release its web view before the activity itself is destroyed.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A key that agentWeb.handleKeyEvent reports as handled is consumed and not passed on to the activity.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
