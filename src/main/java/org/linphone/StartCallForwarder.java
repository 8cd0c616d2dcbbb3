/*
 * Adapts two plan-check events, a number change and a processed start of a call, to static
 * LinphoneActivity methods. Each is given the OnStartMakeCall stored at construction.
 */
package org.linphone;

import org.linphone.plan_check.LocalPlanCheck;

// Plan-check listener; both callbacks are passed to LinphoneActivity with the same OnStartMakeCall.
public final class StartCallForwarder implements LocalPlanCheck.OnProcessdStartCallListener, LocalPlanCheck.OnNumberChangeListener {
    public final LinphoneActivity.OnStartMakeCall listener;

    public StartCallForwarder(LinphoneActivity.OnStartMakeCall listener) {
        this.listener = listener;
    }

    @Override
    public void onNumberChanged() {
        // No null check is made; a null listener is handed on as is.
        LinphoneActivity.onNumberChanged(this.listener);
    }

    @Override
    public void onProcessedStartCall() {
        LinphoneActivity.onProcessedStartCall(this.listener);
    }
}
