package ads

import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource

/**
 * Builds a cache-backed factory reading through the cache with the given upstream HTTP factory.
 */
val CacheDataSourceFactoryFunction = { cache: Cache, upstream: HttpDataSource.Factory ->
    CacheDataSource.Factory().apply {
        this.a = cache
        this.d = upstream
        // Sets the flag field c to true on the factory.
        this.c = true
    }
}
