/*
 * Both buttons end in apply, which refreshes the screen's price adapter so the selection marks are
 * redrawn, then passes the chosen plan to the screen's own handler. activity is typed Object, and
 * instanceof tells the two screens apart.
 */
package app.galtenia.dialogs;

import org.linphone.ConfirmBottomDialog;

import numero.velnovan.numbers.details.GalteNiaForMobileAndTollFreeNumbersActivity;
import numero.velnovan.numbers.details.GalteNiaForSocialMediaActivity;
import numero.velnovan.numbers.details.prices.NumberSubscriptionPrice;

/**
 * Answers PurchaseRemainingDialog on a number's price list (the mobile and toll-free screen, or the
 * social media screen): confirm selects the yearly plan in the list instead of the one picked,
 * cancel applies the one picked.
 */
public final class PurchaseRemainingListener implements ConfirmBottomDialog.OnDialogClickListener {
    /**
     * Anything that is not a GalteNiaForMobileAndTollFreeNumbersActivity is cast to
     * GalteNiaForSocialMediaActivity in apply, so any other type throws there.
     */
    public final Object activity;
    public final NumberSubscriptionPrice yearly;
    public final NumberSubscriptionPrice picked;

    public PurchaseRemainingListener(Object activity, NumberSubscriptionPrice yearly, NumberSubscriptionPrice picked) {
        this.activity = activity;
        this.yearly = yearly;
        this.picked = picked;
    }

    @Override
    public void onConfirmClicked() {
        // The selection flags move before apply redraws the list, so the yearly row shows as
        // picked.
        picked.isSelected = false;
        yearly.isSelected = true;
        apply(yearly);
    }

    @Override
    public void onCancelClicked() {
        // The flags stay as they are, so picked keeps its mark.
        apply(picked);
    }

    private void apply(NumberSubscriptionPrice price) {
        if (activity instanceof GalteNiaForMobileAndTollFreeNumbersActivity) {
            GalteNiaForMobileAndTollFreeNumbersActivity screen = (GalteNiaForMobileAndTollFreeNumbersActivity) activity;
            // A screen whose adapter is not built yet still receives the plan through its handler.
            if (screen.pricesAdapter != null) screen.pricesAdapter.notifyDataSetChanged();
            screen.onSubscriptionPlanSelected(price);
        } else {
            GalteNiaForSocialMediaActivity screen = (GalteNiaForSocialMediaActivity) activity;
            if (screen.planAdapter != null) screen.planAdapter.notifyDataSetChanged();
            screen.onPriceSelected(price);
        }
    }
}
