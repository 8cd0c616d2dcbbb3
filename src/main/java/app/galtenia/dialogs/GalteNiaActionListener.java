/*
 * Turns callbacks from the number-details screen into calls on the
 * GalteNiaForMobileAndTollFreeNumbersActivity it holds. These come from the toolbar, plan and
 * price lists, billing, balance, app constants and network requests. The int mode chosen at
 * construction picks the branch taken in onNavigationClicked, onAction and onResponse, so
 * different roles use different instances. onProductsUpdated, for example, makes a new instance in
 * mode 11 for its request. The class keeps no state of its own. It reads and writes the activity's
 * public fields: loading dialog, selected plan, number pool and payment request.
 */
package app.galtenia.dialogs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.zensavan.common.utils.tracking.EventLogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import app.callbacks.VerificationCallback;
import esim.purchase.PaymentIntent;
import app.core3.AppConstantsListener;
import app.esim.remote.BuyDidFailedClient;
import app.paymentoptions.PaymentMethod2;
import app.cyvaria.BundleActionCallback;
import billing.ProductsUpdateListener;
import billing.PurchaseCallback;
import ads.AdsManager;
import jf0.OnActionListener;
import jf0.OnPlanClickListener;
import jf0.OnSubscriptionPriceListener;
import numero.api.ActivityCallback;
import numero.api.BalanceCallback;
import numero.bean.app_constants.AppConstantsData;
import numero.bean.balance.BalanceResponse;
import numero.velnovan.numbers.details.GalteNiaForMobileAndTollFreeNumbersActivity;
import numero.velnovan.numbers.details.prices.DalreMexForNumber;
import numero.velnovan.numbers.details.prices.NumberSubscriptionPrice;
import numero.velnovan.pakcages.details.PaymentWebActivity;
import app.model.BaseResponse2;
import buysim.BuySimRequest;
import zn.ComponentContext;

import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

public final class GalteNiaActionListener implements TopActionBarFragment.OnBackClickListener, OnActionListener, BundleActionCallback, BalanceCallback, CardClickListener, OnPlanClickListener, PurchaseCallback, ProductsUpdateListener, ActivityCallback, AppConstantsListener, OnSubscriptionPriceListener {
    /**
     * The screen whose fields and methods every callback reads and drives; it is final and set
     * once in the constructor.
     */
    public final GalteNiaForMobileAndTollFreeNumbersActivity activity;
    /**
     * Picks the branch of the mode-dependent callbacks: 1 and 2 in navigation, 2 in onAction, and
     * 8, 9, 10, 11 and 14 in onResponse; any other value takes onResponse's default branch.
     */
    public final int mode;

