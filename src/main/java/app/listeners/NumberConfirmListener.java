/*
 * Answers the two buttons of a confirm dialog on the mobile and toll-free number screen. Confirm
 * hands control back to the screen's subscription loading. Edit sends the user to
 * ChangeNumberActivity with the current login number.
 */
package app.listeners;

import android.content.Intent;

import numero.assistant.auth.ChangeNumberActivity;
import numero.assistant.callbacks.ConfirmDialogListener;
import numero.velnovan.numbers.details.GalteNiaForMobileAndTollFreeNumbersActivity;

/**
 * Kind 4: the mobile and toll-free screen's use-this-number dialog. Confirming goes on with the
 * purchase; editing opens the change-number screen with the login number.
 */
public final class NumberConfirmListener implements ConfirmDialogListener {
    public final GalteNiaForMobileAndTollFreeNumbersActivity activity;
    public final int kind;

    public NumberConfirmListener(GalteNiaForMobileAndTollFreeNumbersActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onConfirmClicked() {
        activity.loadSubscriptionDetails();
    }

    @Override
    public void onEditClicked() {
        Intent intent = new Intent(activity, ChangeNumberActivity.class);
        // The login number is read at click time, so any change made to it after the dialog opened
        // is the value sent.
        intent.putExtra("oldNumber", activity.loginNumber);
        activity.startActivity(intent);
    }
}
