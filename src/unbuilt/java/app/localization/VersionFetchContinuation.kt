/*
 * Runs api through ViewUtils.invokeSuspendable with versionCodec, whose op 1 decodes a
 * TranslationVersionResponse.
 */
package app.localization

import cloudbridge.ViewUtils
import app.net.HttpRequest

class VersionFetchContinuation(val api: HttpRequest) {
    suspend fun fetchVersion(): Any? {
        return ViewUtils.invokeSuspendable(api, TranslationCodec.versionCodec)
    }
}
