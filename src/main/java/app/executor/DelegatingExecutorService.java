/*
 * Implements ExecutorService by forwarding every call, unchanged, to one ThreadPoolExecutor held
 * in a public field. Submission, bulk invocation, shutdown and termination queries all reach the
 * same pool, so a task submitted here runs under that pool's threads, queue and rejection rules.
 * The class keeps no state of its own beyond the reference.
 */
package app.executor;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class DelegatingExecutorService implements ExecutorService {
    /**
     * Every method dereferences this field, so it must be assigned before the first call or that
     * call throws NullPointerException; replacing it later sends further calls to the new pool
     * while tasks already submitted stay with the old one.
     */
    public ThreadPoolExecutor delegate;


    @Override
    public final List invokeAll(Collection tasks) throws InterruptedException {
        // Blocks until every task has finished, returning futures in the iteration order of the
        // collection.
        return delegate.invokeAll(tasks);
    }

    @Override
    public final Object invokeAny(Collection tasks) throws InterruptedException, ExecutionException {
        return delegate.invokeAny(tasks);
    }

    @Override
    public final Future submit(Callable task) {
        return delegate.submit(task);
    }

    @Override
    public final List invokeAll(Collection tasks, long timeout, TimeUnit unit) throws InterruptedException {
        return delegate.invokeAll(tasks, timeout, unit);
    }

    @Override
    public final Object invokeAny(Collection tasks, long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.invokeAny(tasks, timeout, unit);
    }


    @Override
    public final Future submit(Runnable runnable, Object obj) {
        return delegate.submit(runnable, obj);
    }

    @Override
    public final Future submit(Runnable r) {
        return delegate.submit(r);
    }

    @Override
    public final boolean awaitTermination(long l, TimeUnit timeUnit) throws InterruptedException {
        // Returns false if the pool has not terminated when the timeout elapses, and true once it
        // has; it does not start a shutdown itself.
        return delegate.awaitTermination(l, timeUnit);
    }

    @Override
    public final void execute(Runnable runnable) {
        delegate.execute(runnable);
    }

    @Override
    public final boolean isShutdown() {
        return delegate.isShutdown();
    }

    @Override
    public final boolean isTerminated() {
        return delegate.isTerminated();
    }

    @Override
    public final void shutdown() {
        delegate.shutdown();
    }

    @Override
    public final List shutdownNow() {
        // Returns the tasks that were still queued and never started; running tasks are only
        // interrupted.
        return delegate.shutdownNow();
    }

}
