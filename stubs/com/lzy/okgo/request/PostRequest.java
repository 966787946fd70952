package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for OkGo's POST request: tag(Object) takes the tag (nothing cancels by tag, so it is not
 * kept), params(key, value) adds a form parameter (a null value is sent empty), upJson(String) sets a
 * JSON body, execute(callback) sends it.
 * The request runs on a background thread over HttpURLConnection and the callback runs on the main
 * thread. Every URL goes through the JVM's proxy setting http.proxyHost/http.proxyPort, https URLs
 * too, as plain HTTP to the proxy; with no proxy set it connects directly.
 */
public class PostRequest<T> {
    private final String url;
    private final List<String[]> params = new ArrayList<>();
    private String json;

    public PostRequest(String url) {
        this.url = url;
    }

    /**
     * In this stub the tag is dropped, unlike OkGo, where requests are kept under their tag so
     * that OkGo.getInstance().cancelTag(tag) can cancel them.
     */
    public PostRequest<T> tag(Object tag) {
        return this;
    }

    public PostRequest<T> upJson(String json) {
        this.json = json;
        return this;
    }

    public PostRequest<T> params(String key, String value, boolean... isReplace) {
        // OkGo's params by default replaces an earlier value under the same key, but in this stub
        // isReplace is ignored and every call appends, so a key given twice is sent twice.
        params.add(new String[]{key, value == null ? "" : value});
        return this;
    }

    public PostRequest<T> params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value));
    }

    public void execute(final StringCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String body = null;
                boolean ok = false;
                try {
                    int[] code = new int[1];
                    body = send(code);
                    ok = code[0] != 404 && code[0] < 500;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final Response<String> response = new Response<>(body);
                final boolean success = ok;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            callback.onSuccess(response);
                        } else {
                            callback.onError(response);
                        }
                    }
                });
            }
        }, "http " + url);
        thread.setDaemon(true);
        thread.start();
    }

    private String send(int[] code) throws Exception {
        String host = System.getProperty("http.proxyHost");
        HttpURLConnection conn;
        if (host != null && !host.isEmpty()) {
            int port = Integer.parseInt(System.getProperty("http.proxyPort", "80"));
            String plain = url.startsWith("https:") ? "http:" + url.substring(6) : url;
            Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(host, port));
            conn = (HttpURLConnection) new URL(plain).openConnection(proxy);
        } else {
            conn = (HttpURLConnection) new URL(url).openConnection();
        }
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(30000);
        byte[] out;
        if (json != null) {
            conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            out = json.getBytes(StandardCharsets.UTF_8);
        } else {
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
            StringBuilder form = new StringBuilder();
            for (String[] p : params) {
                if (form.length() > 0) form.append('&');
                form.append(URLEncoder.encode(p[0], "UTF-8")).append('=').append(URLEncoder.encode(p[1], "UTF-8"));
            }
            out = form.toString().getBytes(StandardCharsets.UTF_8);
        }
        try (OutputStream os = conn.getOutputStream()) {
            os.write(out);
        }
        code[0] = conn.getResponseCode();
        InputStream in = code[0] >= 400 ? conn.getErrorStream() : conn.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (in != null) {
            try (InputStream is = in) {
                byte[] b = new byte[8192];
                for (int n; (n = is.read(b)) > 0; ) body.write(b, 0, n);
            }
        }
        conn.disconnect();
        return body.toString("UTF-8");
    }
}
