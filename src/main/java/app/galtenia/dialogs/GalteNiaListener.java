/*
 * Turns the callbacks of the social-media number details screen into changes on one
 * GalteNiaForSocialMediaActivity, whose fields hold all the shared state. A details reply (action
 * 12) fills the offers, country, area and local plans, binds the first offer and starts a balance
 * request; onBalanceLoaded then shows the main view and sets up the price list. Purchase replies
 * show success or an alert, onPurchaseResult builds a BuySimRequest from a store result, and
 * refreshNumbers binds another random offer. Each follow-up request gets a fresh listener whose
 * action decides how its reply is read.
 */
package app.galtenia.dialogs;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.zensavan.common.utils.Constants;
import com.zensavan.common.utils.tracking.EventLogHelper;
import com.zensavan.common.utils.tracking.cleverTap.CleverTapEventLogHelper;
import com.zensavan.common.utils.tracking.events.TrackEventsConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import ads.AdsManager;
import app.esim.remote.BuyDidFailedClient;
import app.model.BaseResponse2;
import app.paymentoptions.PaymentMethod2;
import app.cyvaria.BundleActionCallback;
import buysim.BuySimRequest;
import zn.ComponentContext;
import esim.purchase.PaymentIntent;
import app.core3.AppConstantsListener;
import app.core3.ArabicTextUtils;
import app.core3.ResultListener;
import socialmedia.numbers.SocialMediaNumbersResponse;
import numero.velnovan.numbers.details.social.NumbersDialog;
import numero.api.ActivityCallback;
import numero.api.BalanceCallback;
import numero.api.BalanceApi;
import numero.bean.Area;
import numero.bean.app_constants.AppConstantsData;
import numero.bean.balance.BalanceResponse;
import numero.bean.numbers.PhoneNumbersCategory;
import numero.bean.numbers.PhoneNumbersCountry;
import numero.velnovan.numbers.details.GalteNiaForSocialMediaActivity;
import numero.velnovan.numbers.details.prices.DalreMexForNumber;
import numero.velnovan.pakcages.details.PaymentWebActivity;
import jf0.OnActionListener;
import jf0.OnPlanClickListener;
import jf0.PriceListAdapter;
import billing.ProductsUpdateListener;
import billing.PurchaseCallback;
import app.callbacks.VerificationCallback;

import org.linphone.R;
import org.linphone.mediastream.Log;
import org.linphone.toolbars.TopActionBarFragment;

/**
 * One listener type serves many callbacks; the int action picks the branch in onAction
 * and onResponse. 5 shows another number, 11 means back, 1 means credit purchase, 2 means payment sheet, 3 means
 * local payment page, 6 means failed-purchase report, 12 means number details, 4 and 7 fall to the
 * default branch there.
 */
