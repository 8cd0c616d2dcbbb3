/*
 * Holds process-wide context and application references plus small helpers for wrapping downloads
 * and building JSON. downloadStateToJson feeds each NetworkCore's holder and state through
 * putSafely, so a value JSONObject rejects is logged and skipped, not thrown. bindProgressUpdater
 * starts a PollingCoroutine on the holder's dispatcher and stores the job on the holder, so the
 * holder's job field is what keeps later calls from starting a second poller.
 */
package ads

import android.app.Application
import android.content.Context
import ca0.CoroutineSupport
import nk.DownloadRecord
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.network.core.NetworkCore
import java.lang.ref.WeakReference

object AppUtils {


    @JvmField
    var weakContext: WeakReference<Context>? = null
    @JvmField
    var application: Application? = null

    @JvmStatic
    fun DownloadRecord.wrapDownload(): DownloadWrapper {
        return DownloadWrapper(this)
    }

    @JvmStatic
    fun downloadStateToJson(vararg states: NetworkCore): JSONObject {
        return JSONObject().apply {
            for (state in states) {
                // The holder is cast to String, so a non-String holder throws ClassCastException;
                // repeated holders keep only the last state, since put replaces an existing key.
                putSafely(state.holder as String, state.state)
            }
        }
    }

    @JvmStatic
    fun bindProgressUpdater(coroutineHolder: CoroutineHolder) {
        Logger2.logDebug("startProgressUpdate()", null)
        // Repeated calls do nothing while a job is stored, so the holder's job must be cleared
        // before polling can be started again.
        if (coroutineHolder.job == null) {
            coroutineHolder.job = CoroutineSupport.startJob(CoroutineSupport.createScope(coroutineHolder.dispatcher),
                    null,
                    null,
                    PollingCoroutine(coroutineHolder, null),
                    3)
        }
    }

    @JvmStatic
    fun JSONObject.putSafely(key: String, value: Any?) {
        try {
            // org.json throws here for a null key or a non-finite number such as NaN.
            put(key, value)
        } catch (e: JSONException) {
            Logger2.logError("put ($key)", e)
        }
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun JSONArray.toList(): ArrayList<Any> {
        // An empty array yields an empty list; elements keep their JSON types, including
        // JSONObject.NULL.
        val indices = 0 until length()
        val records = ArrayList<Any>()
        for (index in indices){
            records.add(get(index))
        }
        return records
    }

}
