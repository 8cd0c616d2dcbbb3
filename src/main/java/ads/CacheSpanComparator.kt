/*
 * Orders cache spans by lastTouchTimestamp, least recently touched first; equal timestamps fall
 * back to CacheSpan's own compareTo.
 */
package ads

import com.google.android.exoplayer2.upstream.cache.CacheSpan

object CacheSpanComparator {
    val COMPARATOR: Comparator<CacheSpan> =
        Comparator { o1, o2 ->
            val lastAccessTimestamp1 = o1.lastTouchTimestamp
            val lastAccessTimestamp2 = o2.lastTouchTimestamp
            // Timestamps 5 and 9 give -1, so the older span sorts first.
            if (lastAccessTimestamp1 - lastAccessTimestamp2 == 0L) {
                o1.compareTo(o2)
            } else if (lastAccessTimestamp1 < lastAccessTimestamp2) -1 else 1
        }
}
