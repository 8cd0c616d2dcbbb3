/*
 * Opens the video asset's file in rwd mode. It prefers a non-empty copy in the cache's video
 * directory and otherwise uses a .tmp file in the asset's own directory. Any exception while
 * opening is logged and counts as no file. If a file opened, it returns a new
 * RandomAccessFileWrapper after closing the handle, otherwise null.
 */
package ads

import java.io.File
import java.io.RandomAccessFile

fun createRandomAccessFile(
    videoAsset: VideoAsset,
    tempFileDownloadHelper: TempFileDownloadHelper,
    fileCache: FileCache?
): RandomAccessFileWrapper? {
    var wrapper: RandomAccessFileWrapper? = null
    var raf: RandomAccessFile? = null
    val fileName = videoAsset.filename
    try {
        // Prefer the cache file (non-empty)
        val cached = fileCache
            ?.locations
            ?.videoDirectory
            ?.let { dir -> if (fileName != null) File(dir, fileName) else null }
            ?.let { f -> if (f.exists() && f.length() > 0L) f else null }

        // A null cache, directory or filename, or an empty cached file, leads to the temp path.
        raf = if (cached != null && cached.exists()) {
            RandomAccessFile(cached, "rwd")
        } else {
            // Fallback to temp (non-null even if it doesn't exist yet)
            val tmp: File? = videoAsset.directory
                ?.let { dir -> if (fileName != null) File(dir, fileName + ".tmp") else null }
            // rwd creates the .tmp file when it is missing. A missing directory throws, and the
            // catch below handles it.
            if (tmp != null) RandomAccessFile(tmp, "rwd") else null
        }
    } catch (e: Exception) {
        logError(e.toString(), null)
        raf = null
    }
    raf?.let {
        wrapper = RandomAccessFileWrapper()
        it.fd  // descriptor is read, result unused
        it.close()
    }
    return wrapper
}
