/*
 * Top-level device helpers that Java sees as static methods of AndroidUtils. They derive the
 * screen orientation from the display rotation and size, format the local time-zone offset,
 * hex-encode SHA-1 digests and gather the files under a directory. The functions are independent
 * and share no state.
 */
@file:JvmName("AndroidUtils")

package ads

import android.content.Context
import android.content.res.Configuration
import android.view.Surface
import android.view.WindowManager
import java.io.File
import java.math.BigInteger
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

fun getOrientation(context: Context, displaySize: DisplayMeasurement): Orientation {
    return try {
        val size = displaySize.size
        // A missing window manager or display counts as rotation 0.
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
        val rotation = wm?.defaultDisplay?.rotation ?: 0
        // A square display has no shape to go by, so any configuration other than landscape counts
        // as portrait.
        val isPortraitNatural = if (size.width == size.height) {
            context.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
        } else {
            size.width < size.height
        }
        val naturalRotation = rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180
        // Flips the shape test at 90 and 270 degrees. For example, a 1920x1080 display at
        // ROTATION_90 gives isPortraitNatural false, then isPortrait true, then LANDSCAPE_LEFT.
        val isPortrait = if (naturalRotation) isPortraitNatural else !isPortraitNatural
        if (isPortrait) {
            when (rotation) {
                Surface.ROTATION_0 -> Orientation.PORTRAIT
                Surface.ROTATION_90 -> Orientation.LANDSCAPE_LEFT
                Surface.ROTATION_180 -> Orientation.PORTRAIT_REVERSE
                Surface.ROTATION_270 -> Orientation.LANDSCAPE_RIGHT
                else -> Orientation.PORTRAIT
            }
        } else {
            when (rotation) {
                Surface.ROTATION_0 -> Orientation.LANDSCAPE
                Surface.ROTATION_90 -> Orientation.PORTRAIT_LEFT
                Surface.ROTATION_180 -> Orientation.LANDSCAPE_REVERSE
                Surface.ROTATION_270 -> Orientation.PORTRAIT_RIGHT
                else -> Orientation.LANDSCAPE
            }
        }
    } catch (e: Exception) {
        // Any failure is logged and falls back to LANDSCAPE instead of throwing.
        Logger2.logError("Cannot getOrientation", e)
        Orientation.LANDSCAPE
    }
}

fun getTimeZoneOffset(): String {
    val dateFormat = SimpleDateFormat("ZZZZ", Locale.US)
    // The offset is taken for the current instant, so it includes any daylight-saving shift in
    // effect now.
    dateFormat.timeZone = TimeZone.getDefault()
    return dateFormat.format(Date())
}

fun sha1Hex(input: String): String {
    // Kotlin's toByteArray encodes as UTF-8.
    val bytes = input.toByteArray()
    val hash = MessageDigest.getInstance("SHA-1").digest(bytes)
    // Width is 20 bytes times 2 = 40 hex digits, zero-padded so leading zero bytes are kept. The
    // signum 1 keeps the value positive, so no minus sign appears.
    return String.format("%0${hash.size shl 1}x", BigInteger(1, hash))
}

fun listFilesRecursive(root: File): List<File> {
    val result = mutableListOf<File>()
    // listFiles returns null for a path that is not a directory or cannot be read, which yields an
    // empty list.
    val children = root.listFiles() ?: return result
    for (child in children) {
        // Skips .nomedia markers and recurses depth-first into subdirectories.
        if (child.isFile && child.name != ".nomedia") {
            result.add(child)
        } else if (child.isDirectory) {
            result.addAll(listFilesRecursive(child))
        }
    }
    return result
}
