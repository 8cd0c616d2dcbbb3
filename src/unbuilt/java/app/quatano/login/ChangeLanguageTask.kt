package app.quatano.login

import android.util.Log
import app.offer.OfferFormatter
import com.quatano.sdk.Quatano

/**
 * Updates the in-memory language code, persists it under "acmo_quatano_sdk_language", then
 * localizes; any exception is logged, never rethrown.
 */
internal suspend fun changeLanguageTask(sdk: Quatano, language: String) {
    try {
        sdk._currentLanguageCode.value = language
        sdk.preferences.edit().putString(
            "acmo_quatano_sdk_language",
            language
        ).apply()
        sdk.localizationService.localize(language)
        sdk.log("Language changed to: $language")
    } catch (e: Exception) {
        sdk.log(OfferFormatter.format(e, StringBuilder("Error changing language: ")), Log.ERROR)
    }
}
