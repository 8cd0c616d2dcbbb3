/*
 * Builds a .chartboost folder tree under the app cache directory and exposes exoPlayerCacheDir, an
 * exoplayer-cache path inside the precache folder. The path is fixed at construction, and the File
 * constructor alone does not create that folder.
 */
package ads

import android.content.Context
import app.bridge2.MultiBridge
import java.io.File

class ChartboostCacheDirectory(context: Context) {
    val exoPlayerCacheDir =
        File(
            run {
                val precacheDir = createCacheDirs(context)
                // Runs the setup again; only the first result is used.
                createCacheDirs(context)
                precacheDir
            },
            "exoplayer-cache",
        )

    /**
     * Returns the precache folder; the six asset folders and precache_queue are requested too but
     * not returned.
     */
    private fun createCacheDirs(context: Context): File {
        val createIfNotExists = true
        val cacheDir = context.cacheDir
        val createIfNotExistsCacheDir = File(cacheDir, ".chartboost")
        if (createIfNotExists && !createIfNotExistsCacheDir.exists()) {
            createIfNotExistsCacheDir.mkdirs()
        }
        for (it in arrayOf("css", "html", "images", "js", "templates", "videos")) {
            MultiBridge.getOrCreateDir(createIfNotExistsCacheDir, it)
        }
        // Callers get only this path, so exoPlayerCacheDir always sits under precache.
        val precacheDir = MultiBridge.getOrCreateDir(createIfNotExistsCacheDir, "precache")
        MultiBridge.getOrCreateDir(createIfNotExistsCacheDir, "precache_queue")
        return precacheDir
    }
}
