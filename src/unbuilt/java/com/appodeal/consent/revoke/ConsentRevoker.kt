/*
 * Revokes stored consent in one of two ways, chosen by the type of the consent information. For
 * personalized consent it resets the UMP consent state. For non-personalized consent it loads the
 * given cache on the IO dispatcher and then runs a clear step for each entry in the shared
 * CacheHolder. Any thrown error comes back as a failed Result instead of propagating.
 */
package com.appodeal.consent.revoke

import android.content.Context
import com.appodeal.consent.ConsentInformation
import com.appodeal.consent.NonPersonalizedConsentInformation
import com.appodeal.consent.PersonalizedConsentInformation
import com.appodeal.consent.cache.CacheHolder
import com.appodeal.consent.cache.CacheLoader
import com.appodeal.consent.cache.ClearEntryCoroutine
import com.appodeal.consent.cache.LoadCacheCoroutine
import com.google.android.ump.UserMessagingPlatform
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConsentRevoker {
    suspend fun revoke(context: Context, information: ConsentInformation, cache: CacheLoader): Result<Unit> {
        return try {
            when (information) {
                is PersonalizedConsentInformation -> {
                    // Uses the passed context directly, while the non-personalized branch switches
                    // to the application context.
                    UserMessagingPlatform.getConsentInformation(context).reset()
                }
            
                is NonPersonalizedConsentInformation -> {
                    // Loads the local consent cache, then clears every stored entry
                    withContext(Dispatchers.IO) {
                        cache.load(context.applicationContext)
        
                        withContext(Dispatchers.IO) {
                            LoadCacheCoroutine(cache)
                        }
        
                        // CacheHolder is shared state, read only after the load steps above have
                        // finished; if it has no entries, nothing is cleared.
                        CacheHolder.entries.value.forEach {
                            withContext(Dispatchers.IO) {
                                ClearEntryCoroutine(it, cache)
                            }
                        }
                    }
                }
            }
            // Success is reached only after the chosen branch completes without throwing.
            Result.success(Unit)
        } catch (e: Throwable) {
            // Any Throwable from UMP or the cache steps becomes Result.failure, so callers inspect
            // the Result instead of catching.
            Result.failure(e)
        }
    }
}
