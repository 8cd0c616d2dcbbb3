/*
 * Gets a bot-check token for a login action from either Google reCAPTCHA or Huawei Safety Detect
 * user detection, choosing by two boolean flags read through NumeroPrefsManager. verifyRecaptcha
 * is the entry point. The Google path fetches a RecaptchaClient inside a coroutine and executes a
 * LOGIN action. The Huawei path first runs initUserDetect and only on its success calls
 * userDetection. Both paths report through VerifyReCaptchaListener, sending a non-empty token to
 * onSuccess and an error string to onFailed, and the Google paths store the fetched client in one
 * shared companion field that every run overwrites.
 */
package com.zensavan.common.utils

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.recaptcha.Recaptcha
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaClient
import com.google.android.recaptcha.RecaptchaException
import com.huawei.hms.support.api.safetydetect.SafetyDetect
import com.huawei.hms.support.api.safetydetect.SafetyDetectStatusCodes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VerifyReCaptcha {

    /**
     * Every call site uses ?. on the listener, so a null listener is accepted and its results are
     * simply dropped.
     */
    interface VerifyReCaptchaListener {
        fun onSuccess(userResponseToken: String)
        fun onFailed(error: String)
    }

    companion object {
        const val SITE_KEY = "YOUR_RECAPTCHA_SITE_KEY"

        /**
         * Reading this before a Google run has assigned it throws
         * UninitializedPropertyAccessException, and each later run replaces the client with a
         * freshly fetched one.
         */
        lateinit var recaptchaClient: RecaptchaClient
        /**
         * This scope runs on the IO dispatcher and is not tied to any lifecycle, so its coroutines
         * keep running after the activity is gone, and listener calls made inside them run off the
         * main thread.
         */
        private val recaptchaScope = CoroutineScope(Dispatchers.IO)

        @JvmStatic
        fun verifyRecaptcha(
            activity: FragmentActivity,
            verifyReCaptchaListener: VerifyReCaptchaListener?
        ) {
            val huawei = NumeroPrefsManager.getInstance().getBoolean("isHuaweiMobileServicesAvailable")
            val google = NumeroPrefsManager.getInstance().getBoolean("isGooglePlayServicesAvailable")

            // Google wins when both flags are true; when neither is true, no branch runs and the
            // listener is never called.
            if (google) {
                verifyRecaptchaWithGoogle(activity, verifyReCaptchaListener)
            } else if (huawei) {
                // The Huawei path enters through initUserDetect, because user detection is started
                // only after that initialisation succeeds.
                initUserDetect(activity,
                    verifyReCaptchaListener)
            }
        }

        @JvmStatic
        private fun verifyRecaptchaWithGoogle(
            activity: FragmentActivity,
            verifyReCaptchaListener: VerifyReCaptchaListener?
        ) {
            // lifecycleScope runs on the main dispatcher and is cancelled when the activity is
            // destroyed, so listener callbacks happen on the main thread and stop once the
            // activity ends.
            activity.lifecycleScope.launch {
                try {
                    recaptchaClient = Recaptcha.fetchClient(
                        activity.application,
                        "YOUR_RECAPTCHA_V3_SITE_KEY"
                    )

                    // 10000L is the execute timeout in milliseconds; the call returns a Result
                    // whose success or failure is handled by the chained blocks below.
                    val result = recaptchaClient.execute(RecaptchaAction.LOGIN, 10000L)
                    result
                        .onSuccess { token ->
                            // Handle the successful result
                            val response = token
                            // An empty token is reported as a failure with the text "no token"
                            // rather than being passed to onSuccess.
                            if (response.isNotEmpty()) {
                                verifyReCaptchaListener?.onSuccess(response)
                            } else {
                                verifyReCaptchaListener?.onFailed("no token")
                            }
                        }
                        .onFailure { exception ->
                            // reCAPTCHA encountered a problem.
                            verifyReCaptchaListener?.onFailed(
                                if (exception is ApiException) {
                                    // An error occurred when communicating with the reCAPTCHA service.
                                    exception.printStackTrace()
                                    "Error: " + CommonStatusCodes.getStatusCodeString(exception.statusCode)
                                } else {
                                    // A different, unknown type of error occurred.
                                    exception.message ?: "Unknown error"
                                }
                            )
                        }
                } catch (e: RecaptchaException) {
                    // reCAPTCHA errors are ignored
                }
            }
        }

        @JvmStatic
        private fun verifyRecaptchaWithGoogle2(
            activity: FragmentActivity,
            verifyReCaptchaListener: VerifyReCaptchaListener?
        ) {
            // Same flow as verifyRecaptchaWithGoogle, but launched in recaptchaScope instead of
            // the activity's lifecycleScope.
            recaptchaScope.launch {
                try {
                    recaptchaClient = Recaptcha.fetchClient(
                        activity.application,
                        "YOUR_RECAPTCHA_V3_SITE_KEY"
                    )

                    val result = recaptchaClient.execute(RecaptchaAction.LOGIN, 10000L)
                    result
                        .onSuccess { token ->
                            // Handle the successful result
                            val response = token
                            if (response.isNotEmpty()) {
                                verifyReCaptchaListener?.onSuccess(response)
                            } else {
                                verifyReCaptchaListener?.onFailed("no token")
                            }
                        }
                        .onFailure { exception ->
                            // reCAPTCHA encountered a problem.
                            verifyReCaptchaListener?.onFailed(
                                if (exception is ApiException) {
                                    // An error occurred when communicating with the reCAPTCHA service.
                                    exception.printStackTrace()
                                    "Error: " + CommonStatusCodes.getStatusCodeString(exception.statusCode)
                                } else {
                                    // A different, unknown type of error occurred.
                                    exception.message ?: "Unknown error"
                                }
                            )
                        }
                } catch (e: RecaptchaException) {
                    // reCAPTCHA errors are ignored
                }
            }
        }

        @JvmStatic
        fun verifyRecaptchaWithHuawei(activity: Activity, verifyReCaptchaListener: VerifyReCaptchaListener?) {
            SafetyDetect.getClient(activity).userDetection("YOUR_HMS_APP_ID")
                .addOnSuccessListener { response ->
                    val token = response.responseToken!!
                    if (token.isNotEmpty()) {
                        verifyReCaptchaListener?.onSuccess(token)
                    } else {
                        verifyReCaptchaListener?.onFailed("no token")
                    }
                }
                .addOnFailureListener { e ->
                    val detailMessage = if (e is ApiException) {
                        // An error occurred during communication with the service.
                        e.let {
                            // Produces text such as the status-code name, a colon and the
                            // exception message, so callers see both the code and its detail.
                            SafetyDetectStatusCodes.getStatusCodeString(it.statusCode) + ": " + it.message
                        }
                    } else {
                        // An unknown exception occurred.
                        e.message ?: "Unknown error"
                    }
                    verifyReCaptchaListener?.onFailed(detailMessage)
                }
        }

        @JvmStatic
        fun initUserDetect(
            activity: Activity,
            verifyReCaptchaListener: VerifyReCaptchaListener?
        ) {
            // userDetection depends on this initialisation, so it is called only from the success
            // listener; on failure only a stack trace is printed and the listener gets no
            // callback.
            SafetyDetect.getClient(activity).initUserDetect()
                .addOnSuccessListener {
                    verifyRecaptchaWithHuawei(activity, verifyReCaptchaListener)
                }
                .addOnFailureListener {
                    it.printStackTrace()
                }
        }
    }
}
