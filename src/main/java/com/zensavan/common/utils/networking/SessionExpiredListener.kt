/*
 * Implemented by whatever SessionManager should notify when the session expires.
 */
package com.zensavan.common.utils.networking

interface SessionExpiredListener {
    fun onSessionExpired()
}
