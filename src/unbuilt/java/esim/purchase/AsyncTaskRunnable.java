/*
 * Runs the task's doInBackground() on whichever thread executes this runnable, then posts a
 * BackgroundTaskRunnable wrapping this one through the task's handler, where the stored result
 * reaches the task's listener.
 */
package esim.purchase;

public final class AsyncTaskRunnable implements Runnable {
    public final StripeLinkTask task;
    public final int kind;

    public AsyncTaskRunnable(StripeLinkTask task, int i) {
        this.kind = i;
        this.task = task;

    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                StripeLinkTask currentTask = this.task;
                currentTask.doInBackground();
                currentTask.handler.post(new BackgroundTaskRunnable(this, 0));
                break;
            default:
                StripeLinkTask backgroundTask = this.task;
                backgroundTask.doInBackground();
                backgroundTask.handler.post(new BackgroundTaskRunnable(this, 1));
                break;
        }
    }
}
