package com.appodeal.ads.analytics.breadcrumbs;

import app.continuation.f0_2;

import app.core4.n;

/**
 * Records breadcrumbs asynchronously in the scope of the pending holder.
 */
public final class BreadcrumbRecorder {
    /**
     * One shared instance, so every breadcrumb goes through the same pending holder.
     */
    public static final BreadcrumbRecorder INSTANCE = new BreadcrumbRecorder();
    public final n pending = new n(4);

    /**
     * Enqueue a breadcrumb block; it is handled by a coroutine launched in the pending holder's scope.
     *
     * @param block Breadcrumb block to enqueue.
     */
    public final void enqueue(l70.a_2 block) {
        n pending = this.pending;
        // The block is handed to a job, not run here, so enqueue returns before the block
        // executes.
        BreadcrumbEnqueueJob job = new BreadcrumbEnqueueJob(pending, block, null);
        f0_2.F((ha0.c_2) pending.c, null, null, job, 3);
    }
}
