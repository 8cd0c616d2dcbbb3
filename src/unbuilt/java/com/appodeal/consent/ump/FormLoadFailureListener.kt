/*
 * Handles a failed UMP consent form load by logging the error and resuming loadForm's waiting
 * continuation.
 */
package com.appodeal.consent.ump

import com.appodeal.consent.ConsentForm
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import kotlinx.coroutines.CancellableContinuation
import logging.Logger

class FormLoadFailureListener(
    private val continuation: CancellableContinuation<Result<ConsentForm>>
) : UserMessagingPlatform.OnConsentFormLoadFailureListener {
    override fun onConsentFormLoadFailure(umpError: FormError) {
        Logger.log("[UMP] UmpConsentForm - OnConsentFormLoadFailureListener: $umpError", null)
        // The outer Result succeeds and the inner one carries the converted error, so loadForm
        // returns a failed Result<ConsentForm> instead of throwing.
        continuation.resumeWith(Result.success(Result.failure(umpError.asCMPError())))
    }
}
