/*
 * Reacts to the WhatsApp compatibility notice and to purchase confirmation for a social-media
 * number, reading and writing the activity's purchase state. The exit, continue and buy-WhatsApp
 * actions each log a popup event with the category, country, plan label and document flag.
 * Continuing fixes the period, totals the amount, offers the payment methods that apply and opens
 * the payment dialog. Confirming builds the buy request from the period that continuing stored,
 * shows a wait indicator and creates the buy call.
 */
package app.galtenia.dialogs;

import com.zensavan.common.utils.tracking.cleverTap.CleverTapEventLogHelper;

import java.util.ArrayList;
import java.util.List;

import numero.api.BuyNumberCall;
import numero.api.BuyNumberRequest;
import numero.api.v2.social.NumberLocalPrice;
import numero.velnovan.numbers.details.GalteNiaForSocialMediaActivity;
import numero.velnovan.numbers.details.prices.DalreMexForNumber;
import numero.velnovan.pakcages.details.options.PriceDetails;

import app.listeners.PaymentResultCallback;
import app.paymentoptions.OfferCategory;
import app.paymentoptions.PackageType;
import app.paymentoptions.PayOptionDialog;
import app.paymentoptions.PaymentMethod2;
import app.utils.ArabicTextUtils;
import app.cyvaria.ConfirmationListener;

public final class PurchaseFlowCallbacks implements ConfirmationListener, WhatsappNoticeListener {
    public final GalteNiaForSocialMediaActivity activity;

    public PurchaseFlowCallbacks(GalteNiaForSocialMediaActivity activity, String packageName) {
        this.activity = activity;
    }


