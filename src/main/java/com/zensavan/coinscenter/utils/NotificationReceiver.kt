/*
 * Receives broadcasts, reads their "message" string extra, logs it with the intent action, and
 * passes it to an optional callback.
 */
package com.zensavan.coinscenter.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class NotificationReceiver : BroadcastReceiver() {
    /**
     * This stays null until a caller assigns it; while null, broadcasts are only logged.
     */
    var onMessageReceived: ((String) -> Unit)? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or a missing extra becomes fallback text, so the callback never receives
        // null.
        val message = intent?.getStringExtra("message") ?: "No message"

        log("NotificationReceiver  Notification Received: $message ${intent?.action}")

        onMessageReceived?.invoke(message)
    }
}
