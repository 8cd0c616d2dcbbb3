/*
 * Runs a consent check under a 20-second coroutine timeout. Each call builds a fresh
 * ConsentCheckRequest with the same repository, parameters and cache, and an expiry is turned into
 * a TimeoutError failure.
 */
package com.appodeal.consent.networking

import com.appodeal.ads.ext.asFailure
import com.appodeal.consent.ConsentManagerError
import com.appodeal.consent.ConsentUpdateRequestParameters
import com.appodeal.consent.cache.CacheLoader
import kotlinx.coroutines.withTimeoutOrNull

internal class TimeoutConsentRequest(
    private val repository: ConsentRepository,
    private val parameters: ConsentUpdateRequestParameters,
    private val cache: CacheLoader,
) {
    suspend fun execute(): Result<Any> {
        // A Result from execute, success or failure, passes through; null here means the 20000 ms
        // limit ran out.
        return withTimeoutOrNull(timeMillis = 20_000) {
            ConsentCheckRequest(
                repository = repository,
                parameters = parameters,
                cache = cache,
            ).execute()
        } ?: ConsentManagerError.TimeoutError("$LOG_PREFIX- request timeout: 20000").asFailure()
    }

    companion object {
        private const val LOG_PREFIX = "[FileLoader] "
    }
}
