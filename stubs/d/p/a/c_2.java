package d.p.a;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * Stand-in for the web view wrapper (an AgentWeb-like builder) over android.webkit.WebView: puts
 * a progress indicator and a WebView into the given parent, loads a URL, and forwards settings,
 * the indicator, the lifecycle and the back key. Only the members WebviewActivity calls.
 */
public class c_2 {
    /** SecurityType. */
    public enum g_2 { DEFAULT_CHECK, STRICT_CHECK }

    private final WebView webView;
    private final ProgressBar indicator;
    private final Settings settings = new Settings();
    private final Indicator indicatorController = new Indicator();
    private final LifeCycle lifeCycle = new LifeCycle();

    private c_2(WebView webView, ProgressBar indicator) {
        this.webView = webView;
        this.indicator = indicator;
    }

    /** with(activity). */
    public static Builder a(Activity activity) {
        return new Builder(activity);
    }

    /** getAgentWebSettings. */
    public Settings d() {
        return settings;
    }

    /** getIndicatorController. */
    public Indicator f() {
        return indicatorController;
    }

    /** getWebLifeCycle. */
    public LifeCycle l() {
        return lifeCycle;
    }

    /** handleKeyEvent: back goes back in the page history while there is one. */
    public boolean a(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public WebView getWebView() {
        return webView;
    }

    public class Settings {
        /** getWebSettings. */
        public WebSettings a() {
            return webView.getSettings();
        }
    }

    public class Indicator {
        /** finish: hides the progress indicator. */
        public void b() {
            indicator.setVisibility(View.GONE);
        }
    }

    public class LifeCycle {
        /** onPause. */
        public void c() {
            webView.onPause();
        }

        /** onResume. */
        public void d() {
            webView.onResume();
        }

        /** onDestroy. */
        public void a() {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
        }
    }

    /** The builder: parent, indicator, clients, security type; b() creates, a(url) loads. */
    public static class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private int indicatorColor;
        private int indicatorHeight;
        private b1 chromeClient;
        private m1 viewClient;
        private g_2 securityType = g_2.DEFAULT_CHECK;
        private c_2 agentWeb;

        Builder(Activity activity) {
            this.activity = activity;
        }

        /** setAgentWebParent. */
        public Builder a(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /** useDefaultIndicator(color, height in dp). */
        public Builder a(int color, int height) {
            indicatorColor = color;
            indicatorHeight = height;
            return this;
        }

        /** setWebChromeClient. */
        public Builder a(b1 client) {
            chromeClient = client;
            return this;
        }

        /** setWebViewClient. */
        public Builder a(m1 client) {
            viewClient = client;
            return this;
        }

        /** setSecurityType. */
        public Builder a(g_2 type) {
            securityType = type;
            return this;
        }

        /** createAgentWeb, then ready: builds the views once. */
        @SuppressLint("SetJavaScriptEnabled")
        public Builder b() {
            if (agentWeb != null) {
                return this;
            }
            ProgressBar bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            bar.setMax(100);
            bar.setProgressTintList(ColorStateList.valueOf(indicatorColor));
            int height = Math.round(indicatorHeight * activity.getResources().getDisplayMetrics().density);
            parent.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(height, 1)));
            WebView webView = new WebView(activity);
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            if (securityType == g_2.STRICT_CHECK) {
                settings.setAllowFileAccess(false);
            }
            webView.setWebViewClient(viewClient != null ? viewClient : new m1());
            b1 chrome = chromeClient != null ? chromeClient : new b1();
            chrome.indicator = bar;
            webView.setWebChromeClient(chrome);
            parent.addView(webView, layoutParams);
            agentWeb = new c_2(webView, bar);
            return this;
        }

        /** go(url). */
        public c_2 a(String url) {
            b();
            agentWeb.webView.loadUrl(url);
            return agentWeb;
        }
    }
}