public final class GalteNiaListener implements TopActionBarFragment.OnBackClickListener, ActivityCallback, AppConstantsListener, OnActionListener, CardClickListener, OnPlanClickListener, ResultListener, BundleActionCallback, BalanceCallback, PurchaseCallback, ProductsUpdateListener {
    /**
     * Picks the branch in onAction and onResponse; every other callback ignores it.
     */
    public final int action;
    /**
     * The listener keeps no state besides the action; all reads and writes go to this activity.
     */
    public final GalteNiaForSocialMediaActivity activity;
    @Override 
    public void onPurchaseResult(final String storeResponse, final String signature, final String paymentMethod, final String currency) {
        // Each key gets its own edit() and apply(), so each is a separate asynchronous write to
        // the Buy_SIM_Req preferences, opened with mode 0, which is MODE_PRIVATE.
        final SharedPreferences buy_SIM_Req = this.activity.getSharedPreferences("Buy_SIM_Req", 0);
        buy_SIM_Req.edit().putString("store_response", storeResponse).apply();
        buy_SIM_Req.edit().putString("signature", signature).apply();
        buy_SIM_Req.edit().putString("country_id", this.activity.purchaseId).apply();
        buy_SIM_Req.edit().putString("area_code", this.activity.area.code).apply();
        buy_SIM_Req.edit().putString("area_name", this.activity.area.getName()).apply();
        // The plus sign is dropped, so "+15550100" is stored as "15550100"; a null phoneNumber
        // throws here.
        buy_SIM_Req.edit().putString("number", this.activity.phoneNumber.replace("+", "")).apply();
        buy_SIM_Req.edit().putString("area_id", this.activity.area.getId()).apply();
        buy_SIM_Req.edit().putString("offer_id", this.activity.marketingOfferId).apply();
        buy_SIM_Req.edit().putString("aditional_data", this.activity.number.getAditionalData()).apply();
        // document_id is stored only when non-empty, while the request map below always carries
        // the key.
        if (this.activity.documentId != null && !this.activity.documentId.isEmpty()) {
            buy_SIM_Req.edit().putString("document_id", this.activity.nullToEmpty(this.activity.documentId)).apply();
        }
        // A null selectedLocalPlan or category throws inside these try blocks, so that key is left
        // out of the preferences instead of stopping the purchase.
        try {
            buy_SIM_Req.edit().putString("local_plan_id", this.activity.nullToEmpty(this.activity.selectedLocalPlan.id)).apply();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            buy_SIM_Req.edit().putString("category_id", this.activity.nullToEmpty(this.activity.category.getId())).apply();
        }
        catch (Exception ex2) {
            ex2.printStackTrace();
        }
        this.activity.showPleaseWait();
        // Every value but period passes through nullToEmpty; period is put as it stands, and a
        // HashMap accepts null there.
        final HashMap hashMap = new HashMap();
        hashMap.put("store_response", this.activity.nullToEmpty(storeResponse));
        hashMap.put("signature", this.activity.nullToEmpty(signature));
        AdsManager.prepare();
        hashMap.put("os", "Android");
        hashMap.put("country_id", this.activity.nullToEmpty(this.activity.purchaseId));
        hashMap.put("area_code", this.activity.nullToEmpty(this.activity.area.code));
        hashMap.put("area_name", this.activity.nullToEmpty(this.activity.area.getName()));
        hashMap.put("number", this.activity.nullToEmpty(this.activity.phoneNumber.replace("+", "")));
        hashMap.put("area_id", this.activity.nullToEmpty(this.activity.area.getId()));
        hashMap.put("offer_id", this.activity.nullToEmpty(this.activity.marketingOfferId));
        hashMap.put("aditional_data", this.activity.nullToEmpty(this.activity.number.getAditionalData()));
        hashMap.put("document_id", this.activity.nullToEmpty(this.activity.documentId));
        String b;
        // With no local plan selected, reading id throws and local_plan_id becomes an empty
        // string; category_id below falls back the same way.
        try {
            b = this.activity.selectedLocalPlan.id;
        }
        catch (Exception ex3) {
            ex3.printStackTrace();
            b = "";
        }
        hashMap.put("local_plan_id", this.activity.nullToEmpty(b));
        String id;
        try {
            id = this.activity.category.getId();
        }
        catch (Exception ex4) {
            ex4.printStackTrace();
            id = "";
        }
        hashMap.put("category_id", this.activity.nullToEmpty(id));
        hashMap.put("period", this.activity.sub_plane);
        // The request keeps the activity and the map; its VerificationCallback gets the store
        // response, payment method and currency passed in, plus the code 12.
        final BuySimRequest buySimRequest = new BuySimRequest(this.activity, hashMap);
        buySimRequest.callback = new VerificationCallback(this.activity, storeResponse, paymentMethod, currency, 12);
        // The request is kept on the activity in pendingRequestC, not in this listener.
        this.activity.pendingRequestC = buySimRequest;
    }
    
    /**
     * The action cannot change later, so a caller needing another branch builds a new listener, as
     * onResponse and onProductsUpdated do.
     */
    public GalteNiaListener(final GalteNiaForSocialMediaActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }
    
    /**
     * Action 5 shows another number, 11 goes back. Every other action closes the screen.
     */
    @Override 
    public void onAction() {
        // Case order does not matter in a Java switch: 11 still reaches its own case though
        // default is written before it.
        switch (this.action) {
            case 5: {
                refreshNumbers();
                return;
            }
            default: {
                this.activity.finish();
                return;
            }
            case 11: {
                this.activity.onBackPressed();
                return;
            }
        }
    }

