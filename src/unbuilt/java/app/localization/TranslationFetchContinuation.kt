/*
 * Runs api through ViewUtils.invokeSuspendable with mapCodec, whose op 0 decodes a translation
 * map.
 */
package app.localization

import cloudbridge.ViewUtils
import app.net.HttpRequest

class TranslationFetchContinuation(val api: HttpRequest) {
    suspend fun fetchTranslations(): Any? {
        return ViewUtils.invokeSuspendable(api, TranslationCodec.mapCodec)
    }
}
