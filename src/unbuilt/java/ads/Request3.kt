package ads

import java.io.File
import java.util.concurrent.atomic.AtomicReference
import menu.MenuSpec
import org.json.JSONObject
import request.RequestExecutor
import app.bridge2.SessionBinding

/**
 * Base class for requests. Subclasses execute the request, handle the JSON response and build a
 * MenuSpec result. State starts as QUEUED inside an AtomicReference, so threads can change it
 * atomically.
 */
abstract class Request3(
    val method: RequestMethod,
    val uri: String,
    val priority: RequestPriority,
    val file: File?
) {
    /**
     * Stays 0 until the caller sets it.
     */
    var timestamp: Long = 0
    val state = AtomicReference<ValidatorHolderV>(ValidatorHolderV.QUEUED)
    var executor = ThreadMode.UI

    abstract fun execute(httpClient: RequestExecutor, callback: ResponseSink)

    /**
     * Does nothing unless a subclass overrides it.
     */
    open fun onProgress(uri: String, bytesTransferred: Long) {
    }

    open fun getDefaultResponse(responseSink: ResponseSink): SessionBinding {
        // The fallback when a subclass does not override: a binding with both values null and the
        // flag false.
        return SessionBinding(null, null, false)
    }

    abstract fun handleResponse(json: JSONObject, callback: ResponseSink)

    abstract fun buildResult(): MenuSpec
}
