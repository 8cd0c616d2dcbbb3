/*
 * Confirm-dialog listener for the GalteNia screen: confirming shows the purchase view, and
 * dismissing returns the screen to price selection without a local plan.
 */
package app.galtenia.dialogs;

import android.view.View;

import jf0.PriceListAdapter;
import app.ui3.ConfirmListener;
import numero.velnovan.numbers.details.GalteNia;

import org.linphone.R;

public final class GalteNiaCallback implements ConfirmListener {
    public final GalteNia outer;

    @Override
    public final void onDismiss() {
        // Dismissing undoes a local-plan choice. It hides the add-on area, clears localPlan and
        // the card, shows subscribe and buy, clears any adapter selection and rebuilds the price
        // list.
        GalteNia details = outer;
        details.addonContainer.setVisibility(View.GONE);
        details.localPlan = null;
        details.priceController.hideCard();
        details.subscribeContainer.setVisibility(View.VISIBLE);
        details.buyButton.setVisibility(View.VISIBLE);
        PriceListAdapter adapter = details.pricesAdapter;
        if (adapter != null) {
            adapter.clearSelection();
        }
        details.populatePriceList();
        details.receivingCallsText.setText(R.string.receiving_calls_amp_sms_is_free_on_all_numbers);
    }

    @Override
    public final void onConfirm() {
        outer.showPurchaseView();
    }

    public GalteNiaCallback(GalteNia _outer) {
        super();
        outer = _outer;
    }
}
