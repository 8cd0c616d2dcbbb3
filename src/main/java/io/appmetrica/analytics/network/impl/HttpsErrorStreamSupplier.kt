/*
 * Defers fetching the connection's error stream until invoked, returning it untyped.
 */
package io.appmetrica.analytics.network.impl

import javax.net.ssl.HttpsURLConnection

internal class HttpsErrorStreamSupplier(
    private val connection: HttpsURLConnection
) : () -> Any? {
    override fun invoke(): Any? = connection.errorStream
}
