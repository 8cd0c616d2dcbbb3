/*
 * Reports a failed ProfileHandler request on the Handler's thread. It calls onError2 on the task's
 * callback, cast to MultiRoleHandler, always with code 0.
 */
package app.esim.task;

import numero.app.util.MultiRoleHandler;

public final class FailureNotifier implements Runnable {
    public final int kind;
    public final ProfileHandler task;

    public FailureNotifier(ProfileHandler task, int kind) {
        this.kind = kind;
        this.task = task;
    }
    
    @Override
    public final void run() {
        // ProfileHandler posts kind 0 for a non-200 reply and kind 1 when the request threw, so
        // only a bad status carries the connection-failure text.
        switch (this.kind) {
            case 0: {
                ((MultiRoleHandler) this.task.callback).onError2(0, "Failure in Connecting to Server");
                return;
            }
            default: {
                ((MultiRoleHandler) this.task.callback).onError2(0, "");
                return;
            }
        }
    }
}
