package com.lzy.okgo.model;

/**
 * Stand-in for OkGo's response: body() is the reply's text.
 */
public class Response<T> {
    /**
     * Only the body is kept in this stub; OkGo's Response also carries the HTTP code, the headers
     * and any failure.
     */
    private final T body;

    public Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}
