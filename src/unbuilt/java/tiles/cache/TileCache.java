/*
 * Holds a tile's x and y coordinates and a mutable f_2 store, while the static initializer
 * computes, once per class load, a shared tileFile path under the app cache directory.
 */
package tiles.cache;

import com.huawei.location.tiles.store.f_2;

import app.ui.util.AppUtilsKt;

import java.io.File;
import java.io.IOException;

import logging.LogUtil;

public final class TileCache {
    private static final String TAG = "TileCacheManager";
    public final int tileX;
    public final int tileY;
    /**
     * Assigned through the local path variable because a static final field must be definitely
     * assigned exactly once, which assigning inside both try and catch would not allow.
     */
    public static final String cacheFilePath;
    public f_2 store;

    static {
        String path;
        try {
            // getCanonicalPath can throw IOException; the catch logs the failure and substitutes a
            // fallback so the final field is still assigned on both paths.
            path = AppUtilsKt.getContext().getCacheDir().getCanonicalPath() + File.separator
                + "tileFile";
        } catch (IOException e) {
            LogUtil.error(TAG, "failed to get tile cache file path");
            path = "";
        }

        cacheFilePath = path;
    }

    public TileCache(int tileX, int tileY) {
        this.tileX = tileX;
        this.tileY = tileY;
    }
}
