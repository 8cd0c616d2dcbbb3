package app.quatano.login

import android.util.Log
import app.offer.OfferFormatter
import com.quatano.sdk.Quatano

/**
 * Reads the error's message without using it, then always logs a NullPointerException rather than
 * the passed error.
 */
internal suspend fun callbackExceptionTask(sdk: Quatano, error: Exception) {
    try {
        error.message
        // No callback is set here, so invoking it always fails.
        throw NullPointerException()
    } catch (ex: Exception) {
        sdk.log(OfferFormatter.format(ex, StringBuilder("Error in callback execution: ")), Log.ERROR)
    }
}
