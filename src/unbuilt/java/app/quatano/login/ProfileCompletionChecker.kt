/*
 * Asks the server, in the SDK's current language, whether the user's profile is complete, and
 * returns true when part of it is still missing.
 */
package app.quatano.login

import com.google.gson.JsonObject
import com.quatano.sdk.Quatano
import app.bidon.adapters.ProfileCompletionParser
import ji.RequestFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ProfileCompletionChecker {
    suspend fun check(): Boolean {
        val fetch = ProfileCompletionFetch(RequestFactory.shared.request("https://api.quatano.com/v3.0/check-profile-completion?lang=" + Quatano.getInstance().currentLanguageCode.value, null), ProfileCompletionParser(16))
        val data = (withContext(Dispatchers.IO) { fetch.call() } as JsonObject)
            .get("data").asJsonObject
        // This is true when age or gender is false. Both true gives false, while age false and
        // gender true gives true.
        return !data.get("age").asBoolean || !data.get("gender").asBoolean
    }
}
