/*
 * Pairs one HTTP request with an EmptyConsumer parser; call runs it through
 * executeAndGetResponseCloseable and returns the result untyped.
 */
package app.quatano.login

import app.bidon.adapters.EmptyConsumer
import app.net.HttpRequest
import cloudbridge.executeAndGetResponseCloseable

internal class EngagementFetch(
    private val request: HttpRequest,
    private val responseParser: EmptyConsumer
) {
    suspend fun call(): Any? = request.executeAndGetResponseCloseable(responseParser)
}
