/*
 * Sets the headers this client's requests carry: platform, SDK version and content type, then
 * user, key, secret, secure-mode and Play Integrity values from the SDK's shared preferences. The
 * request is changed in place, and then the whole request is logged.
 */
package app.quatano.login

import com.quatano.sdk.Quatano
import app.net.HttpRequest

internal class HeaderInjector(private val request: HttpRequest) {
    suspend fun inject() {
        request.apply {
            addHeader("X-SDK-Platform", "Android")
            addHeader("X-SDK-Version", "3.3.0-1")
            addHeader("Content-Type", "application/json")
            val preferences = Quatano.getInstance().preferences
            // Requests whose URL path begins with "initialize" go out without X-User-ID. A stored
            // value that is missing becomes an empty header, not an absent one.
            if (!url.path.startsWith("initialize")) {
                headers["X-User-ID"] = preferences.getString("acmo_quatano_sdk_user_id", null).orEmpty()
            }
            headers["X-API-Key"] = preferences.getString("acmo_quatano_sdk_api_key", null).orEmpty()
            headers["X-API-Secret"] = preferences.getString("acmo_quatano_sdk_api_secret", null).orEmpty()
            headers["X-SDK-Platform"] = "Android"
            headers["X-SDK-Version"] = "3.3.0-1"
            headers["X-Secure-Mode"] = if (Quatano.getInstance().isSecure) "BASIC" else "PLAIN"
            headers["X-Play-Integrity"] =
                preferences.getString("acmo_quatano_sdk_play_integrity_token", "").orEmpty()
            Quatano.getInstance().log("Request headers set: $request")
        }
    }
}
