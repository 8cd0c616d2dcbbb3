/*
 * Delivers the outcome of ProfileHandler's transaction-history request to its callback, cast to
 * RechargeHolder, on the Handler's thread, together with the HTTP status code.
 */
package app.esim.task;

import ads.RechargeHolder;

import java.util.ArrayList;

public final class ListResultTask implements Runnable {
    public final int kind;
    public final ProfileHandler task;
    public final int responseCode;

    public ListResultTask(ProfileHandler task, int responseCode, int kind) {
        this.kind = kind;
        this.task = task;
        this.responseCode = responseCode;
    }
    
    @Override
    public final void run() {
        // Kind 0 follows a 204 reply and reports success with an empty list; any other kind
        // reports the connection-failure message.
        switch (this.kind) {
            case 0: {
                ((RechargeHolder) this.task.callback).onSuccess2(this.responseCode, new ArrayList());
                return;
            }
            default: {
                ((RechargeHolder) this.task.callback).onError2(this.responseCode, "Failure in Connecting to Server");
                return;
            }
        }
    }
}
