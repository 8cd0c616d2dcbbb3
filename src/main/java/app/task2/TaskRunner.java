/*
 * Runnable that performs one task on the target chosen by kind.
 */
package app.task2;

import tasks.BundleLandingTask;

/**
 * Runs one background task on its executor, selected by kind: 2 loads a bundle landing.
 */
public final class TaskRunner implements Runnable {
    public final Object target;
    public final int kind;

    public TaskRunner(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only kind 2 does anything, casting target to BundleLandingTask; every other kind returns
        // without doing work.
        switch (kind) {
            case 2:
                ((BundleLandingTask) target).load();
                break;
        }
    }
}
