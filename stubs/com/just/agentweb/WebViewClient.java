package com.just.agentweb;

/**
 * Stand-in for AgentWeb's WebViewClient: pages open inside the same web view.
 */
public class WebViewClient extends android.webkit.WebViewClient {
}
