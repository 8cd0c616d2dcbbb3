package app.quatano.login

import android.util.Log
import app.offer.OfferFormatter
import com.quatano.sdk.Quatano

/**
 * Always ends in a logged NullPointerException, since the throw runs unconditionally and the catch
 * only logs it.
 */
internal suspend fun callbackFailureTask(sdk: Quatano) {
    try {
        // No callback is set here, so invoking it always fails.
        throw NullPointerException()
    } catch (ex: Exception) {
        sdk.log(OfferFormatter.format(ex, StringBuilder("Error in callback execution: ")), Log.ERROR)
    }
}
