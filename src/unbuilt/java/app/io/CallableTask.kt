/*
 * Runs one job chosen by the integer mode fixed at construction, applied to one untyped object
 * held in mCheckIntervalSeconds. Modes 0 to 10 each have their own branch, and any other value
 * writes a config file. Each branch casts the object to the type it expects, so an object that
 * does not match its mode fails with a ClassCastException. As a ValueMapper, apply ignores its
 * argument and returns the held object. Constructors set the mode and the object together.
 */
package app.io

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Binder
import android.os.Process
import android.util.Base64
import android.view.View
import app.compose.TaggedHolder
import app.continuation.Disposable
import app.continuation.ReceiverHelper
import app.disk.DiskCache
import app.entry.EntryHandler
import app.function.ValueMapper
import app.id.AdIdProvider
import app.loader.AsyncLoader
import app.logging.LoggerFactory
import app.storage.JsonFileStore
import app.support2.IndexedClickListener
import app.bridge2.ReferenceCleaner
import app.util2.ErrorCode
import com.android.installreferrer.api.InstallReferrerClient
import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.google.firebase.analytics.FirebaseAnalytics
import com.huawei.hms.aaid.entity.AAIDResult
import com.huawei.hms.common.ApiException
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.Callable

class CallableTask : Callable<Any?>, ValueMapper {
    val mValue: Int
    /**
     * Holds the one input object for every mode. It is a var, so it can be replaced after
     * construction, and the next call() uses the new value.
     */
    var mCheckIntervalSeconds: Any? = null

    @Throws(ApiException::class, IOException::class)
    override fun call(): Any? {
        when (mValue) {
            0 -> {
                val renderer = mCheckIntervalSeconds as AdRenderer
                // Modes 0 and 2 run the same maintenance under the object's own monitor, so it
                // does not interleave with other code synchronized on that object. When writer is
                // null nothing happens and null is still returned.
                synchronized(renderer) {
                    if (renderer.writer != null) {
                        renderer.trimToSize()
                        if (renderer.needsRebuild()) {
                            renderer.rebuild()
                            // The redundant count is reset only when a rebuild has actually run.
                            renderer.redundantOpCount = 0
                        }
                    }
                }
                return null
            }

            1 -> {
                val holder = mCheckIntervalSeconds as TaggedHolder<*, *>
                val entries = holder.first as List<*>
                val handler = holder.second as EntryHandler
                // The listener starts at index -1 with the given entries and handler, and the
                // value of process(false) becomes the task's result.
                val listener = IndexedClickListener(3, 0.toByte())
                listener.index = -1
                listener.entries = entries
                listener.handler = handler
                return listener.process(false)
            }

            2 -> {
                val c = mCheckIntervalSeconds as DiskCache
                synchronized(c) {
                    if (c.writer != null) {
                        c.trimToSize()
                        if (c.needsRebuild()) {
                            c.rebuild()
                            c.redundantOpCount = 0
                        }
                    }
                }
                return null
            }

            3 -> {
                return mCheckIntervalSeconds
            }

            4 -> {
                return (mCheckIntervalSeconds as FirebaseAnalytics).a.zze()
            }

            5 -> {
                val c = mCheckIntervalSeconds as AsyncLoader
                // invoked is set before loading starts and failed is set before rethrowing, so
                // both flags are already set when postResult runs in finally.
                c.invoked.set(true)
                var result: Any? = null
                try {
                    // Priority 10 is the Android background thread priority, so the load runs
                    // below normal threads.
                    Process.setThreadPriority(10)
                    result = c.loader.onLoadInBackground()
                    Binder.flushPendingCommands()
                } catch (e: Throwable) {
                    c.failed.set(true)
                    throw e
                } finally {
                    // postResult runs on every path. After a failure it receives null, because
                    // result is only assigned when the load returns.
                    c.postResult(result)
                }
                return result
            }

            6 -> {
                ReceiverHelper.handle(
                    (mCheckIntervalSeconds as TaggedHolder<*, *>).second as ReceiverHelper
                )
                return null
            }

            7 -> {
                (mCheckIntervalSeconds as InstallReferrerClient).endConnection()
                return null
            }

            8 -> {
                (mCheckIntervalSeconds as Disposable).dispose()
                return null
            }

            9 -> {
                // The cast allows null, and a null context raises the invalid-arguments
                // ApiException instead of a NullPointerException.
                val context = mCheckIntervalSeconds as Context? ?: throw ErrorCode.ERROR_ARGUMENTS_INVALID.toApiException()
                val id = AdIdProvider.getId(context)
                val r = AAIDResult()
                r.setId(id)
                return r
            }

            10 -> {
                var s = ""
                // The view is held weakly, so this task does not keep it alive. If the view has
                // been collected or has zero width or height, the result is an empty string.
                val view = (mCheckIntervalSeconds as WeakReference<View?>).get()
                if (view != null && view.width != 0 && view.height != 0) {
                    val bitmap = Bitmap.createBitmap(
                        view.width,
                        view.height, Bitmap.Config.RGB_565
                    )
                    val c = Canvas(bitmap)
                    view.draw(c)
                    val outputStream = ByteArrayOutputStream()
                    // RGB_565 drops alpha and quality 10 keeps the JPEG small. For example, a
                    // 100x200 view becomes a 100x200 bitmap, returned as one Base64 line with no
                    // breaks.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 10, outputStream)
                    s = Base64.encodeToString(
                        outputStream.toByteArray(),
                        Base64.NO_WRAP
                    )
                }
                return s
            }

            else -> {
                val c = mCheckIntervalSeconds as ReferenceCleaner
                try {
                    val originalConfig = c.settings as Map<String?, Any?>
                    // The settings map is copied so that removing fetch_min_interval_seconds
                    // leaves c.settings unchanged. The copy is written to config_settings.json
                    // under a directory built from the config's b and the id.
                    val filteredConfig = HashMap<String?, Any?>(originalConfig)
                    filteredConfig.remove("fetch_min_interval_seconds")
                    (c.fileStore as JsonFileStore)
                        .writeJsonToFile(
                            "Product_Config_" + (c.config as CleverTapInstanceConfig).b + "_" + (c.id as String),
                            "config_settings.json",
                            JSONObject(filteredConfig)
                        )
                } catch (e: Exception) {
                    val config = (c.config as CleverTapInstanceConfig)
                    config.c().log(
                        LoggerFactory.getLogTag(config),
                        "UpdateConfigToFile failed",
                        e
                    )
                    // Any exception from the casts, the copy or the write is logged and reported
                    // as false. True means the write returned normally.
                    return false
                }
                return true
            }
        }
    }

    /**
     * Ignores its argument and returns the held object, the same value that mode 3 returns from
     * call().
     */
    override fun apply(t: Any?): Any? {
        return mCheckIntervalSeconds
    }

    constructor(obj: Any?, value: Int) {
        mValue = value
        mCheckIntervalSeconds = obj
    }

    /**
     * Mode 9 with no object. While the context stays null, call() throws the invalid-arguments
     * ApiException.
     */
    constructor() : this(null, 9)

    /**
     * Wraps the view in a WeakReference for snapshot mode 10.
     */
    constructor(view: View?) : this(WeakReference<View?>(view), 10)
}
