/*
 * Holds an untyped target and a kind, and run casts the target by kind. For every kind but 20, run
 * returns without doing anything.
 */
package androidx.appcompat.app;

import tasks.BundleCategoriesTask;

/**
 * A background step that the bundle list queues on its request's executor; kind 20
 * loads the bundle categories.
 */
public final class TaskStepRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public TaskStepRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // target must be a BundleCategoriesTask when kind is 20, or the cast throws
        // ClassCastException.
        if (kind == 20) {
            ((BundleCategoriesTask) target).load();
        }
    }
}
