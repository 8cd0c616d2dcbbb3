/*
 * Reacts to the outcome of a payment confirmation for LocalESimCountriesActivity. On completion it
 * first shows a success dialog, then records the purchase of selectedDataPlan in AdjustUtils and
 * EventLogHelper under one payment reference. On failure it only shows the error message in a
 * dialog titled "Payment failed".
 */
package app.dispatch;

import com.zensavan.common.utils.tracking.EventLogHelper;
import com.zensavan.common.utils.tracking.adjust.AdjustUtils;

import numero.local_esim.LocalESimCountriesActivity;

import org.linphone.R;

import checkout.ConfirmationListener;

public final class PaymentResultHandler implements ConfirmationListener {

    public final LocalESimCountriesActivity activity;

    public PaymentResultHandler(LocalESimCountriesActivity activity) {
        super();
        this.activity = activity;
    }

    // ConfirmationListener
    @Override
    public final void onPaymentCompleted() {
        LocalESimCountriesActivity activity = this.activity;
        String title = activity.getString(R.string.paymnt_completed_3);
        String message = activity.getString(R.string.paymnt_completed_strip_msg);
        int icon = R.drawable.success;
        com.vungle.ads.internal.platform.a_2 listener = new com.vungle.ads.internal.platform.a_2(this, 2);
        activity.showMessageDialog(title, message, icon, listener);
        // selectedDataPlan must still be set when confirmation arrives; its id gives the reference
        // and its parsed price the tracked amount.
        String paymentId = LocalESimCountriesActivity.createPaymentReference(activity.selectedDataPlan.id);

        double dlocalPrice = activity.selectedDataPlan.parsePrice();
        AdjustUtils.addStripPurchasesEvent(dlocalPrice, paymentId);
        EventLogHelper.getInstance().buy_local_esim_stripe(activity.selectedDataPlan.id, dlocalPrice, paymentId);
    }

    // ConfirmationListener
    @Override
    public final void onPaymentFailed(String errormessage) {
        activity.showMessageDialog("Payment failed", errormessage);
    }
}
