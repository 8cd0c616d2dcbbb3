/*
 * Performs one POST on a prepared connection and reads the consent status and CMP type from the
 * response headers. A successful response body is streamed into a file. Steps run in a fixed
 * order: timeouts, method and headers, the optional body, then the response code, headers and
 * body. Errors are returned as a failed Result instead of thrown, mostly wrapped in
 * ConsentManagerError.
 */
package com.appodeal.consent.networking

import com.appodeal.ads.ext.asFailure
import com.appodeal.ads.ext.asSuccess
import com.appodeal.consent.CmpType
import com.appodeal.consent.ConsentManagerError
import com.appodeal.consent.ConsentStatus
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URLConnection
import support.Logger

internal object ConsentFileLoader {
    fun postToFile(
        connection: URLConnection,
        bs: ByteArray?,
        map: LinkedHashMap<String, List<String>>,
        file: File,
    ): Result<InfoUpdateResponse> {
        return try {
            connection.connectTimeout = 20_000
            connection.readTimeout = 20_000
            // For a connection that is not HTTP, no method is set and the response code below
            // falls back to -1, which ends as an InternalError.
            val httpURLConnection = connection as? HttpURLConnection
            httpURLConnection?.requestMethod = "POST"
            // A header with several values is sent as one property with the values joined by
            // semicolons, e.g. [a, b] becomes "a;b".
            for ((k, v) in map) connection.setRequestProperty(k, v.joinToString(";"))
            // A null body sends no output; a write failure is rethrown as RequestError and reaches
            // the outer catch.
            bs?.let {
                connection.doOutput = true
                var outputStream: BufferedOutputStream? = null
                try {
                    outputStream = BufferedOutputStream(connection.getOutputStream())
                    outputStream.write(it)
                } catch (e: Exception) {
                    throw ConsentManagerError.RequestError(cause = e)
                } finally {
                    outputStream?.flush()
                    outputStream?.close()
                }
            }
            // The file is created or truncated before the response code is known, so an error
            // response leaves it empty.
            val fileOutputStream = FileOutputStream(file)
            var inputStream: InputStream? = null
            try {
                val responseCode = httpURLConnection?.getResponseCode() ?: -1
                Logger.log("$LOG_PREFIX<-- POST $responseCode ${connection.url}", null)
                // Any code from 200 to 299 counts as success; e.g. 404 gives RequestError, 503
                // ServerError, and 302 or -1 InternalError.
                if (responseCode != 200 && responseCode !in 201..299) {
                    val cmError = "Response code: $responseCode"
                    val error = when (responseCode) {
                        in 400..499 -> ConsentManagerError.RequestError(cmError)
                        in 500..599 -> ConsentManagerError.ServerError(cmError)
                        else -> ConsentManagerError.InternalError(cmError)
                    }
                    error.asFailure()
                } else {
                    val headerFields = connection.headerFields.orEmpty()
                    // Missing or unrecognised header values fall back to ConsentStatus.Unknown and
                    // CmpType.None.
                    val statusName = headerFields["X-ConsentStatus"]?.firstOrNull()
                    val consentStatus = ConsentStatus.entries.firstOrNull {
                        it.statusName == statusName
                    } ?: ConsentStatus.Unknown
                    val typeName = headerFields["X-CMP-Type"]?.firstOrNull()
                    val cmpType = CmpType.entries.firstOrNull {
                        it.typeName == typeName
                    } ?: CmpType.None
                    inputStream = connection.getInputStream()
                    try {
                        val bArr = ByteArray(1024)
                        while (true) {
                            val read = inputStream.read(bArr)
                            if (read == -1) break
                            fileOutputStream.write(bArr, 0, read)
                        }
                    } catch (e: Throwable) {
                        val message = "POST $responseCode ${connection.url}"
                        Logger.log("$LOG_PREFIX<-- $message", e)
                        return ConsentManagerError.RequestError(message, e).asFailure()
                    } finally {
                        inputStream.close()
                    }
                    InfoUpdateResponse(consentStatus, cmpType).asSuccess()
                }
            } catch (e: Exception) {
                Logger.log("$LOG_PREFIX<-- POST ${connection.url}", e)
                ConsentManagerError.RequestError("POST ${connection.url}", e).asFailure()
            } finally {
                inputStream?.close()
                fileOutputStream.close()
            }
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    private const val LOG_PREFIX = "[FileLoader] "
}
