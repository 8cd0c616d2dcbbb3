/*
 * HTTP result holding the raw body bytes, the content type and the response headers.
 */
package com.appodeal.ads.network.httpclients;

import java.util.Map;

public final class HttpResponse2 implements HttpResult {
    public final byte[] body;
    public final String contentType;
    public final Map headers;

    /**
     * The array and the map are stored as given, not copied.
     */
    public HttpResponse2(byte[] body, String contentType, Map headers) {
        this.body = body;
        this.contentType = contentType;
        this.headers = headers;
    }
}
