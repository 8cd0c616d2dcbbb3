/*
 * A deferred error report: the request's status code and message are captured when the task is
 * built, and delivered later on whatever thread runs it, usually through a Handler post. Every
 * branch casts the handler's callback to MultiTypeDelegate and calls onRequestError with the code
 * and message. Only the default branch also logs a profile-creation failure under the handler's
 * tag.
 */
package app.esim.task;

import android.util.Log;

import numero.app.delegates.MultiTypeDelegate;

public final class CallbackTask implements Runnable {
    public final int mode;
    public final ProfileHandler profileHandler;
    public final int code;
    public final String message;

    public CallbackTask(ProfileHandler profileHandler, int code, String message, int mode) {
        this.mode = mode;
        this.profileHandler = profileHandler;
        this.code = code;
        this.message = message;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Modes 0 and 1 take identical paths, and any other mode, such as 2, logs before
        // reporting.
        switch (this.mode) {
            case 0: {
                // The cast throws ClassCastException if the callback is not a MultiTypeDelegate.
                MultiTypeDelegate multiTypeDelegate = (MultiTypeDelegate) this.profileHandler.callback;
                String message = this.message;
                multiTypeDelegate.onRequestError(this.code, message);
                return;
            }
            case 1: {
                MultiTypeDelegate multiTypeDelegate = (MultiTypeDelegate) this.profileHandler.callback;
                String message = this.message;
                multiTypeDelegate.onRequestError(this.code, message);
                return;
            }
            default: {
                ProfileHandler profileHandler = this.profileHandler;
                Log.d(profileHandler.handler.tag, "Profile creation failed");
                MultiTypeDelegate multiTypeDelegate = (MultiTypeDelegate) profileHandler.callback;
                String message = this.message;
                multiTypeDelegate.onRequestError(this.code, message);
                return;
            }
        }
    }
}
