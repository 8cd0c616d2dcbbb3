/*
 * Queues tasks onto the main thread through one shared main-looper Handler, either now or after a
 * delay.
 */
package team.opay.business.cashier.sdk

import android.os.Handler
import android.os.Looper

internal val mainHandler = Handler(
    Looper.getMainLooper()
)

/**
 * Returns the Handler's result, which is false when the task could not be queued.
 */
internal fun postOnMainThread(delay: Long = 0, task: () -> Unit): Boolean {
    return if (delay == 0L) {
        mainHandler.post(
            TaskRunnable(
                task
            )
        )
    } else {
        mainHandler.postDelayed(
            TaskRunnable(
                task
            ), delay
        )
    }
}
