/*
 * Wraps a NumberDetailsTask. The constructor sets the number, routes the task's callback to
 * listener and queues a NumberDetailsRunnable on the task's executor. listener is read only when
 * the reply arrives, so it may be set after construction. A reply that arrives while it is still
 * null is dropped.
 */
package tasks;

import numbers.list.NumberCallback;
import numbers.list.NumberDetailsRunnable;
import numbers.list.NumberDetailsTask;

import numero.api.ActivityCallback;
import numero.base.BaseActivity;

/**
 * Loads the details of one of the user's numbers (the request of {@link NumberDetailsTask}); starts
 * at once. The reply reaches {@link #listener} on the main thread, or null when the server could
 * not be read.
 */
public final class NumberFetchTask {
    public ActivityCallback listener;
    public final NumberCallback callback;
    public final String number;

    public NumberFetchTask(BaseActivity activity, String number, NumberCallback callback) {
        this.number = number;
        this.callback = callback;
        NumberDetailsTask task = new NumberDetailsTask(activity);
        task.number = number;
        task.callback = response -> {
            if (listener != null) {
                listener.onResponse(response);
            }
        };
        task.executor.execute(new NumberDetailsRunnable(task, 0));
    }
}
