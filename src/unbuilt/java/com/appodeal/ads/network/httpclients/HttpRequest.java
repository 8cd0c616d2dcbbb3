/*
 * Immutable description of one HTTP call: the method, the URL, the body bytes, the header map and
 * a timeout in seconds.
 */
package com.appodeal.ads.network.httpclients;

import com.appodeal.ads.network.HttpClient;

import java.util.LinkedHashMap;

public final class HttpRequest {
    public final HttpClient.Method method;
    public final String url;
    /**
     * The timeout is the last constructor argument, after headers, even though the field is
     * declared earlier.
     */
    public final long timeoutSeconds;
    public final byte[] body;
    /**
     * The caller's map is kept by reference, so later changes to it show through here.
     * LinkedHashMap keeps headers in insertion order.
     */
    public final LinkedHashMap headers;

    public HttpRequest(HttpClient.Method method, String url, byte[] body, LinkedHashMap headers, long timeoutSeconds) {
        this.method = method;
        this.url = url;
        this.timeoutSeconds = timeoutSeconds;
        this.body = body;
        this.headers = headers;
    }
}
