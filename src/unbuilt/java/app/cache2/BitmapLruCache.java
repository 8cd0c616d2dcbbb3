/*
 * Bounds a cache of CachedResource entries by their reported sizes and hands evicted entries to
 * the pool's recycler.
 */
package app.cache2;

import app.image.Key2;
import lru.SizedLruCache;
import resource.CachedResource;
import resource.ResourceOwner;

public final class BitmapLruCache extends SizedLruCache {

    public ResourceOwner pool;

    public BitmapLruCache(long maxSize) {
        super(maxSize);
    }

    @Override
    public final int getSize(Object value) {
        CachedResource resource = (CachedResource) value;
        // A null entry counts as size 1 rather than 0.
        return resource == null ? 1 : resource.getSize();
    }

    // Evicted resources are handed back to the owner's recycler.
    @Override
    public final void onItemEvicted(Object key, Object value) {
        Key2 k = (Key2) key;
        CachedResource resource = (CachedResource) value;
        ResourceOwner pool = this.pool;
        // If no pool has been assigned, evicted resources are simply dropped.
        if (pool != null && resource != null) {
            pool.recycler.recycle(resource, true);
        }
    }
}
