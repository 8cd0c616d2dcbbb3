/*
 * Answers three unrelated callback interfaces, and kind decides which type target is cast to and
 * which method does anything; every other combination is a no-op. The cast happens only inside the
 * matching kind, so target must have the type that goes with the kind.
 */
package app.dispatch5;

import android.app.Dialog;
import android.view.View;

import app.credits.offers.CallingCreditOffersFragment;
import app.cyvaria.ConfirmationListener;
import billing.CompletionCallback;
import billing.ProductsUpdateListener;
import numero.support.TicketDetailsActivity;
import numero.virtualmobile.marketing.OffersActivity;

/**
 * Works on target by kind: 0 removes the image attached to a TicketDetailsActivity reply once the
 * user confirms; 5 closes a CallingCreditOffersFragment's progress when the store purchase ends
 * without one; 10 opens the calling credits of an OffersActivity once its purchase was consumed.
 */
public final class BundleHolder implements ConfirmationListener, ProductsUpdateListener, CompletionCallback {
    public final Object target;
    public final int kind;

    public BundleHolder(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onConfirmClicked() {
        if (kind == 0) {
            TicketDetailsActivity activity = (TicketDetailsActivity) target;
            // The image data and its name are cleared together, and the name label is hidden, so
            // the reply keeps no trace of the attachment.
            activity.imageBase64 = "";
            activity.imageFileName = "";
            activity.imageNameText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCancelClicked() {
    }

    @Override
    public void onProductsUpdated() {
        if (kind == 5) {
            Dialog progressDialog = ((CallingCreditOffersFragment) target).progressDialog;
            // The dialog is dismissed only when it exists and is still showing.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onComplete2() {
        if (kind == 10) {
            ((OffersActivity) target).openCallingCredits();
        }
    }
}
