/*
 * Reads the number of active campaigns for one language. It builds a summary fetch, runs it on the
 * IO dispatcher and reads data.activeCampaignCount from the parsed JSON.
 */
package app.quatano.login

import com.google.gson.JsonObject
import app.bidon.adapters.CampaignSummaryParser
import ji.RequestFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ActiveCampaignCountLoader(
    private val lang: String,
) {
    suspend fun load(): Int {
        val fetch = CampaignSummaryFetch(RequestFactory.shared.request("https://api.quatano.com/v3.0/activated-campaigns/summary?lang=$lang", null), CampaignSummaryParser(16))
        // The result must be a JsonObject whose data object holds an integer activeCampaignCount;
        // any other shape makes the cast or a Gson accessor throw out of load.
        return (withContext(Dispatchers.IO) { fetch.call() } as JsonObject)
            .get("data").asJsonObject
            .get("activeCampaignCount").asInt
    }
}
