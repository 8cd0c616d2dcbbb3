/*
 * Pairs a BitmapCache with a LoadErrorInfo instance in two final fields.
 */
package app.bitmap;

import cachestore.LoadErrorInfo;

public final class CacheRefs {

    public final BitmapCache cache;

    public final LoadErrorInfo listener;

    public CacheRefs(BitmapCache bitmapCache, LoadErrorInfo loggingListener) {
        this.cache = bitmapCache;
        this.listener = loggingListener;
    }
}