    @Override
    public void onBackClick() {
        this.activity.onBackPressed();
    }
    
    @Override 
    public void onBalanceLoaded(final BalanceResponse balanceResponse) {
        // Placeholder views are hidden on every reply; a null reply changes nothing else.
        this.activity.placeholderFragment.hideViews();
        if (balanceResponse != null && balanceResponse.isSuccess()) {
            this.activity.mainView.setVisibility(View.VISIBLE);
            // parseDouble turns "12.50" into 12.5; a null or non-numeric balance throws out of
            // this method.
            this.activity.balance = Double.parseDouble(balanceResponse.balance);
            this.activity.creditAmount = 0.0;
            // Only when both trial flags are the string "1" does the button offer the free trial,
            // and then setupPriceList is not called.
            if (Constants.is_trial_active.equals("1") && Constants.is_trial_selected.equals("1")) {
                this.activity.buyButton.setText(this.activity.getString(R.string.start_free_trial));
            }
            else {
                this.activity.setupPriceList();
            }
            // An SMS flag of "0" hides the hint; any other value shows it, and a null flag throws.
            if (this.activity.number.getSmsEnabled().equals("0")) {
                this.activity.hintContainer.setVisibility(View.GONE);
            }
            else {
                this.activity.hintContainer.setVisibility(View.VISIBLE);
            }
        }
        else if (balanceResponse != null) {
            this.activity.alertDialog(balanceResponse.message);
        }
    }
    
    @Override 
    public void onCardSelected() {
        // Same connection check as the purchase branch of GalteNiaClickListener: offline, only the
        // no-internet message appears.
        if (this.activity.hasConnection()) {
            this.activity.requestPurchase();
        }
        else {
            this.activity.noInternetConnectionMessage();
        }
    }
    
    @Override 
    public void onComplete() {
        this.activity.loadData();
    }
    
    @Override 
    public void onGetAppConstants(final AppConstantsData appConstantsData) {
        final GalteNiaForSocialMediaActivity activity = this.activity;
        // A null appConstantsData throws inside the try and is dropped, so appConstants keeps its
        // earlier value.
        try {
            activity.appConstants = appConstantsData.appConstants;
        }
        catch (Exception ex) {}
    }
    
