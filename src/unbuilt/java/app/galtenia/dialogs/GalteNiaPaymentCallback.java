/*
 * ConfirmListener tied to one activity. On dismiss it resets the activity's plan purchase UI to
 * its unselected state and rebuilds the price list. On confirm it hands off to the activity's
 * confirmSelection.
 */
package app.galtenia.dialogs;

import android.view.View;

import app.ui3.ConfirmListener;
import numero.velnovan.numbers.details.GalteNiaForSocialMediaActivity;

import org.linphone.R;

public final class GalteNiaPaymentCallback implements ConfirmListener {
    public final GalteNiaForSocialMediaActivity activity;

    public GalteNiaPaymentCallback(GalteNiaForSocialMediaActivity activity) {
        this.activity = activity;
    }

    /**
     * Hides the add-on section, clears the selected plan, price state and adapter selection, then
     * calls setupPriceList. The purchase controls are made visible again and the receiving-calls
     * text is restored.
     */
    @Override public void onDismiss() {
        activity.addonContainer.setVisibility(View.GONE);
        activity.selectedLocalPlan = null;
        activity.priceHelper.reset();
        activity.subscribeContainer.setVisibility(View.VISIBLE);
        activity.buyButton.setVisibility(View.VISIBLE);
        if (activity.planAdapter != null) activity.planAdapter.clearSelection();
        activity.setupPriceList();
        activity.receivingCallsText.setText(R.string.receiving_calls_amp_sms_is_free_on_all_numbers);
    }

    @Override public void onConfirm() {
        activity.confirmSelection();
    }
}
