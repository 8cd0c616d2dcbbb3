/*
 * Uses ConfirmListener's two callbacks as tab picks: dismiss selects type "7" and confirm selects
 * "16". Each sets forwardType before loadForwardStatus, so the reload uses the new type.
 */
package app.callforward;

import app.ui3.ConfirmListener;

import numero.velnovan.forwardto.ForwardToActivity;

/**
 * The tabs of ForwardToActivity: the first shows follow-me forwarding (type "7"), the second
 * do-not-disturb (type "16"); each reads its status again.
 */
public final class ForwardStatusListener implements ConfirmListener {
    public final ForwardToActivity activity;

    public ForwardStatusListener(ForwardToActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.forwardType = "7";
        activity.loadForwardStatus();
    }

    @Override
    public void onConfirm() {
        activity.forwardType = "16";
        activity.loadForwardStatus();
    }
}
