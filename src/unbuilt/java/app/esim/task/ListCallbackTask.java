/*
 * A deferred profile-list result: the status code is captured at construction and delivered to the
 * handler's ProfileListCallback when the task runs.
 */
package app.esim.task;

import callbacks.ProfileListCallback;
import profiles.ProfileHandlerFinish;

import java.util.ArrayList;

public final class ListCallbackTask implements Runnable {
    public final int mode;
    public final ProfileHandlerFinish profileHandler;
    public final int code;

    public ListCallbackTask(ProfileHandlerFinish profileHandler, int code, int mode) {
        this.mode = mode;
        this.profileHandler = profileHandler;
        this.code = code;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Mode 0 reports success with the code and a new empty list. Any other mode reports
        // failure with the code and a fixed message.
        switch (this.mode) {
            case 0: {
                ProfileListCallback callback = (ProfileListCallback) this.profileHandler.callback;
                ArrayList list = new ArrayList<>();
                callback.onResponse(this.code, list);
                return;
            }
            default:
                ((ProfileListCallback) this.profileHandler.callback).onResponseFailure(this.code, "Failure in Connecting to Server");
                return;
        }
    }
}
