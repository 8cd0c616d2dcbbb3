/*
 * Adapts a plain lambda to SessionExpiredListener, so each expiry event runs the supplied
 * callback; the stored context is not read.
 */
package com.zensavan.coinscenter.utils

import android.content.Context

import com.zensavan.common.utils.networking.SessionExpiredListener

class SessionExpiredHandler(private val context: Context,private val sessionExpired:()->Unit) : SessionExpiredListener {

    override fun onSessionExpired() {
        sessionExpired()
    }
}
