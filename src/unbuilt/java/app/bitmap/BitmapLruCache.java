/*
 * Size-bounded cache of CachedBitmap entries keyed by Coil memory keys. Each entry's weight is the
 * size stored in it. Each removed entry's bitmap, extras and size are passed to the store reached
 * through owner.first.
 */
package app.bitmap;

import cachestore.LoadErrorInfo;

import coil.memory.MemoryCache;

import app.collections.SizedCache;

import app.compose.TaggedHolder;

public final class BitmapLruCache extends SizedCache<MemoryCache.Key, CachedBitmap> {

    public final TaggedHolder owner;

    public BitmapLruCache(int maxSize, TaggedHolder owner) {
        super(maxSize);
        this.owner = owner;
    }

    @Override
    public final int sizeOf(MemoryCache.Key key, CachedBitmap value) {
        return value.size;
    }

    // Hands every removed entry over to the holder's store.
    @Override
    public final void entryRemoved(
        boolean evicted,
        MemoryCache.Key key,
        CachedBitmap oldValue,
        CachedBitmap newValue
    ) {
        ((LoadErrorInfo) owner.first).store(key, oldValue.bitmap, oldValue.extras, oldValue.size);
    }
}
