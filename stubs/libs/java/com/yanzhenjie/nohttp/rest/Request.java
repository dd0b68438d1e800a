// Stand-in for NoHttp's Request: a GET url with parameters added one by one.
package com.yanzhenjie.nohttp.rest;

import java.util.LinkedHashMap;
import java.util.Map;

public class Request<T> {
    final String url;
    final Map<String, String> params = new LinkedHashMap<>();

    public Request(String url) {
        this.url = url;
    }

    public void add(String key, String value) {
        params.put(key, value);
    }

    public void add(String key, int value) {
        params.put(key, String.valueOf(value));
    }
}
