package com.just.agentweb;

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
 * Stand-in for AgentWeb (the web view wrapper) over android.webkit.WebView: puts a progress
 * indicator and a WebView into the given parent, loads a URL, and forwards settings, the indicator,
 * the lifecycle and the back key. Only the members WebviewActivity and FindWebviewActivity call.
 */
public class AgentWeb {
    public enum SecurityType { DEFAULT_CHECK, STRICT_CHECK }

    private final WebView webView;
    private final ProgressBar indicator;
    private final IAgentWebSettings settings = new IAgentWebSettings();
    private final IndicatorController indicatorController = new IndicatorController();
    private final WebLifeCycle lifeCycle = new WebLifeCycle();

    private AgentWeb(WebView webView, ProgressBar indicator) {
        this.webView = webView;
        this.indicator = indicator;
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public IAgentWebSettings getAgentWebSettings() {
        return settings;
    }

    public IndicatorController getIndicatorController() {
        return indicatorController;
    }

    public WebLifeCycle getWebLifeCycle() {
        return lifeCycle;
    }

    /** Back goes back in the page history while there is one. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public WebView getWebView() {
        return webView;
    }

    public class IAgentWebSettings {
        public WebSettings getWebSettings() {
            return webView.getSettings();
        }
    }

    public class IndicatorController {
        /** Hides the progress indicator. */
        public void finish() {
            indicator.setVisibility(View.GONE);
        }
    }

    public class WebLifeCycle {
        /**
         * Only this web view pauses here, while AgentWeb's lifecycle also calls pauseTimers, and
         * resumeTimers in onResume, which act on every WebView in the process.
         */
        public void onPause() {
            webView.onPause();
        }

        public void onResume() {
            webView.onResume();
        }

        public void onDestroy() {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
        }
    }

    /** The builder: parent, indicator, clients, security type; createAgentWeb() creates, go(url) loads. */
    public static class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private int indicatorColor;
        private int indicatorHeight;
        private WebChromeClient chromeClient;
        private WebViewClient viewClient;
        private SecurityType securityType = SecurityType.DEFAULT_CHECK;
        private AgentWeb agentWeb;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /** The indicator's color and its height in dp. */
        public AgentBuilder useDefaultIndicator(int color, int height) {
            indicatorColor = color;
            indicatorHeight = height;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient client) {
            chromeClient = client;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient client) {
            viewClient = client;
            return this;
        }

        public AgentBuilder setSecurityType(SecurityType type) {
            securityType = type;
            return this;
        }

        /** Builds the views once. */
        @SuppressLint("SetJavaScriptEnabled")
        public AgentBuilder createAgentWeb() {
            if (agentWeb != null) {
                return this;
            }
            ProgressBar bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            bar.setMax(100);
            bar.setProgressTintList(ColorStateList.valueOf(indicatorColor));
            int height = Math.round(indicatorHeight * activity.getResources().getDisplayMetrics().density);
            // Here the bar is a separate child of the parent, added ahead of the web view, while
            // AgentWeb lays its indicator over the web view inside a frame of its own.
            parent.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(height, 1)));
            WebView webView = new WebView(activity);
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            if (securityType == SecurityType.STRICT_CHECK) {
                settings.setAllowFileAccess(false);
            }
            webView.setWebViewClient(viewClient != null ? viewClient : new WebViewClient());
            WebChromeClient chrome = chromeClient != null ? chromeClient : new WebChromeClient();
            chrome.indicator = bar;
            webView.setWebChromeClient(chrome);
            parent.addView(webView, layoutParams);
            agentWeb = new AgentWeb(webView, bar);
            return this;
        }

        /** The views are built by createAgentWeb already. */
        public AgentBuilder ready() {
            return createAgentWeb();
        }

        public AgentWeb go(String url) {
            createAgentWeb();
            agentWeb.webView.loadUrl(url);
            return agentWeb;
        }
    }
}
