/*
 * Sends a JSON POST to the configured host and reports the outcome to a callback as a status plus
 * an order-info response. setEnvironment fills the shared base address that post prepends to every
 * path, so it must run first. post does blocking network I/O on the calling thread and invokes the
 * callback on that same thread.
 */
package team.opay.business.cashier.sdk

import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.io.BufferedReader
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import team.opay.business.cashier.sdk.api.HttpResponse
import team.opay.business.cashier.sdk.api.OrderInfo
import team.opay.business.cashier.sdk.api.RequestHeader
import team.opay.business.cashier.sdk.api.Status

object HttpPoster {
    /**
     * Stays empty until setEnvironment runs; the URL is then just requestUrl, and a relative path
     * fails to parse before the try block, so the caller gets the exception instead of a callback.
     */
    private var baseUrl: String = ""
    fun post(
        requestUrl: String,
        header: RequestHeader,
        params: String,
        callback: ((Status, HttpResponse<OrderInfo?>) -> Unit)?
    ) {
        val builder = StringBuilder()
        val url = URL(buildString { baseUrl.also { append(it).append(requestUrl) } })
        println("requestUrl = $url")
        var httpConn: HttpURLConnection? = null
        try {
            httpConn = url.openConnection() as HttpURLConnection
            httpConn.requestMethod = "POST"
            httpConn.setConnectTimeout(60 * 1000)
            httpConn.setReadTimeout(60 * 1000)
            httpConn.useCaches = false
            httpConn.doOutput = true
            httpConn.doInput = true
            // With empty params nothing is configured or sent, and no callback fires; the
            // connection is only disconnected.
            if (params.isNotEmpty()) {
                with(httpConn) {
                    // Headers must be set before outputStream is opened, because opening it
                    // connects and later property changes are rejected.
                    setRequestProperty("Content-Type", "application/json; utf-8")
                    setRequestProperty("Authorization", "Bearer ${header.publicKey}")
                    setRequestProperty("MerchantId", header.merchantId)
                    setRequestProperty("ClientSource", "AndroidSDK")
                }
                val outputStream = DataOutputStream(httpConn.outputStream)
                outputStream.write(params.toByteArray(Charsets.UTF_8))
                outputStream.flush()
                // Reading responseCode completes the request; any status other than exactly 200,
                // including other 2xx codes, takes the error branch at the end.
                if (httpConn.responseCode == 200) {
                    var inputStream: DataInputStream? = null
                    var inputStreamReader: InputStreamReader? = null
                    var reader: BufferedReader? = null
                    try {
                        inputStream = DataInputStream(httpConn.inputStream)
                        inputStreamReader = InputStreamReader(inputStream, "UTF-8")
                        reader = BufferedReader(inputStreamReader)
                        reader.forEachLine { builder.append(it) }
                    } catch (e: Exception) {
                        Logger2.logError("HttpPostUtils doPost error: $e")
                        callback?.invoke(
                            Status.ERROR,
                            HttpResponse(
                                data = null, code = httpConn.responseCode.toString(), message = "Network error"
                            )
                        )
                        // Returning here still runs both finally blocks, so the streams are closed
                        // and the connection is disconnected.
                        return
                    } finally {
                        try {
                            reader?.close()
                            inputStreamReader?.close()
                            inputStream?.close()
                        } catch (ex: IOException) {
                            Logger2.logError("HttpPostUtils doPost error: $ex")
                        }
                    }
                    // Gson returns null for an empty body and throws JsonParseException for
                    // malformed JSON; both end as null and take the error path below.
                    val responseResult = try {
                        Gson().fromJson(
                            builder.toString(), HttpResponse::class.java
                        )
                    } catch (e: JsonParseException) {
                        null
                    }
                    if (responseResult == null) {
                        callback?.invoke(
                            Status.ERROR,
                            HttpResponse(
                                data = null, code = httpConn.responseCode.toString(), message = "Network error"
                            )
                        )
                        return
                    }
                    // Success needs code "00000" and a non-null payload; parsing with the raw
                    // class drops the type argument, so data is a generic Gson structure that is
                    // turned back into JSON and read as OrderInfo.
                    if (responseResult.code == "00000" && responseResult.data != null) {
                        val info = Gson().fromJson(
                            Gson().toJson(responseResult.data), OrderInfo::class.java
                        )
                        callback?.invoke(
                            Status.SUCCESS,
                            HttpResponse(
                                data = info,
                                code = responseResult.code,
                                message = responseResult.message
                            )
                        )
                    } else {
                        // Forwards the server's own code and message, for example a non-"00000"
                        // code or a "00000" reply without data.
                        callback?.invoke(
                            Status.ERROR,
                            HttpResponse(data = null, code = responseResult.code, message = responseResult.message)
                        )
                    }
                } else {
                    // Here code is the HTTP status as text, for example 500 becomes "500".
                    callback?.invoke(
                        Status.ERROR,
                        HttpResponse(
                            data = null, code = httpConn.responseCode.toString(), message = "Network error"
                        )
                    )
                }
            }
        } catch (e: IOException) {
            // IOExceptions are printed here and reported through the callback.
            e.printStackTrace()
            // No status is known at this point, so code is empty.
            callback?.invoke(
                Status.ERROR,
                HttpResponse(data = null, code = "", message = "Network error")
            )
        } finally {
            // Runs on every exit path, including the early returns in the read branch.
            httpConn?.disconnect()
        }
    }

    /**
     * The exact code "EG" gets its own live and sandbox hosts; every other code, including
     * lowercase "eg", uses the other pair.
     */
    fun setEnvironment(isTestMode: Boolean, countryCode: String) {
        baseUrl = when(isTestMode) {
            false -> {
                when(countryCode) {
                    "EG" -> "https://api.opaycheckout.com"
                    else -> "https://liveapi.opaycheckout.com"
                }
            }
            true -> {
                when(countryCode) {
                    "EG" -> "https://sandboxapi.opaycheckout.com"
                    else -> "https://testapi.opaycheckout.com"
                }
            }
        }
    }
}
