/*
 * Loads and shows a UMP consent form on the main thread. loadForm switches to
 * Dispatchers.Main.immediate and suspends until FormLoadListener or FormLoadFailureListener
 * resumes it. show launches ShowConsentFormCoroutine in this object's own scope and returns
 * without waiting.
 */
package com.appodeal.consent.ump

import android.app.Activity
import android.content.Context
import com.appodeal.consent.ConsentForm
import com.appodeal.consent.OnConsentFormDismissedListener
import com.google.android.ump.UserMessagingPlatform
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import logging.Logger

class UmpConsentForm : ConsentForm {
    private val coroutineContext = Dispatchers.Main.immediate
    private val coroutineScope = CoroutineScope(coroutineContext)
    /**
     * Starts as null; FormLoadListener receives this instance along with the continuation.
     */
    var umpConsentForm: com.google.android.ump.ConsentForm? = null

    suspend fun loadForm(context: Context): Result<ConsentForm> {
        Logger.log("[UMP] UmpConsentForm - prepare", null)

        // UMP form loading is expected on the main thread, hence the dispatcher switch before
        // calling loadConsentForm.
        return withContext(coroutineContext) {
            suspendCancellableCoroutine<Result<ConsentForm>> { continuation ->
                UserMessagingPlatform.loadConsentForm(
                    context, FormLoadListener(this@UmpConsentForm, continuation), FormLoadFailureListener(continuation)
                )
            }
        }
    }

    override fun show(activity: Activity, listener: OnConsentFormDismissedListener?) {
        // The launched coroutine belongs to coroutineScope, not to any caller's scope, so the
        // caller's cancellation does not stop it.
        coroutineScope.launch {
            ShowConsentFormCoroutine(this@UmpConsentForm, activity, listener)
        }
    }
}
