/*
 * Holds shared executor state: a main-thread handler, a single-thread background executor, a retry
 * limit of ten, and volatile slots for pending results and a pending task.
 */
package pollfish;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class AsyncExecutor {
    public final int maxRetries = 10;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public volatile List pendingResults;
    public ExecutorService executor;

    public final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
    public volatile Future pendingTask;
}
