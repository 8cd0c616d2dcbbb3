/*
 * Answers the three buttons of the confirmation dialog on GalteNiaForSocialMediaActivity. Confirm
 * reads the chosen price, setup cost and balance from the activity and writes back the plan months
 * and the purchase amount. It then builds the list of payment methods and the price details, and
 * opens PayOptionDialog with a MultiTypeHolder of kind 10, which later receives the chosen method.
 */
package app.galtenia.dialogs;

import java.util.ArrayList;

import app.holder2.MultiTypeHolder;
import app.paymentoptions.OfferCategory;
import app.paymentoptions.PackageType;
import app.paymentoptions.PayOptionDialog;
import app.paymentoptions.PaymentMethod2;
import numero.api.v2.social.NumberLocalPrice;
import numero.velnovan.numbers.details.GalteNiaForSocialMediaActivity;
import numero.velnovan.pakcages.details.options.PriceDetails;

/**
 * Answers the WhatsApp number confirmation that follows a checked social media number: confirm
 * opens the payment sheet of that number, buy a WhatsApp number opens the mobile numbers that
 * serve WhatsApp, closing leaves the screen as it is.
 */
public final class ConfirmBuyWhatsAppAction implements ConfirmBuyWhatsAppListener {
    public final GalteNiaForSocialMediaActivity activity;
    public final String responseId;

    public ConfirmBuyWhatsAppAction(GalteNiaForSocialMediaActivity activity, String responseId) {
        this.activity = activity;
        this.responseId = responseId;
    }

    @Override
    public void onCloseClicked() {
    }

    @Override
    public void onBuyWhatsAppClicked() {
        activity.openMobileNumbers();
    }

    /**
     * Methods are offered in the order card, store (with a product id), balance (when it covers
     * the setup fee and the plan), start button; the rows show the total in euro and, where the
     * number or its local plan has one, in the local currency for the chosen period.
     */
    @Override
    public void onConfirmClicked() {
        // selectedPrice.type is the plan length in months, for example 3 for a quarterly plan; it
        // is also stored as text in sub_plane and passed to the sheet as days.
        int months = activity.selectedPrice.type;
        activity.sub_plane = String.valueOf(months);
        // Example: a setup cost of 2.0 plus a total of 9.5 gives 11.5, which is both the euro
        // price shown and the balance threshold.
        double amount = activity.setupCost + activity.total;
        activity.purchaseAmount = amount;
        String productId = activity.selectedProductId;
        // The product id can arrive as the text "null", which counts as absent, the same as null
        // or empty.
        boolean product = productId != null && !productId.equalsIgnoreCase("null") && !productId.isEmpty();

        ArrayList<PaymentMethod2> methods = new ArrayList<>();
        if (activity.paymentMethods != null && activity.paymentMethods.stripe) methods.add(PaymentMethod2.Strip);
        if (product) methods.add(PaymentMethod2.StorePlay);
        // Balance is offered only when it covers the whole amount; 11.5 needs a balance of at
        // least 11.5.
        if (activity.balance >= amount) methods.add(PaymentMethod2.NumeroMoney);
        if (activity.paymentMethods != null && activity.paymentMethods.startbutton) methods.add(PaymentMethod2.StartButton);

        // String.valueOf on a double always has a decimal point, for example "11.5" or "12.0".
        String price = String.valueOf(amount);
        // When the number has no local currency, the local column falls back to EUR with the euro
        // price.
        String currency = activity.number.localCurrency != null ? activity.number.localCurrency : "EUR";
        String localAmount = forPeriod(activity.number.localPrice, months, price);
        // A chosen local plan brings its own currency and price.
        if (activity.selectedLocalPlan != null) {
            currency = activity.selectedLocalPlan.localCurrency;
            // When a local plan is chosen, the number's own local amount is the fallback if the
            // plan has no price for the period.
            localAmount = forPeriod(activity.selectedLocalPlan.numberLocalPrice, months, localAmount);
        }
        PriceDetails details = new PriceDetails();
        details.europePrice = price;
        details.localPrice = localAmount;
        details.localCurrency = currency;

        activity.paymentHelper = PayOptionDialog.newInstanceWithTerms(methods, details, null, false, OfferCategory.PhonNumbers,
                activity.promoCodeTerms, PackageType.Subscription_With_Just_emil, activity.purchaseId);
        activity.paymentHelper.days = activity.sub_plane;
        // Kind 10 with this activity as owner receives the chosen method; priceInEuro is the same
        // text as europePrice.
        activity.paymentHelper.paymentListener = new MultiTypeHolder(10, activity, price);
        activity.paymentHelper.show(activity.getSupportFragmentManager());
    }

    /**
     * Maps months to the matching period price: 12 to yearly, 6 to biannually, 3 to quarterly and
     * 1 to monthly. Any other length, or a null price table, returns otherwise.
     */
    private static String forPeriod(NumberLocalPrice prices, int months, String otherwise) {
        if (prices == null) return otherwise;
        return months == 12 ? prices.yearly : months == 6 ? prices.biannually : months == 3 ? prices.quarterly : months == 1 ? prices.monthly : otherwise;
    }
}
