/*
 * One listener type serves three payment flows, told apart by kind and by the owner's runtime
 * type. The sheet calls onPurchase with the chosen method. For kind 17 it records the bundle and
 * method on the fragment and branches to a balance purchase, the store checkout or reCAPTCHA. For
 * kind 10 it finds the number screen from owner and, for balance payment only, builds a
 * BuyNumberRequest through balanceOrder. onConfirmClicked serves kind 19 and starts the coin
 * claim. Each constructor fills only the fields its own flow reads.
 */
package app.holder2;

import app.bundles2.EuropeZalleToFragment;
import app.bundles2.ReCaptchaCallback;
import app.calling.offers.EuPlanBuyRequest;
import app.bundles2.PurchaseFlowListener;
import app.core3.ArabicTextUtils;
import app.cyvaria.ConfirmationListener;
import app.galtenia.dialogs.GalteNiaCallbacks;
import app.galtenia.dialogs.GalteNiaListener;
import app.galtenia.dialogs.PaymentCallback;
import app.offers.OffersCallbacks;
import app.paymentoptions.PaymentMethod2;
import app.paymentoptions.PaymentOption;
import app.paymentoptions.PurchaseListener;
import numero.api.BuyNumberRequest;
import numero.api.BuyNumberWithBalanceTask;
import numero.api.ClaimOfferRequest;
import numero.api.data_packages.promo.PromoCodeDetails;
import numero.bean.numbers.PhoneNumbersCategory;
import marketing.offers.MarketingOffer;
import numero.velnovan.numbers.details.GalteNia;
import numero.velnovan.numbers.details.GalteNiaForMobileAndTollFreeNumbersActivity;
import numero.velnovan.numbers.details.GalteNiaForSocialMediaActivity;
import numero.velnovan.numbers.details.prices.DalreMexForNumber;
import numero.velnovan.numbers.details.prices.NumberSubscriptionPrice;
import numero.velnovan.pakcages.details.options.PaymentUserData;
import numero.virtualsim.recharge.eu.model.EUBundle;
import com.zensavan.common.utils.VerifyReCaptcha;
import numero.virtualmobile.marketing.OffersActivity;

/**
 * Kind 10: the payment method picked in a number screen's payment sheet (GalteNia, the social media
 * screen, or the mobile and toll-free screen); priceInEuro is the order total the sheet was opened with.
 * Paying from the balance buys the number; the other methods are not in the build.
 * Kind 19: the marketing offers screen's claim sheet; confirming claims the offer with coins
 * (ClaimOfferRequest, answered in OffersCallbacks kind 1), cancelling only closes the sheet.
 * Kind 17: the payment sheet of a Europe bundle (EuropeZalleToFragment): the balance buys it at once,
 * the store starts the store checkout, the card and the start button pass reCAPTCHA first.
 */
public final class MultiTypeHolder implements PurchaseListener, ConfirmationListener {
    /**
     * Only 17 is tested in onPurchase; kind 10 reaches the owner type tests as any kind other than
     * 17.
     */
    public final int kind;
    /**
     * Must be an OffersActivity for the confirm path, an EuropeZalleToFragment for kind 17, and
     * one of the three number screens otherwise; any other type throws ClassCastException at the
     * cast.
     */
    public final Object owner;
    /**
     * Null when the holder is built with an offer or a bundle.
     */
    public final String priceInEuro;
    /**
     * Set only by the offer constructor; onConfirmClicked reads offerId from it.
     */
    public MarketingOffer offer;
    /**
     * Set only by the bundle constructor; only kind 17 reads it.
     */
    public EUBundle bundle;

    public MultiTypeHolder(int kind, Object owner, String priceInEuro) {
        this.kind = kind;
        this.owner = owner;
        this.priceInEuro = priceInEuro;
    }

    public MultiTypeHolder(int kind, Object owner, MarketingOffer offer) {
        // The (String) cast picks the first constructor among the overloads, since a bare null
        // would be ambiguous.
        this(kind, owner, (String) null);
        this.offer = offer;
    }

    public MultiTypeHolder(int kind, Object owner, EUBundle bundle) {
        this(kind, owner, (String) null);
        this.bundle = bundle;
    }

    @Override
    public void onConfirmClicked() {
        // The owner is cast to OffersActivity whatever the kind.
        OffersActivity activity = (OffersActivity) owner;
        activity.showProgress();
        ClaimOfferRequest request = new ClaimOfferRequest(activity, offer.offerId);
        // OffersCallbacks kind 1 receives the claim's answer.
        request.callback = new OffersCallbacks(activity, 1);
    }

    @Override
    public void onCancelClicked() {
    }

