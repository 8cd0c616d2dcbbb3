/*
 * Reports the result of ProfileHandler's ticket POST to its callback on the Handler's thread and
 * forwards the status code.
 */
package app.esim.task;

public final class ObjectResultTask implements Runnable {
    public final int kind;
    public final ProfileHandler task;
    public final int responseCode;

    public ObjectResultTask(ProfileHandler task, int responseCode, int kind) {
        this.kind = kind;
        this.task = task;
        this.responseCode = responseCode;
    }
    
    @Override
    public final void run() {
        // Kind 0 follows a 201 reply and passes a fresh placeholder Object as the success value;
        // any other kind reports the connection-failure text.
        switch (this.kind) {
            case 0: {
                this.task.callback.onSuccess2(this.responseCode, new Object());
                return;
            }
            default: {
                this.task.callback.onError2(this.responseCode, "Failure in Connecting to Server");
                return;
            }
        }
    }
}
