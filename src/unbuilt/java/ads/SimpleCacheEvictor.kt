/*
 * Tracks cached spans and their total byte size, evicting spans in set order while the total plus
 * a requested amount exceeds maxBytes. addSpan and removeSpan keep currentSize in step with the
 * set.
 */
package ads

import com.google.android.exoplayer2.upstream.cache.CacheSpan
import java.util.TreeSet

class SimpleCacheEvictor(
    val maxBytes: Long,
    val evictUrlCallback: EvictUrlCallback,
) {
    val evictionPolicy : () -> TreeSet<CacheSpan> = ServiceDefaults.INSTANCE
    var currentSize : Long = 0
    /**
     * Created on first use from evictionPolicy, which supplies the set and its ordering.
     */
    val spans: Lazy<TreeSet<CacheSpan>> = lazy {
        evictionPolicy()
    }

    /**
     * Example: maxBytes 100, currentSize 90, requiredSpace 20 evicts until currentSize is 80 or
     * less, or the set is empty.
     */
    fun evictToFit(cache: el.b_2, requiredSpace: Long) {
        // Evict spans in set order until the requested space fits.
        while (currentSize + requiredSpace > maxBytes && spans.value.isNotEmpty()) {
            val spanToEvict = spans.value.first()
            Logger2.logDebug("evictCache() - ${spanToEvict.key}", null)
            (cache as el.u_2).k(spanToEvict)
            // Also evicts the callback entry whose uri equals the span key.
            val entry = CollectionUtils.toList(evictUrlCallback.getEntries()).firstOrNull { it.uri == spanToEvict.key }
            if (entry != null) {
                evictUrlCallback.evict(entry)
            }
        }
    }

    fun addSpan(cache: el.u_2, span: el.v_2) {
        spans.value.add(span)
        currentSize += span.length
        // Zero extra space trims the total back under maxBytes after adding.
        evictToFit(cache, 0)
    }

    fun removeSpan(cache: el.u_2, span: CacheSpan) {
        spans.value.remove(span)
        currentSize -= span.length
    }

}
