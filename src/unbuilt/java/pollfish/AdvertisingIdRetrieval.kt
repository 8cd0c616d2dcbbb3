/*
 * Wraps an exception from advertising ID retrieval as an ErrorResult that carries it.
 */
package pollfish

internal data class AdvertisingIdRetrieval(val t: Exception) :
    ErrorResult(t)
