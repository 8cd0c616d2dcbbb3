/*
 * Parses one header of source's response when invoke() is called: kind 0 builds a CacheControl
 * from all headers. Any other kind passes the Content-Type value to MediaType.Companion.b, or
 * returns null when that header is absent.
 */
package app.network;

import okhttp3.CacheControl;
import okhttp3.MediaType;

import actions.Action0;

public final class HeaderParser implements Action0 {
    public final int kind;

    public final ResponseData source;

    public HeaderParser(ResponseData source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        if (this.kind != 0) {
            String contentType = this.source.headers.get("Content-Type");
            return contentType != null ? MediaType.Companion.b(contentType) : null;
        } else {
            return CacheControl.Companion.parse(this.source.headers);
        }
    }
}
