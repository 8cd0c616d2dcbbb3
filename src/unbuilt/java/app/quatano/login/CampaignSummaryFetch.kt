/*
 * Pairs one request with a CampaignSummaryParser; call runs it through
 * executeAndGetResponseCloseable, and ActiveCampaignCountLoader casts the untyped result to
 * JsonObject.
 */
package app.quatano.login

import app.bidon.adapters.CampaignSummaryParser
import app.net.HttpRequest
import cloudbridge.executeAndGetResponseCloseable

internal class CampaignSummaryFetch(
    private val request: HttpRequest,
    private val responseParser: CampaignSummaryParser
) {
    suspend fun call(): Any? = request.executeAndGetResponseCloseable(responseParser)
}
