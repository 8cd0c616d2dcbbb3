/*
 * Holds one shared 30-second countdown that runs the stored callback when it expires. start stores
 * a callback and restarts the countdown from the full duration; stop cancels it but leaves the
 * callback in place.
 */
package team.opay.business.cashier.sdk

import android.os.CountDownTimer
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

object TimeoutTimer {
    private var timeoutMillis: Long = TimeUnit.SECONDS.toMillis(30L)

    private var intervalMillis: Long = TimeUnit.SECONDS.toMillis(1L)

    private var callCount = AtomicInteger(0)

    /**
     * Read only at expiry, so a later start replaces which callback fires.
     */
    var pendingCallback: (() -> Unit)? = null

    private val timer = object : CountDownTimer(timeoutMillis, intervalMillis) {
        override fun onTick(millisUntilFinished: Long) {
            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
        }

        override fun onFinish() {
            pendingCallback?.invoke()
        }
    }

    fun start(cb: () -> Unit) {
        // Only the first two calls arm the timer
        val currentCount = callCount.getAndIncrement()
        // From the third call on, nothing changes, and the counter never resets, not even through
        // stop.
        if (currentCount >= 2) return
        pendingCallback = cb
        try {
            timer.cancel()
            timer.start()
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
    }

    fun stop() {
        try {
            timer.cancel()
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
    }
}
