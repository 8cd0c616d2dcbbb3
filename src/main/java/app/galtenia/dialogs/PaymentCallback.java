/*
 * Buys one number from the account balance when the user confirms, and reacts to card-payment
 * outcomes. On confirm it copies the country code, area code, number, any plan, category and
 * offer, and the period of the selected price from the activity into a BuyNumberRequest. It then
 * shows a wait dialog that cannot be cancelled and hands the request to a BuyNumberWithBalanceTask
 * kept on the activity. Strip confirmation completes the purchase with the stored client ID, and a
 * failure shows a message dialog.
 */
package app.galtenia.dialogs;

import android.content.Context;

import com.zensavan.common.utils.NumeroPrefsManager;

import app.paymentoptions.PaymentMethod2;
import app.payments.PaymentListener;
import app.ui3.LoadingDialogFactory;
import app.cyvaria.ConfirmationListener;
import app.core3.ArabicTextUtils;

import numero.api.BuyNumberRequest;
import numero.api.BuyNumberWithBalanceTask;
import numero.bean.numbers.PhoneNumbersCategory;
import numero.velnovan.numbers.details.GalteNiaForMobileAndTollFreeNumbersActivity;
import numero.velnovan.numbers.details.prices.DalreMexForNumber;

import org.linphone.R;

/**
 * Confirms a number purchase from the details screen and reacts to the payment outcome.
 */
public class PaymentCallback implements ConfirmationListener, PaymentListener {

    public final GalteNiaForMobileAndTollFreeNumbersActivity activity;

    public PaymentCallback(GalteNiaForMobileAndTollFreeNumbersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmClicked() {
        BuyNumberRequest request = new BuyNumberRequest();
        request.countryCode = activity.country.phoneCode;
        request.areaCode = activity.areaCode;
        request.quantity = "1";
        // Every plus sign is removed, so "+123" is sent as "123".
        request.number = activity.phoneNumber.replace("+", "");
        // This screen takes no coupon, so an empty one is sent rather than omitted.
        request.couponCode = "";
        DalreMexForNumber plan = activity.selectedLocalPlan;
        // The plan, category and offer are set only when present; otherwise the request keeps its
        // defaults.
        if (plan != null) {
            request.planId = plan.id;
        }
        PhoneNumbersCategory category = activity.category;
        if (category != null) {
            request.categoryId = category.getId();
        }
        String offerId = activity.marketingOfferId;
        if (offerId != null) {
            request.offerId = offerId;
        }
        request.subscriptionType = ArabicTextUtils.getPeriodKey(activity.selectedPrice);

        Context context = activity;
        activity.loadingDialog = LoadingDialogFactory.createProgressDialog(context, context.getString(R.string.please_wait));
        activity.loadingDialog.show();
        // The dialog is made non-cancelable so a back press cannot close it while the purchase is
        // running.
        activity.loadingDialog.setCancelable(false);

        activity.buyNumberTask = new BuyNumberWithBalanceTask(activity, request);
        // The outcome of the balance purchase is delivered to GalteNiaActionListener with mode 9.
        activity.buyNumberTask.listener = new GalteNiaActionListener(activity, 9);
    }

    @Override
    public void onCancelClicked() {
        // Nothing to do
    }

    @Override
    public void onStripPaymentConfirmed() {
        activity.onPurchaseComplete(NumeroPrefsManager.getInstance().getClientID(), PaymentMethod2.Strip);
    }

    @Override
    public void onPaymentFailed(String message) {
        activity.showMessageDialog("Payment failed", message);
    }
}