    public GalteNiaActionListener(GalteNiaForMobileAndTollFreeNumbersActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Mode 2 opens the my-numbers view; mode 1 and every mode without its own case go back, so for
     * example mode 8 also calls onBackPressed.
     */
    public void onNavigationClicked() {
        switch (mode) {
            case 2: {
                activity.openMyNumbers();
                break;
            }
            default:
            case 1: {
                activity.onBackPressed();
                break;
            }
        }
    }

    /**
     * Buying needs the network, so without a connection only the no-internet message is shown and
     * onBuyClicked is not reached.
     */
    @Override
    public void onCardSelected() {
        if (activity.hasConnection()) {
            activity.onBuyClicked();
        } else {
            activity.noInternetConnectionMessage();
        }
    }

    @Override
    public void onResponse(BaseResponse2 response) {
        // Java matches numbered cases wherever they sit, so the default placed before case 14
        // still handles only modes with no case of their own, and case 14 is reached directly.
        switch (mode) {
            case 8: {
                // Dismiss the progress dialog only while it is still shown in a window
                if (activity.loadingDialog != null && activity.loadingDialog.isShowing() && activity.loadingDialog.getWindow() != null) {
                    activity.loadingDialog.dismiss();
                    // After this the field is null, so later null checks on loadingDialog in this
                    // class skip it.
                    activity.loadingDialog = null;
                }
                // A null response only closes the dialog; no alert is shown and no payment starts.
                if (response != null) {
                    if (response.isSuccess()) {
                        // In this mode, data must be a PaymentIntent, or the cast throws.
                        PaymentIntent intent = (PaymentIntent) response.data;
                        activity.paymentHandler.startPayment(intent.clientSecret);
                    } else {
                        activity.alertDialog(response.getMessage());
                    }
                }
                break;
            }
            case 9: {
                // The whole branch sits in a try, so a failure while completing the purchase or
                // logging is printed instead of escaping the callback.
                try {
                    if (activity.loadingDialog != null) {
                        // Unlike modes 8 and 10, the dialog is dismissed without the isShowing
                        // check and the field is left set.
                        activity.loadingDialog.dismiss();
                    }
                    if (response != null) {
                        if (response.isSuccess()) {
                            // The server's responseId is passed to onPurchaseComplete as the
                            // pending number, together with the NumeroMoney method.
                            String pendingNumber = response.responseId;
                            PaymentMethod2 paymentMethod = PaymentMethod2.NumeroMoney;
                            activity.onPurchaseComplete(pendingNumber, paymentMethod);
                            EventLogHelper eventLogHelper = EventLogHelper.getInstance();
                            eventLogHelper.buyNumberFromNumeroCredit(pendingNumber, activity.priceValue);
                            String fromTo = activity.fromTo;
                            // The credit-purchase event is always logged; the new-number event is
                            // added only when fromTo is null or not "expired". For example,
                            // "expired" logs one event and null logs two.
                            if (fromTo == null || !fromTo.equals("expired")) {
                                eventLogHelper.buyNewNumberNumeroCridet(pendingNumber, activity.priceValue);
                            }
                        } else {
                            activity.alertDialog(response.getMessage());
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            }
            case 11: {
                try {
                    // This is the listener that onProductsUpdated attaches to BuyDidFailedClient;
                    // it only hides the indicator shown there and ignores the response.
                    activity.loadingIndicator.setVisibility(View.INVISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            }
            case 10: {
                // Dismiss the progress dialog only while it is still shown in a window
                if (activity.loadingDialog != null && activity.loadingDialog.isShowing() && activity.loadingDialog.getWindow() != null) {
                    activity.loadingDialog.dismiss();
                    activity.loadingDialog = null;
                }

                if (response != null) {
                    if (response.isSuccess()) {
                        // Here data must be a String URL. It goes to PaymentWebActivity as the
                        // "content" extra with a localized title, and the result returns through
                        // purchaseLauncher.
                        String url = (String) response.data;
                        String title = activity.getString(R.string.pay_with_local_payment);
                        Intent paymentIntent = new Intent(activity, PaymentWebActivity.class);
                        paymentIntent.putExtra("content", url);
                        paymentIntent.putExtra("title", title);
                        activity.purchaseLauncher.launch(paymentIntent);
                    } else {
                        activity.alertDialog(response.getMessage());
                    }
                }
                break;
            }
            default: {
                // The indicator is hidden before the response is checked. A null response then
                // throws inside the try and the empty catch drops it, so nothing else happens.
                activity.loadingIndicator.setVisibility(View.INVISIBLE);
                try {
                    if (response.isSuccess()) {
                        activity.startCheckout();
                    } else {
                        activity.alertDialog(response.getMessage());
                    }
                } catch (Exception ignored) {
                }
                break;
            }
            case 14: {
                // Any response other than a success, including null, shows the no-numbers image
                // and text; an error while applying loaded numbers is only printed.
                if (response != null && response.isSuccess()) {
                    try {
                        activity.onNumbersLoaded(response);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    String message = activity.getString(R.string.no_numbers);
                    activity.noDataFragment.showImageAndText(R.drawable.no_numbers_available, message);
                }
                break;
            }
        }

    }

    /**
     * The dialog and the no-data views are cleared before the result is checked, so they go even
     * on failure, and a null response stops there without an alert. The main view is revealed only
     * on success, before the activity handles the balance.
     */
    @Override
    public void onBalanceLoaded(BalanceResponse response) {
        try {
            if (activity.loadingDialog != null) {
                activity.loadingDialog.dismiss();
            }
            activity.noDataFragment.hideViews();
            if (response != null && response.isSuccess()) {
                activity.mainView.setVisibility(View.VISIBLE);
                activity.onBalanceLoaded(response);
            } else if (response != null) {
                activity.alertDialog(response.message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The pool availableNumbers holds the numbers not yet shown. With more than one left the
     * current number is removed; otherwise the pool is refilled from a copy of the full list, so
     * the current number can come up again. For example, pool [A, B, C] showing A becomes [B, C],
     * while pool [B] becomes a fresh copy of numbers.
     */
    @Override
    public void onAction() {
        // The success dialog (mode 2) navigates away; every other mode shows another number.
        if (mode == 2) {
            onNavigationClicked();
            return;
        }
        if (activity.availableNumbers.size() > 1) {
            activity.availableNumbers.remove(activity.number);
        } else {
            activity.availableNumbers = new ArrayList<>(activity.numbers);
        }
        int size = activity.availableNumbers.size();
        // nextInt throws IllegalArgumentException when size is 0, so numbers must hold at least
        // one entry.
        int randomIndex = new Random().nextInt(size);
        numero.bean.Number newNumberObj = (numero.bean.Number) activity.availableNumbers.get(randomIndex);
        // The new ComponentContext carries the hidden number and its SMS, WhatsApp and voice
        // flags. The prices adapter is given it below and notified, so its rows rebind with the
        // new number.
        activity.componentContext = new ComponentContext(newNumberObj.getHiddenPhoneNumber(), newNumberObj.getSmsEnabled(), newNumberObj.getWhatsappEnabled(), newNumberObj.getVoiceEnabled(), activity.displayTitle, activity.rootView);
        activity.bindNumber(newNumberObj);
        activity.setupNumberDetails();
        activity.pricesAdapter.simInfo = activity.componentContext;
        activity.pricesAdapter.notifyDataSetChanged();

        // The card shows the hidden form of activity.number as it stands after bindNumber and
        // setupNumberDetails.
        activity.planCard.setCardNumber(activity.number.getHiddenPhoneNumber());
    }

    @Override
    public void onPurchaseResult(String storeResponse, String signature, String pendingNumber, String productId) {
        // Each purchase field is saved to the private "Buy_SIM_Req" preferences, one apply per
        // key, under the same keys the request parameters use below.
        SharedPreferences prefs = activity.getSharedPreferences("Buy_SIM_Req", Context.MODE_PRIVATE);

        prefs.edit().putString("store_response", storeResponse).apply();
        prefs.edit().putString("signature", signature).apply();
        prefs.edit().putString("country_id", activity.countryId).apply();
        prefs.edit().putString("area_code", activity.areaCode).apply();
        prefs.edit().putString("area_name", activity.areaName).apply();
        // phoneNumber must be non-null, and the plus is dropped: "+4412345" becomes "4412345"; the
        // same form is sent as "number".
        prefs.edit().putString("number", activity.phoneNumber.replace("+", "")).apply();
        prefs.edit().putString("area_id", activity.areaId).apply();
        prefs.edit().putString("offer_id", activity.marketingOfferId).apply();
        String additionalData = activity.additionalData == null ? "" : activity.additionalData;
        prefs.edit().putString("aditional_data", additionalData).apply();
        String documentId = activity.documentId;
        // document_id is stored and sent only when non-empty, so an empty id leaves any value
        // stored earlier under that key in place.
        if ((documentId != null) && !documentId.isEmpty()) {
            prefs.edit().putString("document_id", GalteNiaForMobileAndTollFreeNumbersActivity.emptyIfNull(activity.documentId)).apply();
        }
        // selectedLocalPlan or category may be null; the NullPointerException is printed and that
        // key is not written.
        try {
            prefs.edit().putString("local_plan_id", GalteNiaForMobileAndTollFreeNumbersActivity.emptyIfNull(activity.selectedLocalPlan.id)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            prefs.edit().putString("category_id", GalteNiaForMobileAndTollFreeNumbersActivity.emptyIfNull(activity.category.getId())).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String storeResponseEmpty = GalteNiaForMobileAndTollFreeNumbersActivity.emptyIfNull(storeResponse);
        String signatureEmpty = GalteNiaForMobileAndTollFreeNumbersActivity.emptyIfNull(signature);
        String countryId = GalteNiaForMobileAndTollFreeNumbersActivity.emptyIfNull(activity.countryId);
        String areaCodeEmpty = GalteNiaForMobileAndTollFreeNumbersActivity.emptyIfNull(activity.areaCode);
        String areaNameEmpty = GalteNiaForMobileAndTollFreeNumbersActivity.emptyIfNull(activity.areaName);
        String passedEmpty = GalteNiaForMobileAndTollFreeNumbersActivity.emptyIfNull(activity.phoneNumber.replace("+", ""));
        String areaIdEmpty = GalteNiaForMobileAndTollFreeNumbersActivity.emptyIfNull(activity.areaId);
        String offerIdEmpty = GalteNiaForMobileAndTollFreeNumbersActivity.emptyIfNull(activity.marketingOfferId);
        String documentIdEmpty = GalteNiaForMobileAndTollFreeNumbersActivity.emptyIfNull(activity.documentId);
        String additionalDataEmpty = GalteNiaForMobileAndTollFreeNumbersActivity.emptyIfNull(activity.additionalData);
        // Starts empty so a missing plan or category still sends an empty string; emptyIfNull
        // below covers a plan or category whose id is null.
        String localPlanId = "";
        try {
            localPlanId = activity.selectedLocalPlan.id;
        } catch (Exception e) {
            e.printStackTrace();
        }
        String localPlanIdEmpty = GalteNiaForMobileAndTollFreeNumbersActivity.emptyIfNull(localPlanId);
        String categoryId = "";
        try {
            categoryId = activity.category.getId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String categoryEmpty = GalteNiaForMobileAndTollFreeNumbersActivity.emptyIfNull(categoryId);
        // pkg_days is the one value sent without emptyIfNull, so "period" can be null.
        String period = activity.pkg_days;

        // loadingDialog must exist at this point; making it non-cancelable keeps it up while the
        // request runs.
        activity.loadingDialog.show();
        activity.loadingDialog.setCancelable(false);
        HashMap params = new HashMap<>();
        params.put("store_response", storeResponseEmpty);
        params.put("signature", signatureEmpty);
        AdsManager.getPlatform();
        params.put("os", "Android");
        params.put("country_id", countryId);
        params.put("area_code", areaCodeEmpty);
        params.put("area_name", areaNameEmpty);
        params.put("number", passedEmpty);
        params.put("area_id", areaIdEmpty);
        params.put("offer_id", offerIdEmpty);
        if ((documentId != null) && !documentId.isEmpty()) {
            params.put("document_id", documentIdEmpty);
        }
        params.put("aditional_data", additionalDataEmpty);
        params.put("local_plan_id", localPlanIdEmpty);
        params.put("category_id", categoryEmpty);
        params.put("period", period);
        // The request is kept on the activity. Its callback is set after construction: a
        // VerificationCallback given the raw store response, pending number, product id and code
        // 11.
        activity.paymentRequest = new BuySimRequest(activity, params);
        activity.paymentRequest.callback = new VerificationCallback(activity, storeResponse, pendingNumber, productId, 11);

    }

    /**
     * A selected plan is shown alone in the plan card and the local price list is hidden;
     * deselecting clears selectedLocalPlan, hides the card and shows the list again.
     */
    @Override
    public void onPlanClick(DalreMexForNumber planForNumber) {
        boolean selected = planForNumber.selected;
        if (selected) {
            try {
                DalreMexForNumber mostPopulatedPlan = (DalreMexForNumber) activity.dalreMex.get(0);
                boolean isPopular = planForNumber.id.equals(mostPopulatedPlan.id);
            } catch (Exception e) {
                e.printStackTrace();
            }
            activity.selectedLocalPlan = planForNumber;
            activity.planCard.card.setVisibility(View.VISIBLE);
            activity.planCard.bindLocalPlan(planForNumber);
            activity.localPricesRecycler.setVisibility(View.GONE);
        } else {
            activity.selectedLocalPlan = null;
            activity.planCard.hideCard();
            activity.localPricesRecycler.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The plan id falls back to empty when no plan is selected or the plan has no id. The reply
     * goes to a new instance in mode 11, which hides the indicator shown here.
     */
    @Override
    public void onProductsUpdated() {
        String localPlanId = activity.selectedLocalPlan == null || activity.selectedLocalPlan.id == null ? "" : activity.selectedLocalPlan.id;
        activity.loadingIndicator.setVisibility(View.VISIBLE);
        BuyDidFailedClient buyDidFailedClient = new BuyDidFailedClient(activity, activity.phoneNumber, "", activity.productId, localPlanId);
        buyDidFailedClient.listener = new GalteNiaActionListener(this.activity, 11);
    }

    @Override
    public void onBackClick() {
        activity.onBackPressed();
    }

    @Override
    public void onGetAppConstants(AppConstantsData response) {
        try {
            // A null response throws here and is ignored, so the previous appConstants stays.
            activity.appConstants = response.appConstants;
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onSubscriptionPriceClick(NumberSubscriptionPrice price) {
        activity.onSubscriptionPlanSelected(price);
    }
}
