/*
 * Runs SDK initialization, then the callback task on the main dispatcher; an exception from init
 * is logged at error level and passed to callbackExceptionTask instead.
 */
package app.quatano.login

import android.content.Context
import android.util.Log
import app.offer.OfferFormatter
import app.quatano.config.AppConfig
import com.quatano.sdk.Quatano
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun initTask(
    sdk: Quatano,
    context: Context,
    appId: String,
    apiKey: String,
    packageName: String,
    version: String,
    config: AppConfig?,
    notification: Boolean
) {
    try {
        sdk.init(context, appId, apiKey, packageName, version, config, notification)
        withContext(Dispatchers.Main) { callbackFailureTask(sdk) }
    } catch (e: Exception) {
        // Only init failures reach here, because each callback task catches and logs its own
        // exceptions.
        sdk.log(OfferFormatter.format(e, StringBuilder("Exception during init: ")), Log.ERROR)
        withContext(Dispatchers.Main) { callbackExceptionTask(sdk, e) }
    }
}
