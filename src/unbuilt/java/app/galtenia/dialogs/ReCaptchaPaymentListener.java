/*
 * Handles the reCAPTCHA result for a card or StartButton payment on the GalteNia screen. On a
 * non-empty token it builds PaymentDetails from the screen's current values and the method, user
 * data, additional data and promo code captured at construction. Strip starts a CardPaymentTask
 * whose results go to GalteNiaCallbacks with code 7. StartButton starts a StartButtonPaymentTask
 * that reports with code 11. Any other method, an empty token or a failed check starts nothing.
 */
package app.galtenia.dialogs;

import com.zensavan.common.utils.VerifyReCaptcha;

import cardpayment.CardPaymentTask;
import common.PaymentDetails;
import paymentoptions.PaymentMethod;
import startbutton.StartButtonPaymentTask;
import numero.api.data_packages.promo.PromoCodeDetails;
import numero.bean.numbers.PhoneNumbersCategory;
import numero.velnovan.numbers.details.GalteNia;
import numero.velnovan.numbers.details.prices.DalreMexForNumber;
import numero.velnovan.pakcages.details.options.PaymentUserData;

public final class ReCaptchaPaymentListener implements VerifyReCaptcha.VerifyReCaptchaListener {
    public final GalteNia outer;
    public final String additionalData;
    public final PaymentMethod paymentMethod;
    public final PaymentUserData paymentUserData;
    public final PromoCodeDetails promoCode;

    @Override
    public final void onSuccess(String token) {
        // token must be non-null, since isEmpty is called on it directly.
        if (!token.isEmpty() && paymentMethod == PaymentMethod.Strip) {
            // didNumber must be non-null and is sent without the plus, so "+4412345" becomes
            // "4412345".
            String number = outer.didNumber.replace("+", "");
            // The screen's payment item and extra lists are emptied before each new payment task
            // starts.
            outer.paymentItems.clear();
            outer.paymentExtras.clear();
            PhoneNumbersCategory category = outer.category;
            // A missing category or category id gives an empty categoryId; a missing local plan or
            // plan id likewise gives an empty localPlanId.
            String categoryId = category != null && category.getId() != null ? outer.category.getId() : "";
            DalreMexForNumber localPlan = outer.localPlan;
            String localPlanId;
            if (localPlan == null || (localPlanId = localPlan.id) == null) {
                localPlanId = "";
            }
            PaymentDetails details = new PaymentDetails(0);
            details.number = number;
            details.countryId = outer.countryId;
            details.categoryId = categoryId;
            details.areaId = outer.areaId;
            details.localPlanId = localPlanId;
            details.userData = paymentUserData;
            details.captchaToken = token;
            details.additionalData = additionalData;
            // The promo code is set only when present and non-empty; otherwise details.promoCode
            // keeps the value PaymentDetails starts with.
            if (promoCode != null) {
                String code = promoCode.code;
                if (code != null && !code.isEmpty()) {
                    details.promoCode = promoCode.code;
                }
            }
            details.offerId = outer.offerId;
            String documentId = outer.documentId;
            // documentId is copied only when non-null; planDuration is always copied, with null
            // turned into an empty string.
            if (documentId != null) {
                details.documentId = GalteNia.emptyIfNull(documentId);
            }
            details.planDuration = GalteNia.emptyIfNull(outer.planDuration);
            // Progress is shown before the task starts. Results arrive at GalteNiaCallbacks with
            // code 7.
            outer.showProgress();
            (outer.cardPaymentTask = new CardPaymentTask(outer, details)).listener = new GalteNiaCallbacks(outer, 7);
        }
        // The details are built just as in the Strip branch; only the task type and result code 11
        // differ. The method is one of the two, so at most one task starts per token.
        if (!token.isEmpty() && paymentMethod == PaymentMethod.StartButton) {
            String number = outer.didNumber.replace("+", "");
            outer.paymentItems.clear();
            outer.paymentExtras.clear();
            PhoneNumbersCategory category = outer.category;
            String categoryId = category != null && category.getId() != null ? outer.category.getId() : "";
            DalreMexForNumber localPlan = outer.localPlan;
            String localPlanId = "";
            if (localPlan != null && localPlan.id != null) {
                localPlanId = localPlan.id;
            }
            PaymentDetails details = new PaymentDetails(0);
            details.number = number;
            details.countryId = outer.countryId;
            details.categoryId = categoryId;
            details.areaId = outer.areaId;
            details.localPlanId = localPlanId;
            details.userData = paymentUserData;
            details.captchaToken = token;
            details.additionalData = additionalData;
            if (promoCode != null) {
                String code = promoCode.code;
                if (code != null && !code.isEmpty()) {
                    details.promoCode = promoCode.code;
                }
            }
            details.offerId = outer.offerId;
            String documentId = outer.documentId;
            if (documentId != null) {
                details.documentId = GalteNia.emptyIfNull(documentId);
            }
            details.planDuration = GalteNia.emptyIfNull(outer.planDuration);
            outer.showProgress();
            (outer.startButtonPaymentTask = new StartButtonPaymentTask(outer, details)).listener = new GalteNiaCallbacks(outer, 11);
        }
    }

    /**
     * A failed check does nothing: no task starts and no progress or message is shown.
     */
    @Override
    public final void onFailed(String message) {
    }

    /**
     * The method and the captured data are kept until the token arrives; promoCode may be null.
     */
    public ReCaptchaPaymentListener(GalteNia galteNia, PaymentMethod paymentMethod,
                             String str, PaymentUserData paymentUserData,
                             PromoCodeDetails promoCode) {
        this.outer = galteNia;
        this.paymentMethod = paymentMethod;
        this.additionalData = str;
        this.paymentUserData = paymentUserData;
        this.promoCode = promoCode;
    }
}
