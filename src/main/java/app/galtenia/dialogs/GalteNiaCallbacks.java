/*
 * Carries the results of GalteNia's requests, billing flow and UI events back into the activity's
 * fields and views. A loaded balance binds the current number and its price list. A numbers
 * response picks the first number to show, and an area page picks the first primary area, else the
 * first secondary one. A store purchase is saved to preferences and then sent in a BuySimRequest.
 * Some branches start a further request whose listener is a new instance with another code, such
 * as 15 for the balance and 5 for BuyDidFailedClient.
 */
package app.galtenia.dialogs;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.zensavan.common.utils.Constants;
import com.zensavan.common.utils.tracking.EventLogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Random;

import ads.AdsManager;
import app.callbacks.VerificationCallback;
import zn.ComponentContext;
import app.core3.AppConstantsListener;
import app.core3.ResultListener;
import app.esim.remote.BuyDidFailedClient;
import app.model.BaseResponse2;
import buysim.BuySimRequest;
import app.paymentoptions.PaymentMethod2;
import esim.purchase.PaymentIntent;
import jf0.OnActionListener;
import jf0.OnPlanClickListener;
import jf0.PriceListAdapter;
import app.cyvaria.BundleActionCallback;
import app.cyvaria.ConfirmDialog;
import area.loader.AreaPage;
import billing.ProductsUpdateListener;
import billing.PurchaseCallback;
import numero.api.ActivityCallback;
import numero.api.BalanceCallback;
import numero.api.BalanceApi;
import numero.bean.Area;
import numero.bean.NumbersResponse;
import numero.bean.app_constants.AppConstantsData;
import numero.bean.balance.BalanceResponse;
import numero.bean.numbers.PhoneNumbersCategory;
import numero.velnovan.numbers.details.GalteNia;
import numero.velnovan.numbers.details.prices.DalreMexForNumber;
import numero.velnovan.pakcages.details.PaymentWebActivity;

import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

/**
 * Single callback object for GalteNia. requestType is fixed at construction and selects the
 * branch that onClose and onResponse run, so each request needs its own instance with the matching
 * code, for example 5 for BuyDidFailedClient.
 */
public final class GalteNiaCallbacks implements ActivityCallback, BundleActionCallback, OnActionListener, ResultListener, OnPlanClickListener, TopActionBarFragment.OnBackClickListener, BalanceCallback, PurchaseCallback, ProductsUpdateListener, AppConstantsListener, CardClickListener {
    /**
     * Read by onClose, onAction and onResponse; the other callbacks ignore it.
     */
    public final int requestType;
    /**
     * The activity that every callback reads and updates.
     */
    public final GalteNia details;
    public GalteNiaCallbacks(GalteNia galteNia, int i) {
        this.requestType = i;
        this.details = galteNia;
    }

