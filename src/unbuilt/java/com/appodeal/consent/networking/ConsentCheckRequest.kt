/*
 * Builds consent-check data from the repository and posts it as JSON to the consent manager check
 * endpoint. The response body is saved into form.html under the app cache directory.
 * ConsentFileLoader does the transfer and reports the consent status and CMP type from the
 * response. This class then turns them into consent information, asking ConsentInfoRequester for
 * an update when the type is Ump.
 */
package com.appodeal.consent.networking

import com.appodeal.ads.ext.jsonObject
import com.appodeal.ads.network.encoders.ext.encodeWith
import com.appodeal.consent.CmpType
import com.appodeal.consent.ConsentUpdateRequestParameters
import com.appodeal.consent.NonPersonalizedConsentInformation
import com.appodeal.consent.PersonalizedConsentInformation
import com.appodeal.consent.cache.CacheLoader
import com.appodeal.consent.ump.ConsentInfoRequester
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import support.AppContextProvider
import support.Logger

internal class ConsentCheckRequest(
    private val repository: ConsentRepository,
    private val parameters: ConsentUpdateRequestParameters,
    private val cache: CacheLoader,
) {
    suspend fun execute(): Result<Any> {
        val consentRequestData = repository.requestInfo(parameters, cache)
        val jsonString = consentRequestData.jsonObject().toString()

        // The JSON body is sent as UTF-8 bytes, and the same bytes are logged as text.
        val bytes = jsonString?.toByteArray(Charsets.UTF_8) ?: ByteArray(0)
        val context = AppContextProvider.get(parameters)
        val stackConsentDir = context.cacheDir.resolve("stack_consent_dir")
        val formOutputFile = File(stackConsentDir, "form.html")
        // A stale form.html is removed so the response is written fresh; if the file is absent,
        // the directory is created so the file can be opened for writing.
        if (formOutputFile.exists()) {
            formOutputFile.delete()
        } else {
            stackConsentDir.mkdirs()
        }

        val headers = mapOf("Content-Type" to listOf("application/json; charset=UTF-8"))
        Logger.log(
            "[FileLoader] --> POST https://a.appbaqend.com/consent_manager/check, request body: ${String(bytes)}",
            null
        )
        // Merge the request headers, keeping distinct values for keys that are already present
        val requestHeaders = LinkedHashMap<String, List<String>>()
        for ((key, value) in headers) {
            requestHeaders[key] = if (requestHeaders.containsKey(key)) {
                (value + (requestHeaders[key] ?: emptyList())).distinct()
            } else {
                value
            }
        }

        var connection: URLConnection? = null
        // The connection is opened inside try so the finally block disconnects it whether
        // postToFile returns or throws; if openConnection itself fails, connection stays null and
        // nothing is disconnected.
        val result = try {
            connection = URL("https://a.appbaqend.com/consent_manager/check").openConnection()
            ConsentFileLoader.postToFile(
                connection = connection,
                bs = bytes.encodeWith(emptyList()),
                map = LinkedHashMap(requestHeaders),
                file = formOutputFile
            )
        } finally {
            (connection as? HttpURLConnection)?.disconnect()
        }

        // Only a success is mapped; a failure Result from postToFile passes through unchanged.
        return result.map { consentResponse ->
            Logger.log("[FileLoader] - response: $consentResponse", null)
            when (consentResponse.type) {
                CmpType.Ump -> {
                    val info = ConsentInfoRequester().requestConsentInfoUpdate(parameters)
                    PersonalizedConsentInformation(info)
                }

                // For None the form file stays on disk and only the status from the response
                // header is kept.
                CmpType.None -> {
                    Logger.log("[FileLoader] - saved: ${formOutputFile.absolutePath}", null)
                    NonPersonalizedConsentInformation(
                        consentStatus = consentResponse.status
                    )
                }
            }
        }
    }
}
