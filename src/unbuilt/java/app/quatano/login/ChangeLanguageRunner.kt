/*
 * Passes the language code to sdk.changeLanguage and logs any exception at error level instead of
 * letting it propagate.
 */
package app.quatano.login

import android.util.Log
import app.offer.OfferFormatter
import com.quatano.sdk.Quatano

internal suspend fun changeLanguageRunner(sdk: Quatano, language: String) {
    try {
        sdk.changeLanguage(language)
    } catch (e: Exception) {
        sdk.log(OfferFormatter.format(e, StringBuilder("Exception during changeLanguage: ")), Log.ERROR)
    }
}