    /**
     * noDataFragment's views are hidden in every case. Only a successful response shows the main
     * view and binds the current number, a failed one shows its message, and a null response
     * leaves the screen as it is.
     */
    @Override
    public void onBalanceLoaded(BalanceResponse balanceResponse) {
        GalteNia galteNia = this.details;
        galteNia.noDataFragment.hideViews();
        if (balanceResponse != null && balanceResponse.isSuccess()) {
            galteNia.mainView.setVisibility(View.VISIBLE);
            // balance arrives as a string, so "12.50" becomes 12.5; a non-numeric string throws
            // NumberFormatException out of this method.
            galteNia.balance = Double.parseDouble(balanceResponse.balance);
            galteNia.orderTotal = 0.0d;
            galteNia.loadIntentData(galteNia.number);
            // Event logging sits in its own try, so a null country, category or fromTo cannot stop
            // the binding below.
            try {
                String eventName = galteNia.getEventName(galteNia.categoryId);
                // category "95" is logged as a US number
                if (Objects.equals(galteNia.categoryId, "95")) {
                    EventLogHelper.getInstance().viewPhoneNumberDetails(eventName, "us");
                } else if (galteNia.fromTo.equals("Offers")) {
                    EventLogHelper.getInstance().viewPhoneNumberDetails(eventName, galteNia.marketingOfferId);
                } else {
                    String str = galteNia.country.slug;
                    // Fallback label is the lowercase ISO code when slug is null or
                    // empty, e.g. "DE" becomes "de".
                    if (str == null || str.isEmpty()) {
                        str = galteNia.country.isoCode.toLowerCase();
                    }
                    EventLogHelper.getInstance().viewPhoneNumberDetails(eventName, str);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An smsEnabled of "0" hides the hint, and any other value shows it.
            galteNia.smsEnabled = galteNia.number.getSmsEnabled();
            if (galteNia.smsEnabled.equals("0")) {
                galteNia.hintContainer.setVisibility(View.GONE);
            } else {
                galteNia.hintContainer.setVisibility(View.VISIBLE);
            }
            galteNia.bindNumberDetails();
            // The offers info shows for category "95" or when the screen was reached from
            // "Offers"; a null category with fromTo "Offers" still shows it.
            if ((galteNia.category == null || !galteNia.category.getId().equals("95")) && !galteNia.fromTo.equals("Offers")) {
                galteNia.offersInfoView.setVisibility(View.GONE);
            } else {
                galteNia.offersInfoView.setVisibility(View.VISIBLE);
            }
            // The button text changes only when both trial flags are "1"; otherwise it keeps its
            // current text.
            if (Constants.is_trial_active.equals("1") && Constants.is_trial_selected.equals("1")) {
                galteNia.buyButton.setText(galteNia.getString(R.string.start_free_trial));
            }
            galteNia.populatePriceList();
            // The extra's boolean also defaults to false, and when it is true the second tab opens
            // straight on the purchase view.
            if (galteNia.getIntent().hasExtra("GoToSecondTab") && galteNia.getIntent().getBooleanExtra("GoToSecondTab", false)) {
                galteNia.tabsBar.selectSecondTab();
                galteNia.showPurchaseView();
            }
        } else if (balanceResponse != null) {
            galteNia.alertDialog(balanceResponse.message);
        }
    }

    /**
     * Type 2 goes to the user's numbers screen, and every other type goes back as the back button
     * would.
     */
    public void onClose() {
        GalteNia galteNia = this.details;
        switch (this.requestType) {
            case 2:
                galteNia.openMyNumbers();
                return;
            default:
                galteNia.onBackPressed();
                return;
        }
    }

    /**
     * Area details reload only with a connection; without one, only the no-internet message shows.
     */
    @Override
    public void onComplete() {
        GalteNia galteNia = this.details;
        if (galteNia.hasConnection()) {
            galteNia.fetchAreaDetails();
        } else {
            galteNia.noInternetConnectionMessage();
        }
    }

    /**
     * A selected plan becomes localPlan, fills the price card with the masked number and hides the
     * buy button. Deselecting clears localPlan, hides the card and shows the buy button again.
     */
    @Override
    public void onPlanClick(DalreMexForNumber dalreMexForNumber) {
        GalteNia galteNia = this.details;
        if (dalreMexForNumber.selected) {
            try {
                DalreMexForNumber dalreMexForNumber2 = (DalreMexForNumber) galteNia.dalreMex.get(0);
                dalreMexForNumber.id.equals(dalreMexForNumber2.id);
            } catch (Exception e) {
                e.printStackTrace();
            }
            galteNia.localPlan = dalreMexForNumber;
            galteNia.priceController.card.setVisibility(View.VISIBLE);
            galteNia.priceController.setCardNumber(galteNia.number.getHiddenPhoneNumber());
            galteNia.priceController.bindLocalPlan(dalreMexForNumber);
            galteNia.buyButton.setVisibility(View.GONE);
            return;
        }
        galteNia.localPlan = null;
        galteNia.priceController.setCardNumber(galteNia.number.getHiddenPhoneNumber());
        galteNia.priceController.hideCard();
        galteNia.buyButton.setVisibility(View.VISIBLE);
    }

    /**
     * Types 0, 6, 7, 11 and the default check for a null response. Type 1 relies on its catch for
     * a null response, and type 5 never reads the response.
     */
    @Override
    public void onResponse(BaseResponse2 response) {
        Area area = null;
        GalteNia galteNia = this.details;
        switch (this.requestType) {
            case 0:
                // Type 0 is the numbers list. A null or failed response falls through to
                // showNoNumbers, while a success with null data returns without changing the
                // screen.
                if (response != null) {
                    if (response.isSuccess()) {
                        NumbersResponse numbersResponse = (NumbersResponse) response.data;
                        if (numbersResponse != null) {
                            galteNia.dalreMex = numbersResponse.dalreMex;
                            ArrayList<numero.bean.Number> numberList = numbersResponse.numbers;
                            galteNia.availableNumbers = numberList;
                            galteNia.promoTerms = numbersResponse.promoCodeTerms;
                            galteNia.paymentMethods = numbersResponse.paymentMethods;
                            // An empty list shows the empty state and hides both the main view and
                            // the loading views.
                            if (numberList.isEmpty()) {
                                galteNia.showNoNumbers();
                                galteNia.mainView.setVisibility(View.GONE);
                                galteNia.noDataFragment.hideViews();
                                return;
                            }
                            galteNia.mainView.setVisibility(View.VISIBLE);
                            // areaList is a copy, so onAction can remove shown numbers without
                            // touching availableNumbers. The first entry is shown first.
                            galteNia.areaList = new ArrayList<>(galteNia.availableNumbers);
                            // The empty case has already returned, so get(0) always has an element
                            // here.
                            galteNia.number = (numero.bean.Number) galteNia.areaList.get(0);
                            galteNia.mainView.setVisibility(View.GONE);
                            // The main view stays hidden until onBalanceLoaded succeeds and shows
                            // it again; the balance listener is a new instance with type 15.
                            BalanceApi deviceInfoApi = new BalanceApi(galteNia);
                            deviceInfoApi.listener = new GalteNiaCallbacks(galteNia, 15);
                            return;
                        }
                        return;
                    }
                }
                galteNia.showNoNumbers();
                return;
            // On success, special offers and numbers reached from "Offers" first show a
            // confirmation dialog with a DialerCallback listener, and all other numbers start the
            // payment flow directly. Any exception, including one from a null response, is
            // swallowed after the spinner hides.
            case 1:
                galteNia.loadingIndicator.setVisibility(View.INVISIBLE);
                try {
                    if (response.isSuccess()) {
                        if (galteNia.isSpecialOffer || galteNia.fromTo.equals("Offers")) {
                            DialerCallback dialerCallback = new DialerCallback(galteNia);
                            ConfirmDialog confirmDialog = ConfirmDialog.newInstanceWithButton(R.drawable.offer_image_, galteNia.getString(R.string.special_offer_number), galteNia.getString(R.string.offer_number_confirm), galteNia.getString(R.string.confirm));
                            confirmDialog.listener = dialerCallback;
                            confirmDialog.show(galteNia.getSupportFragmentManager());
                            return;
                        }
                        galteNia.startPaymentFlow();
                        return;
                    }
                    galteNia.alertDialog(response.getMessage());
                    return;
                } catch (Exception unused) {
                    return;
                }
            // Type 5 only hides the spinner that onProductsUpdated showed.
            case 5:
                try {
                    galteNia.loadingIndicator.setVisibility(View.INVISIBLE);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Type 6 is an area page. Primary [A, B] and secondary [C] give pendingResults [A, B,
            // C] with A selected, while only secondary [C] selects C. No area at all, or no data,
            // shows the empty state.
            case 6:
                if (response != null) {
                    Object obj = response.data;
                    if (obj != null) {
                        AreaPage areaPage = (AreaPage) obj;
                        ArrayList<Area> arrayList = areaPage.primaryAreas;
                        ArrayList<Area> arrayList2 = areaPage.secondaryAreas;
                        // The activity's own list is refilled in place, so any holder of a
                        // reference to it sees the new areas.
                        ArrayList<Area> arrayList3 = galteNia.pendingResults;
                        arrayList3.clear();
                        if (arrayList != null) {
                            arrayList3.addAll(arrayList);
                        }
                        if (arrayList2 != null) {
                            arrayList3.addAll(arrayList2);
                        }
                        if (arrayList != null && !arrayList.isEmpty()) {
                            area = arrayList.get(0);
                        } else if (arrayList2 != null && !arrayList2.isEmpty()) {
                            area = arrayList2.get(0);
                        }
                        if (area == null) {
                            galteNia.noDataFragment.hideViews();
                            galteNia.showNoNumbers();
                            return;
                        }
                        galteNia.setSelectedArea(area);
                        return;
                    }
                }
                galteNia.noDataFragment.hideViews();
                galteNia.showNoNumbers();
                return;
            case 7:
                // Types 7, 11 and the default all hide the please-wait dialog first, so it closes
                // on every outcome, including a null response.
                galteNia.hidePleaseWait();
                if (response != null) {
                    if (response.isSuccess()) {
                        // data must be a PaymentIntent here. Its client secret starts the payment
                        // session.
                        galteNia.sessionController.start(((PaymentIntent) response.data).clientSecret);
                        return;
                    }
                    galteNia.alertDialog(response.getMessage());
                    return;
                }
                return;
            // On success, the String data becomes the web activity's "content" extra with the
            // local-payment title, and the activity is launched through paymentResultLauncher so
            // that the launcher's callback receives its result.
            case 11:
                galteNia.hidePleaseWait();
                if (response != null) {
                    if (response.isSuccess()) {
                        String str = (String) response.data;
                        String string = galteNia.getString(R.string.pay_with_local_payment);
                        Intent intent = new Intent(galteNia, PaymentWebActivity.class);
                        intent.putExtra("content", str);
                        intent.putExtra("title", string);
                        galteNia.paymentResultLauncher.launch(intent);
                        return;
                    }
                    galteNia.alertDialog(response.getMessage());
                    return;
                }
                return;
            // Every other type reports a successful purchase with responseId and logs it. A
            // new-number event is added unless fromTo is "expired", and a null fromTo counts as
            // not expired.
            default:
                try {
                    galteNia.hidePleaseWait();
                    if (response != null) {
                        if (response.isSuccess()) {
                            String str2 = response.responseId;
                            galteNia.onPurchaseSuccess(str2, PaymentMethod2.NumeroMoney);
                            EventLogHelper eventLogHelper = EventLogHelper.getInstance();
                            eventLogHelper.buyNumberFromNumeroCredit(str2, galteNia.purchaseAmount);
                            String str3 = galteNia.fromTo;
                            if (str3 == null || !str3.equals("expired")) {
                                eventLogHelper.buyNewNumberNumeroCridet(str2, galteNia.purchaseAmount);
                                return;
                            }
                            return;
                        }
                        galteNia.alertDialog(response.getMessage());
                        return;
                    }
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
        }
    }

    @Override
    public void onAction() {
        // The success dialog (type 2) closes through onClose; every other type shows another number.
        if (this.requestType == 2) {
            onClose();
            return;
        }
        GalteNia galteNia = this.details;
        try {
            // Unless the pool holds exactly one number, the shown number is removed so the next
            // pick differs from it: a pool [A, B, C] showing B leaves [A, C]. A single-entry pool,
            // or a null one, is refilled from availableNumbers, so the last number can come up
            // again.
            if (galteNia.areaList != null && galteNia.areaList.size() != 1) {
                galteNia.areaList.remove(galteNia.number);
            } else if (galteNia.availableNumbers != null) {
                galteNia.areaList = new ArrayList<>(galteNia.availableNumbers);
            } else {
                galteNia.areaList = new ArrayList<>();
            }
            // A random index picks the next number. An empty pool makes nextInt(0) throw, and the
            // outer catch absorbs it, so the shown number does not change.
            galteNia.number = (numero.bean.Number) galteNia.areaList.get(new Random().nextInt(galteNia.areaList.size()));
            if (galteNia.number != null) {
                // trackingHelper is rebuilt for the new number and handed to the price adapter, so
                // the price rows redraw with the new number's flags.
                galteNia.trackingHelper = new ComponentContext(galteNia.number.getHiddenPhoneNumber(), galteNia.number.getSmsEnabled(), galteNia.number.getWhatsappEnabled(), galteNia.number.getVoiceEnabled(), galteNia.checkoutTitle, galteNia.rootView);
                galteNia.loadIntentData(galteNia.number);
                galteNia.bindNumberDetails();
                PriceListAdapter priceListAdapter = galteNia.pricesAdapter;
                priceListAdapter.simInfo = galteNia.trackingHelper;
                priceListAdapter.notifyDataSetChanged();
                // The card is reset to the new masked number and hidden; a failure here is logged
                // and does not undo the number change above.
                try {
                    galteNia.priceController.setCardNumber(galteNia.number.getHiddenPhoneNumber());
                    galteNia.priceController.hideCard();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception unused) {
        }
    }

    /**
     * str is the store response and str2 its signature, while str3 and str4 go only to the
     * VerificationCallback. Every field is first written to the private "Buy_SIM_Req" preferences
     * and then sent, in the same shape, in a BuySimRequest.
     */
    @Override
    public void onPurchaseResult(String str, String str2, String str3, String str4) {
        GalteNia galteNia = this.details;
        SharedPreferences sharedPreferences = galteNia.getSharedPreferences("Buy_SIM_Req", 0);
        sharedPreferences.edit().putString("store_response", str).apply();
        sharedPreferences.edit().putString("signature", str2).apply();
        sharedPreferences.edit().putString("country_id", galteNia.countryId).apply();
        sharedPreferences.edit().putString("area_code", galteNia.areaCode).apply();
        sharedPreferences.edit().putString("area_name", galteNia.areaName).apply();
        // The number is stored without '+', so "+441234" becomes "441234"; a null didNumber throws
        // here, before the wait dialog shows.
        sharedPreferences.edit().putString("number", galteNia.didNumber.replace("+", "")).apply();
        sharedPreferences.edit().putString("area_id", galteNia.areaId).apply();
        sharedPreferences.edit().putString("offer_id", galteNia.marketingOfferId).apply();
        sharedPreferences.edit().putString("aditional_data", galteNia.additionalData != null ? galteNia.additionalData : "").apply();
        // document_id is saved only when it is non-empty, while the request map below always
        // carries it, empty when missing.
        if (galteNia.documentId != null && !galteNia.documentId.isEmpty()) {
            sharedPreferences.edit().putString("document_id", GalteNia.emptyIfNull(galteNia.documentId)).apply();
        }
        // With no local plan chosen, reading localPlan.id throws and the catch leaves
        // local_plan_id unwritten; a null category does the same for category_id.
        try {
            sharedPreferences.edit().putString("local_plan_id", GalteNia.emptyIfNull(galteNia.localPlan.id)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            sharedPreferences.edit().putString("category_id", GalteNia.emptyIfNull(galteNia.category.getId())).apply();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        galteNia.showPleaseWait();
        HashMap hashMap = new HashMap();
        hashMap.put("store_response", GalteNia.emptyIfNull(str));
        hashMap.put("signature", GalteNia.emptyIfNull(str2));
        AdsManager.initialize();
        hashMap.put("os", "Android");
        hashMap.put("country_id", GalteNia.emptyIfNull(galteNia.countryId));
        hashMap.put("area_code", GalteNia.emptyIfNull(galteNia.areaCode));
        hashMap.put("area_name", GalteNia.emptyIfNull(galteNia.areaName));
        hashMap.put("number", GalteNia.emptyIfNull(galteNia.didNumber.replace("+", "")));
        hashMap.put("area_id", GalteNia.emptyIfNull(galteNia.areaId));
        hashMap.put("offer_id", GalteNia.emptyIfNull(galteNia.marketingOfferId));
        hashMap.put("aditional_data", GalteNia.emptyIfNull(galteNia.additionalData));
        hashMap.put("document_id", GalteNia.emptyIfNull(galteNia.documentId));
        // Unlike the string fields, period is put as monthsCount without emptyIfNull.
        hashMap.put("period", galteNia.monthsCount);
        String str5 = "";
        // With no plan selected, the read throws and str5 stays "", so local_plan_id is sent
        // empty.
        try {
            str5 = galteNia.localPlan.id;
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        hashMap.put("local_plan_id", GalteNia.emptyIfNull(str5));
        PhoneNumbersCategory phoneNumbersCategory = galteNia.category;
        hashMap.put("category_id", GalteNia.emptyIfNull(phoneNumbersCategory != null ? phoneNumbersCategory.getId() : ""));
        // The request is kept in offersFetcher, and its callback is set right after construction
        // with code 10 together with str, str3 and str4.
        galteNia.offersFetcher = new BuySimRequest(galteNia, hashMap);
        BuySimRequest offersFetcher = galteNia.offersFetcher;
        offersFetcher.callback = new VerificationCallback(galteNia, str, str3, str4, 10);
    }

    /**
     * Shows the spinner and starts a BuyDidFailedClient for the current number and product with
     * the local plan's ID, or "" when no plan is set. Its listener has type 5, whose onResponse
     * branch hides the spinner again.
     */
    @Override
    public void onProductsUpdated() {
        GalteNia galteNia = this.details;
        String str = "";
        try {
            str = galteNia.localPlan.id;
        } catch (Exception e) {
            e.printStackTrace();
        }
        galteNia.loadingIndicator.setVisibility(View.VISIBLE);
        BuyDidFailedClient buyDidFailedClient = new BuyDidFailedClient(galteNia, galteNia.didNumber, "", galteNia.productId, str);
        buyDidFailedClient.listener = new GalteNiaCallbacks(galteNia, 5);
    }

    @Override
    public void onBackClick() {
        this.details.onBackPressed();
    }

    /**
     * A null appConstantsData is absorbed by the catch and leaves appConstants as it was, so the
     * terms and privacy links keep failing quietly until a value arrives.
     */
    @Override
    public void onGetAppConstants(AppConstantsData appConstantsData) {
        GalteNia galteNia = this.details;
        try {
            galteNia.appConstants = appConstantsData.appConstants;
        } catch (Exception unused) {
        }
    }

    @Override
    public void onCardSelected() {
        // Buying needs a connection; without one only the no-internet message shows.
        GalteNia galteNia = this.details;
        if (galteNia.hasConnection()) {
            galteNia.onBuyClicked();
        } else {
            galteNia.noInternetConnectionMessage();
        }
    }
}
