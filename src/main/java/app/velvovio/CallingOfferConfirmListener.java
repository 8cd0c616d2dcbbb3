/*
 * Handles the two buttons of the confirm bottom sheet for a calling offer. Cancel only logs an
 * abandoned-checkout analytics event. Confirm starts a captcha check whose CaptchaVerifiedListener
 * then buys the bundle from the account balance (NumeroMoney), with no user data or promo code.
 */
package app.velvovio;

import androidx.fragment.app.FragmentActivity;

import com.zensavan.common.utils.VerifyReCaptcha;
import com.zensavan.common.utils.tracking.cleverTap.CleverTapEventLogHelper;

import app.paymentoptions.PaymentMethod2;

import org.linphone.ConfirmBottomDialog;

public final class CallingOfferConfirmListener implements ConfirmBottomDialog.OnDialogClickListener {

    public final CallingCreditBundleFragment fragment;

    public CallingOfferConfirmListener(CallingCreditBundleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancelClicked() {
        // This reads bundle and selectedOffer from the fragment, so both must be set before the
        // dialog can be cancelled.
        final CleverTapEventLogHelper instance = CleverTapEventLogHelper.getInstance();
        final CallingCreditBundleFragment self = fragment;
        instance.leaveCallingPlanCheckout(
            "calling_offer",
            self.bundle.title,
            self.bundle.price,
            self.selectedOffer.name()
        );
    }

    @Override
    public void onConfirmClicked() {
        PaymentMethod2 method = PaymentMethod2.NumeroMoney;
        CallingCreditBundleFragment fragment = this.fragment;

        FragmentActivity activity = fragment.requireActivity();
        CaptchaVerifiedListener listener = new CaptchaVerifiedListener(
            fragment,
            method,
            /* paymentUserData = */ null,
            /* promoCodeDetails = */ null
        );

        // No purchase is made here; the balance purchase starts only after the captcha succeeds,
        // in CaptchaVerifiedListener.onSuccess.
        VerifyReCaptcha.verifyRecaptcha(activity, listener);
    }
}
