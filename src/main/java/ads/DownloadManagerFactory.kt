/*
 * Builds an ExoPlayer DownloadManager that stores downloaded data in the given cache, keeps
 * download records through the database provider, fetches over the HTTP factory and reports to the
 * listener. Each call creates a new two-thread pool for the download work.
 */
package ads

import android.content.Context
import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import java.util.concurrent.Executors

val DownloadManagerFactory = { context: Context, provider: DatabaseProvider,
                               cache: Cache,
                               upstream: HttpDataSource.Factory,
                               listener: DownloadManager.Listener ->
    DownloadManager(context, provider, cache, upstream, Executors.newFixedThreadPool(2)).apply {
        // One download at a time; the setter posts the change to the internal handler
        setMaxParallelDownloads(1)
        // The listener is attached before the manager is returned, so the caller gets it already
        // registered.
        addListener(listener)
    }
}
