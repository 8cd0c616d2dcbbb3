/*
 * Passes a wrapped download's URI and id to the EventSink given as the argument: type 0 calls
 * logEvent, any other type calls logEventWithValue with a value of 0. An argument that is not an
 * EventSink throws ClassCastException.
 */
package ads

import kotlin.jvm.internal.Lambda

class ForEachListenerAction(val downloadWrapper: DownloadWrapper, val type: Int) :
        Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when(type) {
            0 -> {
                (p1 as EventSink).logEvent(downloadWrapper.uri, downloadWrapper.id)
            }
            else -> {
                (p1 as EventSink).logEventWithValue(downloadWrapper.uri, downloadWrapper.id, 0L)
            }
        }
    }
}
