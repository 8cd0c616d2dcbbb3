/*
 * Holds a single listener. Setting a new one replaces the old, null unregisters, and
 * sessionExpired does nothing while none is set.
 */
package com.zensavan.common.utils.networking

/** Tells the one registered listener that the backend refused the session. */
object SessionManager {
    private var listener: SessionExpiredListener? = null

    fun setListener(listener: SessionExpiredListener?) {
        this.listener = listener
    }

    fun sessionExpired() {
        listener?.onSessionExpired()
    }
}
