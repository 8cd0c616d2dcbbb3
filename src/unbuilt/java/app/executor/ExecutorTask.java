/*
 * Pairs an executor with a stored object and a kind, then posts results through it. post wraps
 * this task and the given result in a runnable chosen by kind and hands that runnable to the
 * executor.
 */
package app.executor;

import java.util.concurrent.Executor;

public final class ExecutorTask {
    public final int kind;
    public final Executor executor;
    public final Object o;

    public ExecutorTask(Executor executor, Object obj, int i) {
        this.kind = i;
        this.executor = executor;
        this.o = obj;
    }


    // Hands the value to the executor through the runnable selected by kind.
    public final void post(Object res) {
        // Kind 0 selects the first runnable; every other value falls through to the second.
        switch (kind) {
            case 0:
                executor.execute(new androidx.recyclerview.widget.e_2(11, this, res));
                return;
            default:
                executor.execute(new com.ironsource.environment.thread.a_2(29, this, res));
                return;
        }
    }
}
