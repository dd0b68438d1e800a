// Stand-in for NoHttp's RequestQueue: sends each request with OkHttp (GET, parameters in the query)
// and answers the listener on the main thread; any HTTP answer is onSucceed, an I/O failure is onFailed.
package com.yanzhenjie.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.Headers;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class RequestQueue {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean stopped;

    @SuppressWarnings("unchecked")
    public <T> void add(final int what, Request<T> request, final OnResponseListener<T> listener) {
        HttpUrl.Builder url = HttpUrl.get(request.url).newBuilder();
        for (Map.Entry<String, String> param : request.params.entrySet()) {
            url.addQueryParameter(param.getKey(), param.getValue());
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(what);
            }
        });
        CLIENT.newCall(new okhttp3.Request.Builder().url(url.build()).build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                // Only string requests exist, so the body is the result.
                String body = response.body().string();
                answer(what, new Response<>((T) body, new Headers(response.code())), true, listener);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // A failed call has no HTTP response to read a status from, so the listener gets a
                // null result with a fixed status code of 0.
                answer(what, new Response<T>(null, new Headers(0)), false, listener);
            }
        });
    }

    public void stop() {
        stopped = true;
    }

    private <T> void answer(final int what, final Response<T> response, final boolean succeeded,
                            final OnResponseListener<T> listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                // stop() only mutes answers posted after it is set; calls already handed to OkHttp
                // still run, and their onStart posts still reach the listener.
                if (stopped) {
                    return;
                }
                if (succeeded) {
                    listener.onSucceed(what, response);
                } else {
                    listener.onFailed(what, response);
                }
                listener.onFinish(what);
            }
        });
    }
}
