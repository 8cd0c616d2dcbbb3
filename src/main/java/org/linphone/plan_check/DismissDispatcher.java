/*
 * Cancels a Handler callback that is still pending when a dialog is dismissed; both branches of
 * onDismiss end in removeCallbacks on the same Runnable.
 */
package org.linphone.plan_check;

import android.content.DialogInterface;
import android.os.Handler;

public final class DismissDispatcher implements DialogInterface.OnDismissListener {

    /**
     * Kind 0 goes through LocalPlanCheck.removePendingCallback, while any other value takes the
     * direct removeCallbacks path.
     */
    public final int kind;
    public final Handler handler;
    public final Runnable action;

    public DismissDispatcher(int kind, Handler handler, Runnable action) {
        this.kind = kind;
        this.handler = handler;
        this.action = action;
    }

    @Override
    public final void onDismiss(DialogInterface di) {
        Runnable action = this.action;
        Handler handler = this.handler;
        switch (kind) {
            case 0:
                LocalPlanCheck.removePendingCallback(handler, action, di);
                return;
            default:
                handler.removeCallbacks(action);
        }
    }
}
