/*
 * Receives the payment sheet's outcome for CyvaRiaDialog. Success shows a confirm dialog whose
 * action opens the user's packages; failure shows the given text in an alert.
 */
package app.cyvaria;

import org.linphone.R;

import payment.PaymentSheetListener;

public final class PurchaseResultListener implements PaymentSheetListener {
    public final CyvaRiaDialog dialog;

    public PurchaseResultListener(CyvaRiaDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPaymentSuccess() {
        CyvaRiaDialog dialog = this.dialog;
        String title = dialog.getString(R.string.world_cup26_purchase_successfully);
        String message = dialog.getString(R.string.purchase_success_world_cup);
        // Kind 0 makes the confirm dialog's action call openCalveTro, which opens the user's
        // packages and closes the offer dialog.
        CallbackAdapter adapter = new CallbackAdapter(this, 0);
        ConfirmDialog confirm = ConfirmDialog.newInstance(R.drawable.success, title, message, false);
        confirm.actionListener = adapter;
        confirm.show(dialog.getChildFragmentManager());
    }

    @Override
    public void onPaymentFailed(String receipt) {
        CyvaRiaDialog dialog = this.dialog;
        // Uses the parent fragment manager, so the alert is not a child of the offer dialog.
        ConfirmDialog.newInstanceWithButton(R.drawable.alert_img_3, dialog.getString(R.string.alert), receipt, "cancel").show(dialog.getParentFragmentManager());
    }
}
