/*
 * Pairs one request with a ProfileCompletionParser; call runs it through
 * executeAndGetResponseCloseable, and ProfileCompletionChecker casts the untyped result to
 * JsonObject.
 */
package app.quatano.login

import app.bidon.adapters.ProfileCompletionParser
import app.net.HttpRequest
import cloudbridge.executeAndGetResponseCloseable

internal class ProfileCompletionFetch(
    private val request: HttpRequest,
    private val responseParser: ProfileCompletionParser
) {
    suspend fun call(): Any? = request.executeAndGetResponseCloseable(responseParser)
}
