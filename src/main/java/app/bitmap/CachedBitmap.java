/*
 * Holds a cached bitmap together with its extras map and a caller-supplied size, in final fields;
 * BitmapLruCache reads that size as the entry's weight.
 */
package app.bitmap;

import android.graphics.Bitmap;

import java.util.Map;

public final class CachedBitmap {

    public final Bitmap bitmap;

    public final Map<String, Object> extras;

    public final int size;

    public CachedBitmap(Bitmap bitmap, Map<String, Object> extras, int size) {
        this.bitmap = bitmap;
        this.extras = extras;
        this.size = size;
    }
}
