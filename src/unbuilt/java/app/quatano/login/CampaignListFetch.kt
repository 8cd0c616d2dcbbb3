/*
 * Pairs one HTTP request with a ContextUtils parser; call runs the request through
 * executeAndGetResponseCloseable and returns the result untyped.
 */
package app.quatano.login

import app.bidon.adapters.ContextUtils
import app.net.HttpRequest
import cloudbridge.executeAndGetResponseCloseable

internal class CampaignListFetch(
    private val request: HttpRequest,
    private val responseParser: ContextUtils
) {
    suspend fun call(): Any? = request.executeAndGetResponseCloseable(responseParser)
}
