package com.appodeal.consent.ump

import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import kotlin.coroutines.Continuation
import logging.Logger

class ConsentInfoUpdateFailureListener(
    private val continuation: Continuation<ConsentInformation>
) : ConsentInformation.OnConsentInfoUpdateFailureListener {
    override fun onConsentInfoUpdateFailure(umpError: FormError) {
        Logger.log("[UMP] OnConsentInfoUpdateFailureListener: $umpError", null)
        // Resuming with a failure makes the suspended requestConsentInfoUpdate throw the converted
        // error.
        continuation.resumeWith(Result.failure(umpError.asCMPError()))
    }
}
