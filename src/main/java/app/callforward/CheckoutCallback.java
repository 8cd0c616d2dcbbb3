/*
 * Handles two unrelated results through one callback, picked by kind. Kind 5 refreshes the home
 * balance after a credited purchase. Any other kind treats target as ForwardToActivity and reports
 * the voicemail change, the only path that reads arg.
 */
package app.callforward;

import android.view.View;

import app.model.BaseResponse2;

import com.android.billingclient.api.Purchase;

import app.numbers.dialogs.CategoryDialogListener;
import numero.api.ActivityCallback;
import numero.api.BalanceApi;
import numero.velnovan.forwardto.ForwardToActivity;
import numero.virtualmobile.MainActivity;

import org.linphone.R;

/**
 * Results of a change that was sent: kind 0 the voicemail switch of ForwardToActivity (arg is the
 * "1"/"0" that was sent), kind 5 the recharge of an unacknowledged purchase found by MainActivity.
 */
public final class CheckoutCallback implements ActivityCallback {
    /**
     * Only 5 is special; every other value, not just 0, takes the forwarding path.
     */
    public final int kind;
    public final Object target;
    public final Object arg;

    public CheckoutCallback(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void onResponse(BaseResponse2 response) {
        if (kind == 5) {
            // The balance shown on the home is read again once the purchase is credited.
            if (response != null && response.isSuccess()) {
                // A new BalanceApi is made on the same screen and given a kind 2 listener. A
                // failed or null response skips the refresh.
                new BalanceApi((MainActivity) target).listener = new CategoryDialogListener((MainActivity) target, 2);
            }
            return;
        }
        ForwardToActivity activity = (ForwardToActivity) target;
        // The spinner is hidden first, whatever the outcome.
        activity.loadingIndicator.setVisibility(View.GONE);
        // On failure the switch is set back. A sent "1" turns it off again, while "0" or any other
        // arg, null included, turns it on.
        if (response != null && response.isSuccess()) {
            activity.showMessageDialog(activity.getString(R.string.success), response.getMessage(), R.drawable.success);
        } else {
            // The switch goes back to what it was before the change was sent.
            activity.voicemailSwitch.setChecked(!"1".equals(arg));
            // A null response has no message, so a local fallback text is shown instead.
            String msg = response == null ? activity.getString(R.string.something_went_wrong) : response.getMessage();
            activity.showMessageDialog(activity.getString(R.string.alert), msg, R.drawable.alert_img_3);
        }
    }
}
