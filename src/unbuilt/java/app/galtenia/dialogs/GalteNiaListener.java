/*
 * Routes the callbacks of the social-media number details screen into one
 * GalteNiaForSocialMediaActivity, whose fields hold all shared state. The int action picks the
 * branch in onActionTriggered and onPurchaseResult: 1 credit purchase, 2 payment sheet, 3 local
 * payment page, 6 failed-purchase report, 12 number details and 11 back. Other values call
 * handleClose or, for a successful reply, open ConfirmBuyWhatsAppDialog. A details reply fills
 * offers, country, area and local plans, binds the first offer and starts a balance request, and
 * onBalanceLoaded then shows the main view and price list. onPurchaseSubmit builds a BuySimRequest
 * from the store result, and onRefreshNumbers swaps in a random offer.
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
import checkout.ComponentContext;
import esim.purchase.PaymentIntent;
import helpers.ArabicTextUtils;
import helpers.ResultListener;
import helpers.ScreenActionListener;
import numbersapi.NumbersDetailsResponse;
import numbersheet.NumbersListSheet;
import numero.api.ActivityCallback;
import numero.api.AppConstantsCallback;
import numero.api.BalanceRequest;
import numero.bean.Area;
import numero.bean.app_constants.AppConstantsData;
import numero.bean.balance.BalanceResponse;
import numero.bean.numbers.PhoneNumbersCategory;
import numero.bean.numbers.PhoneNumbersCountry;
import numero.velnovan.numbers.details.GalteNiaForSocialMediaActivity;
import numero.velnovan.numbers.details.prices.DalreMexForNumber;
import numero.velnovan.pakcages.details.PaymentWebActivity;
import plans.PlanListListener;
import plans.PlanSelectionListener;
import jf0.PriceListAdapter;
import purchase.PaymentFlowListener;
import purchase.PurchaseCallback;
import verification.VerificationCallback;

import org.linphone.R;
import org.linphone.mediastream.Log;
import org.linphone.toolbars.TopActionBarFragment;

public final class GalteNiaListener implements TopActionBarFragment.OnBackClickListener, ActivityCallback, AppConstantsCallback, PlanListListener, CardClickListener, PlanSelectionListener, ResultListener, BundleActionCallback, ScreenActionListener, PurchaseCallback, PaymentFlowListener {
    /**
     * Picks the branch in onActionTriggered and onPurchaseResult; the other callbacks never read
     * it.
     */
    public final int action;
    /**
     * All state lives on this activity; the listener only holds it and the action.
     */
    public final GalteNiaForSocialMediaActivity activity;
    @Override 
    public void onPurchaseSubmit(final String storeResponse, final String signature, final String paymentMethod, final String currency) {
        // Each putString runs in its own edit() and apply(), one asynchronous write per key to the
        // private Buy_SIM_Req preferences (mode 0 is MODE_PRIVATE).
        final SharedPreferences buy_SIM_Req = this.activity.getSharedPreferences("Buy_SIM_Req", 0);
        buy_SIM_Req.edit().putString("store_response", storeResponse).apply();
        buy_SIM_Req.edit().putString("signature", signature).apply();
        buy_SIM_Req.edit().putString("country_id", this.activity.countryId).apply();
        buy_SIM_Req.edit().putString("area_code", this.activity.area.code).apply();
        buy_SIM_Req.edit().putString("area_name", this.activity.area.getName()).apply();
        // Stored without the plus sign, so "+15550100" becomes "15550100"; a null phoneNumber
        // throws.
        buy_SIM_Req.edit().putString("number", this.activity.phoneNumber.replace("+", "")).apply();
        buy_SIM_Req.edit().putString("area_id", this.activity.area.getId()).apply();
        buy_SIM_Req.edit().putString("offer_id", this.activity.offerId).apply();
        buy_SIM_Req.edit().putString("aditional_data", this.activity.number.getAdditionalData()).apply();
        // Only a non-empty document_id is stored, yet the request map always gets the key.
        if (this.activity.documentId != null && !this.activity.documentId.isEmpty()) {
            buy_SIM_Req.edit().putString("document_id", this.activity.nullToEmpty(this.activity.documentId)).apply();
        }
        // Reading id or getId from a null plan or category throws inside these try blocks, so that
        // key is skipped and the purchase goes on.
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
        this.activity.showProgress();
        // nullToEmpty wraps every value except period, which goes in unchanged; a HashMap takes a
        // null value without complaint.
        final HashMap hashMap = new HashMap();
        hashMap.put("store_response", this.activity.nullToEmpty(storeResponse));
        hashMap.put("signature", this.activity.nullToEmpty(signature));
        AdsManager.prepare();
        hashMap.put("os", "Android");
        hashMap.put("country_id", this.activity.nullToEmpty(this.activity.countryId));
        hashMap.put("area_code", this.activity.nullToEmpty(this.activity.area.code));
        hashMap.put("area_name", this.activity.nullToEmpty(this.activity.area.getName()));
        hashMap.put("number", this.activity.nullToEmpty(this.activity.phoneNumber.replace("+", "")));
        hashMap.put("area_id", this.activity.nullToEmpty(this.activity.area.getId()));
        hashMap.put("offer_id", this.activity.nullToEmpty(this.activity.offerId));
        hashMap.put("aditional_data", this.activity.nullToEmpty(this.activity.number.getAdditionalData()));
        hashMap.put("document_id", this.activity.nullToEmpty(this.activity.documentId));
        String b;
        // No selected plan makes this read throw, and local_plan_id falls back to an empty string;
        // category_id below works the same way.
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
        // After period, the request is built from the activity and the map and stored on
        // activity.buySimRequest, with a VerificationCallback holding the store response, payment
        // method, currency and the code 12.
        hashMap.put("period", this.activity.period);
        (this.activity.buySimRequest = new BuySimRequest(this.activity, hashMap)).callback = new VerificationCallback(this.activity, storeResponse, paymentMethod, currency, 12);
    }
    
    /**
     * action is final, so each branch needs its own listener instance, as the follow-up requests
     * below get.
     */
    public GalteNiaListener(final GalteNiaForSocialMediaActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }
    
    @Override 
    public void onActionTriggered() {
        // Only 11 has its own case; every other value, including 5, reaches default even though it
        // is written first.
        switch (this.action) {
            default: {
                this.activity.handleClose();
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
        // Placeholder views are hidden whatever the reply; a null reply does nothing more.
        this.activity.placeholderFragment.hide();
        if (balanceResponse != null && balanceResponse.isSuccess()) {
            this.activity.mainView.setVisibility(View.VISIBLE);
            // parseDouble maps "12.50" to 12.5; a null or non-numeric balance throws out of the
            // method.
            this.activity.balance = Double.parseDouble(balanceResponse.balance);
            // walletAmount is reset to zero on each loaded balance.
            this.activity.walletAmount = 0.0;
            // With both trial flags equal to "1" the button reads as a free trial and
            // setupPriceList is skipped; any other flag values set up the price list.
            if (Constants.is_trial_active.equals("1") && Constants.is_trial_selected.equals("1")) {
                this.activity.buyButton.setText(this.activity.getString(R.string.start_free_trial));
            }
            else {
                this.activity.setupPriceList();
            }
            // A hint flag of "0" hides the hint container, any other string shows it, and null
            // throws.
            if (this.activity.number.getHintFlag().equals("0")) {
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
        // Offline, the purchase is not started and only the no-internet message appears.
        if (this.activity.hasConnection()) {
            this.activity.startPurchase();
        }
        else {
            this.activity.noInternetConnectionMessage();
        }
    }
    
    @Override 
    public void onCloseRequested() {
        this.activity.loadData();
    }
    
    @Override 
    public void onGetAppConstants(final AppConstantsData appConstantsData) {
        final GalteNiaForSocialMediaActivity activity = this.activity;
        // A null appConstantsData throws in the try and is dropped, leaving appUrls unchanged.
        try {
            activity.appUrls = appConstantsData.urls;
        }
        catch (Exception ex) {}
    }
    
    @Override 
    public void onLocalPlanSelected(final DalreMexForNumber selectedLocalPlan) {
        final GalteNiaForSocialMediaActivity activity = this.activity;
        // A selected plan is stored and shown in the plan container; a deselected one clears the
        // choice and the helper. The buy button ends visible either way.
        if (selectedLocalPlan.selected) {
            try {
                final String planId = selectedLocalPlan.id;
                planId.equals(((DalreMexForNumber)activity.dalreMex.get(0)).id);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            activity.selectedLocalPlan = selectedLocalPlan;
            activity.priceHelper.planContainer.setVisibility(View.VISIBLE);
            activity.priceHelper.showPlan(selectedLocalPlan);
            activity.buyButton.setVisibility(View.VISIBLE);
        }
        else {
            activity.selectedLocalPlan = null;
            activity.priceHelper.clear();
            activity.buyButton.setVisibility(View.VISIBLE);
        }
    }
    
    @Override 
    public void onPaymentRequested() {
        final GalteNiaForSocialMediaActivity activity = this.activity;
        // Logs a failed purchase with an empty message; a null category, country or
        // selectedPaymentType throws before the failure report is created.
        CleverTapEventLogHelper.getInstance().phoneNumberPurchaseFailed(activity.category.getName(), activity.country.countryName, ArabicTextUtils.normalizeDigits(activity.selectedPrice), activity.documentRequired, activity.isBusy, activity.pendingTitle, activity.selectedPaymentType.name(), "");
        String b;
        try {
            b = activity.selectedLocalPlan.id;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            b = "";
        }
        // The action 6 branch of onPurchaseResult, given to the report as its listener, hides this
        // indicator again.
        activity.loadingIndicator.setVisibility(View.VISIBLE);
        // The report sends the phone number, an empty string, the selected product id, and the
        // local plan id or an empty string.
        new BuyDidFailedClient(activity, activity.phoneNumber, "", activity.selectedProductId, b).listener = new GalteNiaListener(activity, 6);
    }
    
    @Override 
    public void onPurchaseResult(final BaseResponse2 baseResponse2) {
        final GalteNiaForSocialMediaActivity  activity = this.activity;

        switch (GalteNiaListener.this.action) {
            case 1:
            {
                // The credit branch runs inside one try, so any exception from the success screen
                // or event logging is printed and dropped.
                try {
                    activity.dismissProgress();
                    // A null reply just dismisses the progress, as in cases 2 and 3.
                    if (baseResponse2 == null) {
                        return;
                    }
                    if (baseResponse2.isSuccess()) {
                        final String responseId = baseResponse2.responseId;
                        activity.showPurchaseSuccess(responseId, PaymentMethod2.NumeroMoney);
                        final EventLogHelper instance = EventLogHelper.getInstance();
                        instance.buyNumberFromNumeroCredit(responseId, activity.purchaseAmount);
                        final String fromTo = activity.fromTo;
                        // The new-number event is left out only when fromTo is exactly "expired";
                        // a null fromTo logs both events.
                        if (fromTo == null || !fromTo.equals("expired")) {
                            instance.buyNewNumberNumeroCridet(responseId, activity.purchaseAmount);
                        }
                    }
                    else {
                        // Failure is logged with the server message before the alert shows that
                        // message.
                        CleverTapEventLogHelper.getInstance().phoneNumberPurchaseFailed(activity.category.getName(), activity.country.countryName, ArabicTextUtils.normalizeDigits(activity.selectedPrice), activity.documentRequired, activity.isBusy, activity.pendingTitle, activity.selectedPaymentType.name(), baseResponse2.getMessage());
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
                    // Success must carry a PaymentIntent in data; its client secret is handed to
                    // paymentSheetHelper, and a failed cast is not caught.
                    final PaymentIntent paymentIntent = (PaymentIntent) baseResponse2.data;
                    activity.paymentSheetHelper.present(paymentIntent.clientSecret);
                    return;
                }
                CleverTapEventLogHelper.getInstance().phoneNumberPurchaseFailed(activity.category.getName(), activity.country.countryName, ArabicTextUtils.normalizeDigits(activity.selectedPrice), activity.documentRequired, activity.isBusy, activity.pendingTitle, activity.selectedPaymentType.name(), baseResponse2.getMessage());
                activity.alertDialog(baseResponse2.getMessage());
                return;

            } case 3: {

                activity.dismissProgress();
                if (baseResponse2 == null) {
                    return;
                }
                if (baseResponse2.isSuccess()) {
                    // data is a String sent to PaymentWebActivity as the content extra, titled
                    // with the localized local-payment text, through paymentLauncher.
                    final String s = (String)baseResponse2.data;
                    String string = activity.getString(R.string.pay_with_local_payment);
                    final Intent intent = new Intent(activity, PaymentWebActivity.class);
                    intent.putExtra("content", s);
                    intent.putExtra("title", string);
                    activity.paymentLauncher.launch(intent, null);
                    return;
                }
                CleverTapEventLogHelper.getInstance().phoneNumberPurchaseFailed(activity.category.getName(), activity.country.countryName, ArabicTextUtils.normalizeDigits(activity.selectedPrice), activity.documentRequired, activity.isBusy, activity.pendingTitle, activity.selectedPaymentType.name(), baseResponse2.getMessage());
                activity.alertDialog(baseResponse2.getMessage());
                return;

            }
            case 6: {
                try {
                    // Reply to the failed-purchase report: it only hides the indicator from
                    // onPaymentRequested, and the try absorbs a missing indicator view.
                    activity.loadingIndicator.setVisibility(View.INVISIBLE);
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }
            case 12: {
                // Null and failed replies both end on the no-numbers placeholder below.
                if (baseResponse2 != null && baseResponse2.isSuccess()) {
                    final NumbersDetailsResponse details = (NumbersDetailsResponse) baseResponse2.data;
                    // offerList is a copy, so removals in onRefreshNumbers keep subscriptionPrices
                    // whole for the refill.
                    if ((activity.subscriptionPrices = details.numbers) != null) {
                        activity.offerList = new ArrayList<>(activity.subscriptionPrices);
                    }
                    else {
                        activity.offerList = new ArrayList<>();
                    }
                    // These three are set before the checks below, so they change even when the
                    // reply has no offers or countries.
                    activity.headerInfo = details.headerInfo;
                    activity.extraInfo = details.extraInfo;
                    activity.footerInfo = details.footerInfo;
                    final ArrayList offerList = activity.offerList;
                    final ArrayList countries = details.countries;
                    // Filling needs at least one offer and one country.
                    if (offerList != null && !offerList.isEmpty() && countries != null && !countries.isEmpty()) {
                        final String categoryId = details.categoryId;
                        // A null categoryId leaves the activity's existing category in place.
                        if (categoryId != null) {
                            (activity.category = new PhoneNumbersCategory()).id = categoryId;
                        }
                        final numero.bean.Number number = (numero.bean.Number) activity.offerList.get(0);
                        // A null dalreMex becomes an empty list, so later reads never see null.
                        if ((activity.dalreMex = details.dalreMex) == null) {
                            activity.dalreMex = new ArrayList<>();
                        }
                        // Only the first country is used; country and activity.country are one
                        // object from here, and a new Area replaces the old one.
                        final PhoneNumbersCountry country = activity.country = (PhoneNumbersCountry) countries.get(0);
                        activity.area = new Area();
                        String areaCode = null;
                        // replaceFirst reads the phone code as a regular expression and removes
                        // only its first match. For example a code label "(+44) 20" with phone
                        // code "44" becomes "44) 20", then ") 20", then "20".
                        try {
                            // Strip the dialing prefix markup and the leading country code to get the bare area code
                            areaCode = country.getCodeLabel().replace("(+", "").replaceFirst(activity.country.getPhoneCode(), "").replace(") ", "")
                                    .replace("+", "").trim();
                        }
                        catch (Exception ex) {
                            // A null label or phone code throws, leaving areaCode null in
                            // area.code.
                            ex.printStackTrace();
                        }
                        final String monthly = activity.country.monthlyPrice;
                        // Both prices drop the euro sign and null becomes "", so "€4.99" becomes
                        // "4.99".
                        final String monthlyPrice = (monthly == null ? "" : monthly).replace("\u20ac", "");
                        final String setup = activity.country.setupPrice;
                        final String setupPrice = (setup == null ? "" : setup).replace("\u20ac", "");
                        final Area area = activity.area;
                        area.code = areaCode;
                        area.monthlyPrice = monthlyPrice;
                        area.setupPrice = setupPrice;
                        final PhoneNumbersCountry selectedCountry = activity.country;
                        // The area takes the selected country's inbound and outbound info as they
                        // are.
                        area.inboundInfo = selectedCountry.inboundInfo;
                        area.outboundInfo = selectedCountry.outboundInfo;
                        // The balance request gets a listener with action 4: onBalanceLoaded
                        // ignores action, while onActionTriggered and onPurchaseResult would take
                        // their defaults.
                        new BalanceRequest(activity).listener = new GalteNiaListener(activity, 4);
                        // Intent extras are read again before the first offer is bound, as in
                        // onRefreshNumbers.
                        activity.readIntentExtras();
                        activity.bindNumber(number);
                        final ArrayList numbers = activity.offerList;
                        final NumbersListSheet numbersSheet = new NumbersListSheet();
                        new ArrayList<>();
                        numbersSheet.numbers = numbers;
                        numbersSheet.listener = new GalteNiaListener(activity, 7);
                        // onNumbersLoaded runs only while isActive is set and the activity is not
                        // finishing.
                        if (activity.isActive && !activity.isFinishing()) {
                            activity.onNumbersLoaded();
                        }
                    }
                    else {
                        activity.placeholderFragment.showMessage(R.drawable.no_numbers_available, activity.getString(R.string.no_numbers));
                    }
                }
                else if (baseResponse2 != null) {
                    final String string = activity.getString(R.string.no_numbers);
                    // An empty server message falls back to the no-numbers text; a null message
                    // throws at isEmpty.
                    final String message = !baseResponse2.getMessage().isEmpty() ? baseResponse2.getMessage() : string;
                    activity.placeholderFragment.showMessage(R.drawable.no_numbers_available, message);
                }
                else {
                    activity.placeholderFragment.showMessage(R.drawable.no_numbers_available, activity.getString(R.string.no_numbers));
                }
                // country only changes on the success path, so after a failure the view event uses
                // an earlier load's country, or is skipped when none exists.
                if (activity.country != null) {
                    Log.d("viewPhoneNumberDetails", "from GalteNiaForCMN");
                    EventLogHelper.getInstance()
                            .viewPhoneNumberDetails(TrackEventsConstants.SocialMediaNumbersEventName, activity.country.countryCode);
                }
                return;
            }
            default: {
                // The indicator is hidden first, whatever the reply holds.
                activity.loadingIndicator.setVisibility(View.INVISIBLE);
                try {
                    // A null reply throws here and the empty catch swallows it, leaving only the
                    // hidden indicator.
                    if (baseResponse2.isSuccess()) {
                        final String responseId = baseResponse2.responseId;
                        // ConfirmBuyWhatsAppAction holds the activity and response id and receives
                        // the sheet's close, buy and confirm clicks.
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
     * Binds a random offer other than the current one and refreshes the price list and prices for
     * it.
     */
    @Override 
    public void onRefreshNumbers() {
        final GalteNiaForSocialMediaActivity activity = this.activity;
        // With more than one offer left the current number is removed by equals, otherwise the
        // list is refilled from subscriptionPrices. For example [A, B, C] with A current becomes
        // [B, C] and nextInt(2) gives 0 or 1; from [B] alone the refill gives [A, B, C] again.
        if (activity.offerList.size() > 1) {
            activity.offerList.remove(activity.number);
        }
        else {
            activity.offerList = new ArrayList<>(activity.subscriptionPrices);
        }
        android.util.Log.d("RandomChoice", "refreshNumbders: " + activity.offerList.size());
        // nextInt needs a positive bound: an empty list throws IllegalArgumentException, and a
        // null subscriptionPrices already throws in the refill.
        final int nextInt = new Random().nextInt(activity.offerList.size());
        android.util.Log.d("RandomChoice", "refreshNumbders random: " + nextInt);
        activity.readIntentExtras();
        final numero.bean.Number number = (numero.bean.Number) activity.offerList.get(nextInt);
        activity.phoneNumber = number.getPhoneNumber();
        // checkoutData is rebuilt from the picked number's prices, hint flag, SMS and call info,
        // plus the call info text and offer details.
        activity.checkoutData = new ComponentContext(number.getPrices(), number.getHintFlag(), number.getSmsInfo(), number.getCallInfo(), activity.callInfoText, activity.offerDetails);
        activity.bindNumber(number);
        final PriceListAdapter planAdapter = activity.planAdapter;
        // The adapter's rows are redrawn with the new checkoutData.
        planAdapter.simInfo = activity.checkoutData;
        planAdapter.notifyDataSetChanged();
        final numero.bean.Number number2 = activity.number;
        // Prices are pushed to the price helper only when activity.number and its prices are both
        // non-null.
        if (number2 != null && number2.getPrices() != null) {
            activity.priceHelper.setPrices(activity.number.getPrices());
        }
    }
}