    @Override
    public void onPurchase(PaymentMethod2 paymentMethod, PaymentUserData data, PromoCodeDetails details) {
        if (kind == 17) {
            EuropeZalleToFragment fragment = (EuropeZalleToFragment) owner;
            // Stored before the sheet is dismissed, so the later steps, the checkout or the
            // reCAPTCHA callback, can read the bundle and the method from the fragment.
            fragment.selectedBundle = bundle;
            fragment.selectedPaymentType = paymentMethod;
            fragment.paymentDialog.dismiss();
            if (paymentMethod == PaymentMethod2.NumeroMoney) {
                fragment.showProgressDialog();
                // Kept in pendingRequest so the fragment holds the running purchase;
                // PurchaseFlowListener kind 0 receives its answer.
                fragment.pendingRequest = new EuPlanBuyRequest(fragment.requireActivity(), bundle.bundleId);
                fragment.pendingRequest.listener = new PurchaseFlowListener(fragment, 0);
            } else if (paymentMethod == PaymentMethod2.StorePlay) {
                fragment.startCheckout();
            } else {
                // Card and start button: ReCaptchaCallback carries the method, the user data and
                // the promo details through the verification.
                VerifyReCaptcha.verifyRecaptcha(fragment.requireActivity(), new ReCaptchaCallback(fragment, paymentMethod, data, details));
            }
        } else if (owner instanceof GalteNia) {
            GalteNia activity = (GalteNia) owner;
            activity.selectedPayment = paymentMethod;
            activity.paymentSheet.dismiss();
            // The number was checked before the sheet opened (fetchOffers): paying from the balance
            // buys it; GalteNiaCallbacks' default branch takes the answer to the success dialog.
            if (paymentMethod == PaymentMethod2.NumeroMoney) {
                // GalteNia passes its own areaCode and didNumber; the social media screen below
                // uses area.code and phoneNumber instead.
                BuyNumberRequest request = balanceOrder(activity.country.phoneCode, activity.areaCode, activity.didNumber,
                        activity.localPlan, activity.category, activity.marketingOfferId, activity.selectedPrice);
                activity.showPleaseWait();
                activity.buyNumberTask = new BuyNumberWithBalanceTask(activity, request);
                // GalteNiaCallbacks kind 12 listens to the running task, which the activity keeps
                // in buyNumberTask.
                activity.buyNumberTask.listener = new GalteNiaCallbacks(activity, 12);
            }
        } else if (owner instanceof GalteNiaForSocialMediaActivity) {
            GalteNiaForSocialMediaActivity activity = (GalteNiaForSocialMediaActivity) owner;
            activity.selectedPaymentMethod = paymentMethod;
            activity.paymentHelper.dismiss();
            // Checked before the sheet opened too; the balance buys it, action 1 takes the answer to the success dialog.
            if (paymentMethod == PaymentMethod2.NumeroMoney) {
                BuyNumberRequest request = balanceOrder(activity.country.phoneCode, activity.area.code, activity.phoneNumber,
                        activity.selectedLocalPlan, activity.category, activity.marketingOfferId, activity.selectedPrice);
                activity.showPleaseWait();
                BuyNumberWithBalanceTask task = new BuyNumberWithBalanceTask(activity, request);
                task.listener = new GalteNiaListener(activity, 1);
                // pendingRequestC keeps a handle to the running task on the screen.
                activity.pendingRequestC = task;
            }
        } else {
            GalteNiaForMobileAndTollFreeNumbersActivity activity = (GalteNiaForMobileAndTollFreeNumbersActivity) owner;
            activity.payOptionDialog.dismiss();
            // The number was checked before the sheet opened (loadSubscriptionDetails): the balance buys it.
            if (paymentMethod == PaymentMethod2.NumeroMoney) {
                // This screen's balance purchase is handed to the confirm step of PaymentCallback.
                new PaymentCallback(activity).onConfirmClicked();
            }
        }
    }

    /** A number screen's purchase from the balance: one number (sent without its "+"), no coupon, for the period of price. */
    private static BuyNumberRequest balanceOrder(String countryCode, String areaCode, String number, DalreMexForNumber localPlan,
            PhoneNumbersCategory category, String offerId, NumberSubscriptionPrice price) {
        // Builds a single-number order with an empty coupon; planId and categoryId stay unset when
        // the plan or the category is null.
        BuyNumberRequest request = new BuyNumberRequest();
        request.countryCode = countryCode;
        request.areaCode = areaCode;
        request.quantity = "1";
        // Example: "+441234" becomes "441234"; every "+" is removed, not only a leading one.
        request.number = number.replace("+", "");
        request.couponCode = "";
        if (localPlan != null) request.planId = localPlan.id;
        if (category != null) request.categoryId = category.getId();
        request.offerId = offerId;
        // ArabicTextUtils.getPeriodKey derives the period key from the chosen price.
        request.subscriptionType = ArabicTextUtils.getPeriodKey(price);
        return request;
    }

    /**
     * Left empty: these flows act only on onPurchase.
     */
    @Override
    public void onPackageSelected(PaymentOption option) {
    }
}
