package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/**
 * Stand-in for OkGo's string callback. Both methods run on the main thread: onSuccess() gets a
 * reply the server answered, onError() a failed request (no connection, HTTP 404 or 5xx).
 */
public abstract class StringCallback {

    /**
     * Only onSuccess and onError exist here; OkGo's callback also has hooks such as onStart,
     * onFinish and upload or download progress.
     */
    public abstract void onSuccess(Response<String> response);

    public void onError(Response<String> response) {
    }
}
