/*
 * Shows the ErrorReporter reached through CrashReporter.instance, but only while its state is
 * ReadyState. The instance and state are checked again just before showing. Nothing is shown if
 * the activity reference is cleared. Exceptions from show() go to reportError.
 * IllegalArgumentException at either level is logged under the Pollfish tag instead of being
 * thrown.
 */
package com.zensavan.coinscenter.ui.screens.coinsCenter

import android.util.Log
import com.google.android.material.datepicker.c_2
import pollfish.ErrorReporter
import pollfish.ErrorWrapper
import pollfish.ReadyState
import surveys.CrashReporter

suspend fun showPollFish() {
    try {
        val crashReporter = CrashReporter.instance
        // A null instance stops the check before the holder casts run.
        if (crashReporter != null && ((crashReporter.holder as c_2).l() as ErrorReporter).state is ReadyState) {
            try {
                // The instance is read again right before showing
                val currentReporter = CrashReporter.instance
                // Returning here ends the function, since no code follows the outer check.
                if (currentReporter == null || currentReporter.activityRef.get() == null) return else {
                    val errorReporter = (currentReporter.holder as c_2).l() as ErrorReporter
                    try {
                        if (errorReporter.state is ReadyState)
                            errorReporter.show()
                    } catch (throwable: Exception) {
                        errorReporter.reportError(ErrorWrapper(throwable))
                    }
                }
            } catch (ex: java.lang.IllegalArgumentException) {
                Log.e("Pollfish", ex.message)
            }
        }

    } catch (ex: java.lang.IllegalArgumentException) {
        Log.e("Pollfish", ex.message)
    }
}
