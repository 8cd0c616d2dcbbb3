package app.quatano.login

import app.bidon.adapters.ContextUtils
import ji.RequestFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CampaignsLoader(
    private val lang: String,
) {
    /**
     * Returns Nothing, so load never completes normally and callers must handle what it throws.
     */
    suspend fun load(): Nothing {
        val fetch = CampaignListFetch(RequestFactory.shared.request("https://api.quatano.com/v3.0/campaigns?lang=$lang", null), ContextUtils(16))
        // The fetched response always ends in the exception built from it.
        throw androidx.preference.d_2.n(withContext(Dispatchers.IO) { fetch.call() })
    }
}