    @Override 
    public void onPlanClick(final DalreMexForNumber selectedLocalPlan) {
        final GalteNiaForSocialMediaActivity activity = this.activity;
        // A selected plan becomes the activity's choice and fills the price card; a deselected one
        // clears the choice and hides the card. The buy button is made visible either way.
        if (selectedLocalPlan.selected) {
            try {
                final String planId = selectedLocalPlan.id;
                planId.equals(((DalreMexForNumber)activity.dalreMex.get(0)).id);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            activity.selectedLocalPlan = selectedLocalPlan;
            activity.priceHelper.card.setVisibility(View.VISIBLE);
            activity.priceHelper.bindLocalPlan(selectedLocalPlan);
            activity.buyButton.setVisibility(View.VISIBLE);
        }
        else {
            activity.selectedLocalPlan = null;
            activity.priceHelper.hideCard();
            activity.buyButton.setVisibility(View.VISIBLE);
        }
    }
    
    @Override 
    public void onProductsUpdated() {
        final GalteNiaForSocialMediaActivity activity = this.activity;
        // The failure event is logged with an empty message; a null category, country or
        // selectedPaymentMethod throws before the report below is created.
        CleverTapEventLogHelper.getInstance().phoneNumberPurchaseFailed(activity.category.getName(), activity.country.name, ArabicTextUtils.getPeriodKey(activity.selectedPrice), activity.documentRequired, activity.phoneNumber, activity.getString(R.string.subscription_plans), activity.selectedPaymentMethod.name(), "");
        String b;
        try {
            b = activity.selectedLocalPlan.id;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            b = "";
        }
        // This indicator is hidden again by the action 6 branch of onResponse, which is the
        // listener handed to the report.
        activity.loadingIndicator.setVisibility(View.VISIBLE);
        // The report carries the phone number, an empty string, the selected product id and the
        // local plan id, or an empty string without a plan.
        new BuyDidFailedClient(activity, activity.phoneNumber, "", activity.selectedProductId, b).listener = new GalteNiaListener(activity, 6);
    }
    
    @Override 
    public void onResponse(final BaseResponse2 baseResponse2) {
        final GalteNiaForSocialMediaActivity  activity = this.activity;

        switch (GalteNiaListener.this.action) {
            case 1:
            {
                // The whole credit branch sits in a try, so an exception from the success screen
                // or event logging is printed and dropped.
                try {
                    activity.dismissProgress();
                    // A null reply only dismisses the progress, here and in cases 2 and 3.
                    if (baseResponse2 == null) {
                        return;
                    }
                    if (baseResponse2.isSuccess()) {
                        final String responseId = baseResponse2.responseId;
                        activity.showPurchaseSuccess(responseId, PaymentMethod2.NumeroMoney);
                        final EventLogHelper instance = EventLogHelper.getInstance();
                        instance.buyNumberFromNumeroCredit(responseId, activity.purchaseAmount);
                        final String fromTo = activity.fromTo;
                        // The new-number event is skipped only when fromTo is exactly "expired":
                        // with "expired" one event is logged, with null or any other value both
                        // are.
                        if (fromTo == null || !fromTo.equals("expired")) {
                            instance.buyNewNumberNumeroCridet(responseId, activity.purchaseAmount);
                        }
                    }
                    else {
                        // The failure is reported with the server message, then the same message
                        // is shown as an alert.
                        CleverTapEventLogHelper.getInstance().phoneNumberPurchaseFailed(activity.category.getName(), activity.country.name, ArabicTextUtils.getPeriodKey(activity.selectedPrice), activity.documentRequired, activity.phoneNumber, activity.getString(R.string.subscription_plans), activity.selectedPaymentMethod.name(), baseResponse2.getMessage());
                        activity.alertDialog(baseResponse2.getMessage());
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }
            case 2:
            {
                activity.dismissProgress();
                if (baseResponse2 == null) {
                    return;
                }
                if (baseResponse2.isSuccess()) {
                    // On success data must be a PaymentIntent; only its client secret goes to the
                    // verifier, and a failed cast is not caught here.
                    final PaymentIntent paymentIntent = (PaymentIntent) baseResponse2.data;
                    activity.verifier.present(paymentIntent.clientSecret);
                    return;
                }
                CleverTapEventLogHelper.getInstance().phoneNumberPurchaseFailed(activity.category.getName(), activity.country.name, ArabicTextUtils.getPeriodKey(activity.selectedPrice), activity.documentRequired, activity.phoneNumber, activity.getString(R.string.subscription_plans), activity.selectedPaymentMethod.name(), baseResponse2.getMessage());
                activity.alertDialog(baseResponse2.getMessage());
                return;

            } case 3: {

                activity.dismissProgress();
                if (baseResponse2 == null) {
                    return;
                }
                if (baseResponse2.isSuccess()) {
                    // Here data is a String that PaymentWebActivity gets as the content extra,
                    // with the localized title, launched through the activity's resultLauncher.
                    final String s = (String)baseResponse2.data;
                    String string = activity.getString(R.string.pay_with_local_payment);
                    final Intent intent = new Intent(activity, PaymentWebActivity.class);
                    intent.putExtra("content", s);
                    intent.putExtra("title", string);
                    activity.resultLauncher.launch(intent, null);
                    return;
                }
                CleverTapEventLogHelper.getInstance().phoneNumberPurchaseFailed(activity.category.getName(), activity.country.name, ArabicTextUtils.getPeriodKey(activity.selectedPrice), activity.documentRequired, activity.phoneNumber, activity.getString(R.string.subscription_plans), activity.selectedPaymentMethod.name(), baseResponse2.getMessage());
                activity.alertDialog(baseResponse2.getMessage());
                return;

            }
            case 6: {
                try {
                    // Reply to the failed-purchase report from onProductsUpdated; it only hides
                    // the indicator shown there, and the try keeps a missing indicator view from
                    // crashing.
                    activity.loadingIndicator.setVisibility(View.INVISIBLE);
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }
            case 12: {
                // Only a successful reply fills the screen; a null reply and a failed one both end
                // on the placeholder.
                if (baseResponse2 != null && baseResponse2.isSuccess()) {
                    final SocialMediaNumbersResponse details = (SocialMediaNumbersResponse) baseResponse2.data;
                    // offerList is a copy, so the removals in refreshNumbers leave
                    // subscriptionPrices whole for later refills.
                    if ((activity.subscriptionPrices = details.numbers) != null) {
                        activity.offerList = new ArrayList<>(activity.subscriptionPrices);
                    }
                    else {
                        activity.offerList = new ArrayList<>();
                    }
                    // These three are copied before the checks below, so they change even when the
                    // reply has no offers or countries.
                    activity.customOffer = details.customOffer;
                    activity.promoCodeTerms = details.promoCodeTerms;
                    activity.paymentMethods = details.paymentMethods;
                    final ArrayList offerList = activity.offerList;
                    final ArrayList countries = details.countries;
                    // The screen is filled only with at least one offer and one country.
                    if (offerList != null && !offerList.isEmpty() && countries != null && !countries.isEmpty()) {
                        final String categoryId = details.categoryId;
                        // A null categoryId keeps whatever category the activity already had.
                        if (categoryId != null) {
                            (activity.category = new PhoneNumbersCategory()).id = categoryId;
                        }
                        // The first offer is bound first; refreshNumbers later picks others at
                        // random.
                        final numero.bean.Number number = (numero.bean.Number) activity.offerList.get(0);
                        // dalreMex is never left null, so code reading it sees an empty list
                        // instead.
                        if ((activity.dalreMex = details.dalreMex) == null) {
                            activity.dalreMex = new ArrayList<>();
                        }
                        // Only the first country is used, and from here activity.country is the
                        // same object as country; a new Area replaces any earlier one.
                        final PhoneNumbersCountry country = activity.country = (PhoneNumbersCountry) countries.get(0);
                        activity.area = new Area();
                        String areaCode = null;
                        try {
                            // Strip the dialing prefix markup to get the bare area code
                            areaCode = country.getPhoneCode().replace("(+", "").replace(activity.country.getPhoneCode(), "").replace(") ", "")
                                    .replace("+", "").trim();
                        }
                        catch (Exception ex) {
                            // If getPhoneCode returns null or throws, areaCode stays null and goes
                            // into area.code as null.
                            ex.printStackTrace();
                        }
                        final String monthly = activity.country.monthlyFee;
                        // Both fees lose the euro sign and a null fee becomes an empty string, so
                        // "€4.99" turns into "4.99".
                        final String monthlyPrice = (monthly == null ? "" : monthly).replace("\u20ac", "");
                        final String setup = activity.country.setupFee;
                        final String setupPrice = (setup == null ? "" : setup).replace("\u20ac", "");
                        final Area area = activity.area;
                        area.code = areaCode;
                        area.monthlyPrice = monthlyPrice;
                        area.setupFee = setupPrice;
                        // the subscription periods the price list offers are the country's, as the countries screens
                        // hand them on with their area (setupPriceList reads them once the balance is in)
                        area.pricesList = country.pricesList;
                        // The balance request gets its own listener with action 4; onBalanceLoaded
                        // ignores action, while onAction and onResponse would use their default
                        // branches for it.
                        new BalanceApi(activity).listener = new GalteNiaListener(activity, 4);
                        // Intent extras are read again on every details reply and every refresh,
                        // before the number is bound.
                        activity.readIntentExtras();
                        activity.bindNumber(number);
                        final ArrayList numbers = activity.offerList;
                        final NumbersDialog numbersSheet = new NumbersDialog();
                        new ArrayList<>();
                        numbersSheet.numbers = numbers;
                        numbersSheet.listener = new GalteNiaListener(activity, 7);
                        // onNumbersLoaded runs only while the activity is neither destroyed
                        // nor finishing, so a late reply does not touch a closed screen.
                        if (!activity.isDestroyed() && !activity.isFinishing()) {
                            activity.onNumbersLoaded();
                        }
                    }
                    else {
                        activity.placeholderFragment.showImageAndText(R.drawable.no_numbers_available, activity.getString(R.string.no_numbers));
                    }
                }
                else if (baseResponse2 != null) {
                    final String string = activity.getString(R.string.no_numbers);
                    // An empty server message falls back to the no-numbers text; a null message
                    // throws at isEmpty.
                    final String message = !baseResponse2.getMessage().isEmpty() ? baseResponse2.getMessage() : string;
                    activity.placeholderFragment.showImageAndText(R.drawable.no_numbers_available, message);
                }
                else {
                    activity.placeholderFragment.showImageAndText(R.drawable.no_numbers_available, activity.getString(R.string.no_numbers));
                }
                // country is set only on the success path above, so after a failed reply the event
                // uses the country of an earlier load, or is skipped when there was none.
                if (activity.country != null) {
                    Log.d("viewPhoneNumberDetails", "from GalteNiaForCMN");
                    EventLogHelper.getInstance()
                            .viewPhoneNumberDetails(TrackEventsConstants.SocialMediaNumbersEventName, activity.country.isoCode);
                }
                return;
            }
            default: {
                // The indicator is hidden before anything else, whatever the reply holds.
                activity.loadingIndicator.setVisibility(View.INVISIBLE);
                try {
                    // A null reply throws here and the empty catch drops it, so only the hidden
                    // indicator remains.
                    if (baseResponse2.isSuccess()) {
                        final String responseId = baseResponse2.responseId;
                        // The sheet's listener is a ConfirmBuyWhatsAppAction holding the activity
                        // and the response id; the sheet only forwards its close, buy and confirm
                        // clicks to it.
                        final ConfirmBuyWhatsAppAction dialog = new ConfirmBuyWhatsAppAction(activity, responseId);
                        final ConfirmBuyWhatsAppDialog confirmBuyWhatsAppDialog = new ConfirmBuyWhatsAppDialog();
                        confirmBuyWhatsAppDialog.listener = dialog;
                        confirmBuyWhatsAppDialog.show(activity.getSupportFragmentManager());
                    }
                    else {
                        activity.alertDialog(baseResponse2.getMessage());
                    }
                }
                catch (Exception ex) {}
            }

        }

    }

    /**
     * Binds a random offer other than the current one and updates the price list and card for it.
     */
    public void refreshNumbers() {
        final GalteNiaForSocialMediaActivity activity = this.activity;
        // With more than one offer left, the current number is removed by equals; with one or
        // none, the list is refilled from subscriptionPrices. For example [A, B, C] with A current
        // becomes [B, C] and nextInt(2) picks index 0 or 1; once only [B] remains, the refill
        // gives [A, B, C] and B may come back.
        if (activity.offerList.size() > 1) {
            activity.offerList.remove(activity.number);
        }
        else {
            activity.offerList = new ArrayList<>(activity.subscriptionPrices);
        }
        android.util.Log.d("RandomChoice", "refreshNumbders: " + activity.offerList.size());
        // nextInt needs a positive bound, so an empty list throws IllegalArgumentException; a null
        // subscriptionPrices already throws in the refill above.
        final int nextInt = new Random().nextInt(activity.offerList.size());
        android.util.Log.d("RandomChoice", "refreshNumbders random: " + nextInt);
        activity.readIntentExtras();
        final numero.bean.Number number = (numero.bean.Number) activity.offerList.get(nextInt);
        activity.phoneNumber = number.getNumber();
        // checkoutData is rebuilt from the picked number's hidden phone number and SMS, WhatsApp
        // and voice flags, plus the call info text and root view.
        activity.checkoutData = new ComponentContext(number.getHiddenPhoneNumber(), number.getSmsEnabled(), number.getWhatsappEnabled(), number.getVoiceEnabled(), activity.callInfoText, activity.rootView);
        activity.bindNumber(number);
        final PriceListAdapter planAdapter = activity.planAdapter;
        // The adapter gets the new checkoutData, and notifyDataSetChanged redraws its rows with
        // it.
        planAdapter.simInfo = activity.checkoutData;
        planAdapter.notifyDataSetChanged();
        final numero.bean.Number number2 = activity.number;
        // If activity.number is set after bindNumber, its hidden phone number goes on the price
        // card and the card is hidden until onPlanClick shows it again.
        if (number2 != null) {
            activity.priceHelper.setCardNumber(number2.getHiddenPhoneNumber());
            activity.priceHelper.hideCard();
        }
    }
}
