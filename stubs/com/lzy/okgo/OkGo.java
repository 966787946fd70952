package com.lzy.okgo;

import com.lzy.okgo.request.PostRequest;

/**
 * Stand-in for OkGo, the app's HTTP client, which can't be had here: post(url) starts a POST
 * request. See com.lzy.okgo.request.PostRequest for how it is sent.
 */
public class OkGo {

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<T>(url);
    }
}
