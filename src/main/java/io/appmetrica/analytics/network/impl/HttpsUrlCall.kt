/*
 * Performs one blocking HTTPS request described by a Request, applying timeouts, caching, redirect
 * and socket-factory settings from the NetworkClient, and reports failures inside the returned
 * Response rather than throwing them. execute opens the connection and runs configureConnection.
 * It then sends a POST body if there is one, and reads the status, headers, body and error stream
 * before disconnecting.
 */
package io.appmetrica.analytics.network.impl

import io.appmetrica.analytics.network.internal.Call
import io.appmetrica.analytics.network.internal.NetworkClient
import io.appmetrica.analytics.network.internal.Request
import io.appmetrica.analytics.network.internal.Response
import java.net.URL
import javax.net.ssl.HttpsURLConnection

internal class HttpsUrlCall internal constructor(
    private val client: NetworkClient,
    private val request: Request,
    private val connector: d,
) : Call {

    constructor(client: NetworkClient, request: Request) : this(client, request, d())

    override fun execute(): Response {
        // A malformed URL or a failed open returns at once with a Response holding only the
        // exception; nothing was connected, so nothing needs disconnecting.
        val connection = runCatching {
            URL(request.url).openConnection()
        }.getOrElse { exception ->
            return Response(exception)
        }

        // A plain http URL yields a non-HTTPS connection and is rejected here, since the stream
        // suppliers and sslSocketFactory need an HttpsURLConnection.
        if (connection !is HttpsURLConnection) {
            return Response(
                IllegalArgumentException("Connection created for ${request.url} does not represent https connection")
            )
        }

        // These defaults reach the Response if a step throws. For example, a timeout at
        // responseCode leaves code 0, empty arrays, null headers, isSuccessful false and error
        // set.
        var responseCode = 0
        var responseData = ByteArray(0)
        var errorData = ByteArray(0)
        var responseHeaders: Map<String, MutableList<String>>? = null
        var isSuccessful = false
        var error: Throwable? = null
        try {
            // Must run before outputStream or responseCode, because HttpsURLConnection refuses
            // property changes once it has connected.
            configureConnection(connection)

            // Only an exact "POST" sends request.body. doOutput must be set before outputStream is
            // requested, and use closes the stream after writing.
            if (request.method == "POST") {
                connection.doOutput = true
                val outputStream = connection.outputStream
                outputStream?.use {
                    it.write(request.body)
                    it.flush()
                }
            }

            responseCode = connection.responseCode
            connection.headerFields.let { responseHeaders = it }

            // Each supplier fetches its stream only when invoked, and both reads pass
            // client.maxResponseSize.
            responseData = e.a(
                client.maxResponseSize,
                HttpsInputStreamSupplier(connection),
            )
            errorData = e.a(
                client.maxResponseSize,
                HttpsErrorStreamSupplier(connection),
            )
            isSuccessful = true
        } catch (e: Throwable) {
            error = e
        }

        // Disconnect failures are ignored so the collected result is still returned.
        try {
            connection.disconnect()
        } catch (_: Throwable) {
        }

        return Response(
            isSuccessful,
            responseCode,
            responseData,
            errorData,
            responseHeaders,
            error,
        )
    }

    fun configureConnection(connection: HttpsURLConnection) {
        for (header in request.headers) {
            connection.addRequestProperty(header.key, header.value)
        }
        // Each null client setting leaves the connection's own default in place.
        client.readTimeout?.let { connection.readTimeout = it }
        client.connectTimeout?.let { connection.connectTimeout = it }
        client.useCaches?.let { connection.useCaches = it }
        client.instanceFollowRedirects?.let { connection.instanceFollowRedirects = it }
        connection.requestMethod = request.method
        client.sslSocketFactory?.let { connection.sslSocketFactory = it }

    }
}
