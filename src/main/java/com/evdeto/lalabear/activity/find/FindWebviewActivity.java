/*
 * Opens the page named by the url extra in an AgentWeb view that fills the llWebview container.
 * The screen takes its title from the title extra, or from the page's own title when that extra is
 * empty. The activity forwards pause, resume, destroy and key events to agentWeb, so initView must
 * have created it before any of those callbacks run.
 */
package com.evdeto.lalabear.activity.find;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseActivity;

import com.evdeto.lalabear.R;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;

/**
 * 文章详情：shows the article at the "url" extra, titled with the "title" extra or, when that is
 * empty, with the page's own title. ("img" is the article's picture.)
 */
public class FindWebviewActivity extends BaseActivity {
    public AgentWeb agentWeb;

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initView() {
        String title = getIntent().getStringExtra("title");
        setupTitleBar(true, title);
        TextView tvTitle = findViewById(R.id.tvTitle);
        // -1, -1 are MATCH_PARENT, so the web view fills the container in both directions.
        agentWeb = AgentWeb.with(this).setAgentWebParent((LinearLayout) findViewById(R.id.llWebview), new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(-1, 3)
                .setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView view, String pageTitle) {
                        // title is null or empty when no title extra was passed, and only then
                        // does the page's title show; each title the page reports replaces the one
                        // before.
                        if (TextUtils.isEmpty(title)) {
                            tvTitle.setText(pageTitle);
                        }
                    }
                })
                .createAgentWeb()
                .go(getIntent().getStringExtra("url"));
    }

    @Override
    public void initData() {
    }

    @Override
    public void onPause() {
        // The web view is paused before the activity itself, and below it is resumed first, so the
        // page stops and restarts together with the screen.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Tears down the web view before the activity goes away.
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When AgentWeb consumes the key, for example Back while the page can go back in its
        // history, the activity's own handling is skipped; otherwise Back falls through and closes
        // the screen.
        return agentWeb.handleKeyEvent(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
