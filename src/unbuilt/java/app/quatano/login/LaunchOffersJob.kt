/*
 * Opens the offers screen once a user is logged in. It builds an https URL with the token, target
 * placement and language, stores it in the Quatano url field, and starts the AcmoApp activity.
 * Without login data it logs an error and calls onError on the main dispatcher.
 */
package app.quatano.login

import android.content.Intent
import android.net.Uri
import android.util.Log
import com.quatano.sdk.Quatano
import com.quatano.sdk.acmo.core.AcmoApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LaunchOffersJob(
    private val quatano: Quatano,
    private val placement: String?,
    private val subId: Int?,
) {
    suspend fun run() {
        quatano.apply {
            log("Preparing to show offers", Log.INFO)
            if (loginData != null) {
                log("Launching offers", Log.INFO)
                // The "to" parameter is placement/subId when both are set, the placement alone
                // when subId is null, and empty when placement is null; for example "home" and 3
                // give "home/3".
                url = Uri.Builder()
                    .scheme("https")
                    .authority("sdk.quatano.com")
                    .appendQueryParameter("token", token)
                    .appendQueryParameter("to", "${placement?.let { p -> subId?.let { s -> "$p/$s" } ?: p }.orEmpty()}")
                    .appendQueryParameter("lang", currentLanguageCode.value)
                    .build()
                    .toString()

                Log.i("url", "$url")

                // Starting an activity from a context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK.
                context.startActivity(Intent(context, AcmoApp::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                })
            } else {
                log("showOffers: User initialization error", Log.ERROR)
                withContext(Dispatchers.Main) {
                    onError()
                }
            }
        }
    }
}
