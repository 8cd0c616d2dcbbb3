/*
 * Handles the result of a reCAPTCHA check before a phone number purchase. A non-empty token is
 * used to build a PaymentDetails from the activity's current state and the values given to the
 * constructor. A wait indicator is then shown and a pending payment object is attached to the
 * activity. The payment method decides which object is made: StartButton stores a
 * PhoneNumberPayment in pendingPayment with a PaymentResultListener code of 3. Strip stores a
 * PhoneNumberPaymentIntent in pendingPaymentIntent with code 2. Any other method, an empty token
 * or a failed check creates nothing.
 */
package app.galtenia.dialogs;

import com.zensavan.common.utils.VerifyReCaptcha;

import app.paymentoptions.PaymentMethod2;
import app.payment.PhoneNumberPayment;
import checkout.PaymentDetails;
import esim.purchase.PhoneNumberPaymentIntent;
import numero.api.data_packages.promo.PromoCodeDetails;
import numero.velnovan.numbers.details.GalteNiaForSocialMediaActivity;
import numero.velnovan.pakcages.details.options.PaymentUserData;

import org.linphone.mediastream.Log;

public final class RecaptchaPaymentListener implements VerifyReCaptcha.VerifyReCaptchaListener {
    public final GalteNiaForSocialMediaActivity activity;
    public final PaymentMethod2 paymentMethod;
    public final String referenceId;
    public final PaymentUserData paymentUserData;
    public final PromoCodeDetails promoCode;

    /**
     * The constructor values are fixed here, but activity fields are read only when onSuccess
     * runs, so they reflect the activity at that moment.
     */
    public RecaptchaPaymentListener(GalteNiaForSocialMediaActivity activity, PaymentMethod2 paymentMethod, String referenceId, PaymentUserData paymentUserData, PromoCodeDetails promoCode) {
        this.activity = activity;
        this.paymentMethod = paymentMethod;
        this.referenceId = referenceId;
        this.paymentUserData = paymentUserData;
        this.promoCode = promoCode;
    }

    @Override public void onSuccess(final String recaptchaResponseToken) {
        Log.d("verifyRecaptcha mUserResponseToken-->" + recaptchaResponseToken);
        // The token must not be null, because isEmpty is called on it directly. An empty token
        // ends the call with no payment made.
        if (!recaptchaResponseToken.isEmpty()) {
            if (paymentMethod == PaymentMethod2.StartButton) {
                if (activity.category != null && activity.category.getId() != null) {
                    String phoneNumberType = activity.category.getId();
                }
                if (activity.selectedLocalPlan != null) {
                    String planId = activity.selectedLocalPlan.id;
                }
                PaymentDetails details = new PaymentDetails(0);
                // Leading or embedded "+" signs are removed. For example, "+441234" becomes
                // "441234". activity.phoneNumber and activity.area must not be null here.
                details.phoneNumber = activity.phoneNumber.replace("+", "");
                details.countryId = activity.countryId;
                details.areaId = activity.area
                        .getId();

                // With no plan selected, planId keeps whatever value PaymentDetails(0) gave it.
                if (activity.selectedLocalPlan != null) {
                    details.planId = activity.selectedLocalPlan.id;
                }
                details.paymentUserData = paymentUserData;
                details.recaptchaToken = recaptchaResponseToken;
                details.referenceId = referenceId;
                details.option = activity.selectedOption;

                if (activity.extraInfo != null) {
                    details.extraInfo = GalteNiaForSocialMediaActivity.nullToEmpty(activity.extraInfo);
                }

                // A promo code is sent only when it has non-empty text; otherwise the field is
                // left untouched.
                if (promoCode != null && promoCode.code != null && !promoCode.code.isEmpty()) {
                    details.promoCode = promoCode.code;
                }
                details.additionalInfo = GalteNiaForSocialMediaActivity.nullToEmpty(activity.additionalInfo);
                activity.number.update();
                // categoryId is copied whenever a category exists, even when its id is null.
                if (activity.category != null) {
                    details.categoryId = activity.category.getId();
                }

                // The wait indicator is shown before the payment object is created. The listener's
                // second argument, 3 here, is the only thing that differs from the Strip branch's
                // listener.
                activity.showPleaseWait();
                activity.pendingPayment = new PhoneNumberPayment(activity, details);
                activity.pendingPayment.listener = new PaymentResultListener(activity, 3);

            }
            // This is a separate if rather than an else-if, but a single enum value cannot match
            // both, so at most one branch runs.
            if (paymentMethod == PaymentMethod2.Strip) {
                if (activity.category != null && activity.category.getId() != null) {
                    String phoneNumberType = activity.category.getId();
                }
                if (activity.selectedLocalPlan != null) {
                    String planId = activity.selectedLocalPlan.id;
                }
                // Builds the same PaymentDetails as the StartButton branch, field for field.
                PaymentDetails details = new PaymentDetails(0);
                details.phoneNumber = activity.phoneNumber.replace("+", "");
                details.countryId = activity.countryId;
                details.areaId = activity.area
                        .getId();

                if (activity.selectedLocalPlan != null) {
                    details.planId = activity.selectedLocalPlan.id;
                }
                details.paymentUserData = paymentUserData;
                details.recaptchaToken = recaptchaResponseToken;
                details.referenceId = referenceId;
                details.option = activity.selectedOption;

                if (activity.extraInfo != null) details.extraInfo = GalteNiaForSocialMediaActivity.nullToEmpty(activity.extraInfo);

                if (promoCode != null && promoCode.code != null && !promoCode.code.isEmpty()) {
                    details.promoCode = promoCode.code;
                }

                details.additionalInfo = GalteNiaForSocialMediaActivity.nullToEmpty(activity.additionalInfo);

                activity.number.update();

                if (activity.category != null) {
                    details.categoryId = activity.category.getId();
                }
                activity.showPleaseWait();
                // Unlike the StartButton branch, this one stores a PhoneNumberPaymentIntent in
                // pendingPaymentIntent and gives its listener the code 2.
                activity.pendingPaymentIntent = new PhoneNumberPaymentIntent(activity, details);
                activity.pendingPaymentIntent.listener = new PaymentResultListener(activity, 2);
            }
        }
    }

    /**
     * A failed check is only logged. No wait indicator is shown and no activity state changes.
     */
    @Override public void onFailed(String reason) {
        Log.d("verifyRecaptcha error-->" + reason);
    }
}
