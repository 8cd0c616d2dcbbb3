/*
 * Contract for a bitmap memory cache keyed by Coil memory keys, with level-based trimming.
 */
package app.bitmap;

import android.graphics.Bitmap;

import coil.memory.MemoryCache;

import java.util.Map;

public interface BitmapCache {

    BitmapValue get2(MemoryCache.Key key);

    void put2(MemoryCache.Key key, Bitmap bitmap, Map<String, Object> extras);

    void trim(int level);
}
