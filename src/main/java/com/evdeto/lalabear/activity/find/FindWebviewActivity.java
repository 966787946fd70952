package com.evdeto.lalabear.activity.find;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseActivity;

import com.evdeto.lalabear.R;

import d.p.a.b1;
import d.p.a.c_2;

/**
 * 文章详情：shows the article at the "url" extra, titled with the "title" extra or, when that is
 * empty, with the page's own title. ("img" is the article's picture.)
 */
public class FindWebviewActivity extends BaseActivity {
    public c_2 agentWeb;

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initView() {
        String title = getIntent().getStringExtra("title");
        setupTitleBar(true, title);
        TextView tvTitle = findViewById(R.id.tvTitle);
        agentWeb = c_2.a(this).a((LinearLayout) findViewById(R.id.llWebview), new LinearLayout.LayoutParams(-1, -1))
                .a(-1, 3)
                .a(new b1() {
                    @Override
                    public void onReceivedTitle(WebView view, String pageTitle) {
                        if (TextUtils.isEmpty(title)) {
                            tvTitle.setText(pageTitle);
                        }
                    }
                })
                .b()
                .a(getIntent().getStringExtra("url"));
    }

    @Override
    public void initData() {
    }

    @Override
    public void onPause() {
        agentWeb.l().c();
        super.onPause();
    }

    @Override
    public void onResume() {
        agentWeb.l().d();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        agentWeb.l().a();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return agentWeb.a(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
