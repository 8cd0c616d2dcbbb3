/*
 * Builds a CacheDataSource factory that reads from the given cache and sends misses to the HTTP
 * upstream factory.
 */
package ads

import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource

val CacheDataSourceFactoryFunction = { cache: Cache, upstream: HttpDataSource.Factory ->
    CacheDataSource.Factory().apply {
        setCache(cache)
        // Reads the cache misses are served from here.
        setUpstreamDataSourceFactory(upstream)
        // No cache write sink: the cache is read only.
        setCacheWriteDataSinkFactory(null)
    }
}