    public PurchaseFlowCallbacks(GalteNiaForSocialMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExitRequested() {
        CleverTapEventLogHelper.getInstance().viewWhatsappCompatibilityNoticePopup(activity.category.getName(), activity.country.name, ArabicTextUtils.getPlanLabel(activity.selectedPrice), activity.documentRequired, "exit");
    }

    @Override
    public void onContinueClicked() {
        CleverTapEventLogHelper.getInstance().viewWhatsappCompatibilityNoticePopup(activity.category.getName(), activity.country.name, ArabicTextUtils.getPlanLabel(activity.selectedPrice), activity.documentRequired, "continue");
        // The period string is the plan's month count, e.g. 6 becomes "6". Both the payment dialog
        // and the later buy request reuse it.
        int months = activity.selectedPrice.months;
        activity.selectedPeriod = String.valueOf(months);

        // The amount is the plan price plus the running total, e.g. 5.0 plus 2.5 gives 7.5. The
        // wallet method is offered only when the balance is at least that figure.
        activity.walletAmount = activity.planPrice + activity.total;

        boolean found = activity.balance >= activity.walletAmount;

        // A product id counts only when it is non-null, non-empty and not the literal text "null"
        // in any letter case.
        boolean productExists = activity.selectedProductId != null && !activity.selectedProductId.equalsIgnoreCase("null") && !activity.selectedProductId.isEmpty();

        activity.amountToPay = activity.walletAmount;

        // Methods are added in a fixed order (Stripe, store, wallet, then the start button), and
        // the dialog receives them in that order.
        List<PaymentMethod2> methods = new ArrayList<>();

        if (activity.paymentMethods != null && activity.paymentMethods.stripe) {
            methods.add(PaymentMethod2.Strip);
        }

        if (productExists) {
            methods.add(PaymentMethod2.StorePlay);
        }

        if (found) {
            methods.add(PaymentMethod2.NumeroMoney);
        }

        if (activity.paymentMethods != null && activity.paymentMethods.startButton) {
            methods.add(PaymentMethod2.StartButton);
        }

        String price = String.valueOf(activity.amountToPay);

        String currency = activity.number.currency;
        // The currency defaults to EUR when the number has none.
        if (currency == null) currency = "EUR";

        // Amount shown in the local currency; falls back to the EUR amount
        String localAmount = price;
        // The local amount comes from the number's local price for 1, 3, 6 or 12 months; any other
        // month count keeps the EUR figure.
        NumberLocalPrice localPrice = activity.number.localPrice;
        if (localPrice != null) {
            if (months == 12) localAmount = localPrice.yearly;
            else if (months == 6) localAmount = localPrice.biannually;
            else if (months == 3) localAmount = localPrice.quarterly;
            else if (months == 1) localAmount = localPrice.monthly;
        }

        DalreMexForNumber localPlan = activity.selectedLocalPlan;
        // A selected local plan overrides the currency even when it has no local price. If
        // present, its local price also overrides the amount chosen above.
        if (localPlan != null) {
            currency = localPlan.currency;

            NumberLocalPrice localPlanPrice = localPlan.localPrice;

            if (localPlanPrice != null) {
                if (months == 12) localAmount = localPlanPrice.yearly;
                else if (months == 6) localAmount = localPlanPrice.biannually;
                else if (months == 3) localAmount = localPlanPrice.quarterly;
                else if (months == 1) localAmount = localPlanPrice.monthly;
            }
        }


        PriceDetails paymentDetails = new PriceDetails();
        paymentDetails.amount = price;
        paymentDetails.localAmount = localAmount;
        paymentDetails.currency = currency;


        String planId = null;
        if (localPlan != null) {
            planId = localPlan.id;
        }

        PayOptionDialog dialog = PayOptionDialog.newInstanceWithTerms(
                methods,
                paymentDetails,
                null,
                false,
                OfferCategory.PhonNumbers,
                activity.promoCodeTerms,
                PackageType.Subscription_With_Just_emil,
                activity.countryId
        );
        // The dialog is kept on the activity and given the period, plus a result callback that
        // carries the same price string.
        activity.paymentHelper = dialog;
        dialog.days = activity.selectedPeriod;
        dialog.paymentListener = new PaymentResultCallback(10, activity, price);

        if (!dialog.isVisible()) {
            activity.paymentHelper.show(activity.getSupportFragmentManager());
        }
    }

    @Override
    public void onBuyWhatsappClicked() {
        CleverTapEventLogHelper.getInstance().viewWhatsappCompatibilityNoticePopup(activity.category.getName(), activity.country.name, ArabicTextUtils.getPlanLabel(activity.selectedPrice), activity.documentRequired, "clicked_buy_whatsapp_number");
        activity.buyWhatsappNumber();
    }

    @Override
    public void onCancelClicked() {
        CleverTapEventLogHelper.getInstance().leavePhoneNumberCheckout(activity.category.getName(), activity.country.name, ArabicTextUtils.getPlanLabel(activity.selectedPrice), activity.documentRequired, activity.selectedPaymentType.name());
    }

    @Override
    public void onConfirmClicked() {
        String period = activity.selectedPeriod;

        BuyNumberRequest request = new BuyNumberRequest();
        request.selectedCountryId = activity.selectedCountry.getId();
        request.countryId = activity.countryId;
        request.quantity = "1";
        // The number is sent without "+" signs, e.g. "+123" becomes "123", and the quantity is
        // always one.
        request.phoneNumber = activity.phoneNumber.replace("+", "");
        request.numberId = activity.number.getNumberId();
        request.period = period;

        // The local plan, category and document id are set only when present, while the promo code
        // is always sent through nullToEmpty.
        if (activity.selectedLocalPlan != null) {
            request.localPlanId = activity.selectedLocalPlan.id;
        }

        if (activity.category != null) {
            request.categoryId = activity.category.getId();
        }

        if (activity.documentId != null) {
            request.documentId = GalteNiaForSocialMediaActivity.nullToEmpty(activity.documentId);
        }

        request.promoCode = GalteNiaForSocialMediaActivity.nullToEmpty(activity.promoCode);

        // The wait indicator comes up before the call is created, and the result listener is
        // attached to the stored call afterwards.
        activity.showPleaseWait();

        activity.pendingRequest = new BuyNumberCall(activity, request);
        activity.pendingRequest.listener = new PurchaseResultListener(activity, 1);
    }
}
