/*
 * Defers fetching the connection's response body stream until invoked, returning it untyped.
 */
package io.appmetrica.analytics.network.impl

import javax.net.ssl.HttpsURLConnection

internal class HttpsInputStreamSupplier(
    private val connection: HttpsURLConnection
) : () -> Any? {
    override fun invoke(): Any? = connection.inputStream
}
