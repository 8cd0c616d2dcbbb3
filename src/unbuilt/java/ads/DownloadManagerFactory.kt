package ads

import android.content.Context
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import java.util.concurrent.Executors

/**
 * Creates the download manager with two worker threads and registers the listener.
 */
val DownloadManagerFactory = { context: Context, provider: oj.a_2,
                               cache: Cache,
                               upstream: HttpDataSource.Factory,
                               listener: nk.f_2 ->
    nk.h_2(context, provider, cache, upstream, Executors.newFixedThreadPool(2)).apply {
        // Switch the value to 1 and post the change to the internal handler
        if (this.j != 1) {
            this.j = 1
            // The counter f is incremented before message 4 is sent.
            this.f++
            this.c.obtainMessage(4, 1, 0).sendToTarget()
        }
        this.e.add(listener)
    }
}
