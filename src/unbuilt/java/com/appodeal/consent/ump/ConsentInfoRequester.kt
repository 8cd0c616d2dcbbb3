/*
 * Turns UMP's callback-based consent info update into a suspend call. It picks the activity,
 * builds the UMP request parameters and suspends until one of the two listeners resumes it. On
 * success the call returns the UMP ConsentInformation; on failure the call throws.
 */
package com.appodeal.consent.ump

import android.app.Activity
import com.appodeal.consent.ConsentUpdateRequestParameters
import com.appodeal.consent.parameters.ConsentUpdateRequestParametersAsync
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import kotlin.coroutines.suspendCoroutine
import logging.Logger

class ConsentInfoRequester {

    suspend fun requestConsentInfoUpdate(params: ConsentUpdateRequestParameters): ConsentInformation {
        // Async parameters supply the activity through getActivity(); every other kind uses
        // requiredActivity.
        val activity: Activity = when (params) {
            is ConsentUpdateRequestParametersAsync -> params.getActivity()
            else -> params.requiredActivity
        }
        // suspendCoroutine is not cancellable, so the caller waits until a listener resumes the
        // continuation.
        return suspendCoroutine { continuation ->
            Logger.log("[UMP] requestConsentInfoUpdate", null)

            // A null tag defaults to false, so the request is not tagged as under the age of
            // consent.
            val rawTagForUnderAgeOfConsent = params.tagForUnderAgeOfConsent ?: false

            val umpConsentRequestParameters = ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(rawTagForUnderAgeOfConsent)
                .build()

            val consentInformation =
                UserMessagingPlatform.getConsentInformation(activity.applicationContext)

            consentInformation.requestConsentInfoUpdate(
                activity,
                umpConsentRequestParameters,
                ConsentInfoUpdateSuccessListener(continuation, consentInformation),
                ConsentInfoUpdateFailureListener(continuation)
            )
        }
    }
}
