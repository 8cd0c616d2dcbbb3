/*
 * Mutable record of a status code, a URL and a millisecond timestamp; the no-argument constructor
 * leaves them at 0, null and 0.
 */
package ads;

import java.net.URL;

public final class TimedUrl {
    public int statusCode;
    public Object url;
    public long timestampMillis;

    public TimedUrl(int statusCode, URL url, long timestampMillis) {
        this.statusCode = statusCode;
        this.url = url;
        this.timestampMillis = timestampMillis;
    }

    public TimedUrl() {
    }
}
