/*
 * Acts as one shared callback for the calling-credit screen: a single class implements many
 * listener interfaces, and an int kind, fixed at construction, picks which branch of
 * onCreditsSelected and onResponse runs. All state lives in the CallingCreditBundleFragment it
 * holds, and each method reads or writes that fragment's fields (bundle, balance, lists, dialogs)
 * or calls its methods. The default onResponse branch builds the bundle screen. It splits bundles
 * into two lists, wires adapters whose listeners are new instances of this class with kinds 0, 1,
 * 4, 5, 6 and 7, and toggles view visibility. Kinds 3, 8, 10 and 11 handle the offer banner and
 * the payment-request responses.
 */
package app.velvovio;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zensavan.common.utils.NumeroPrefsManager;
import com.zensavan.common.utils.models.iamoffers.IamOffer;
import com.zensavan.common.utils.tracking.cleverTap.CleverTapEventLogHelper;

import billing.PurchaseCallback;
import app.cyvaria.BundleActionCallback;
import app.core3.ResultListener;
import app.bundle.countries.SupportedCountriesDialog;
import app.credits.offers.CreditOfferCallback;
import app.dalremex.PurchaseResultHandler;
import app.model.BaseResponse2;
import esim.purchase.PaymentIntent;
import numero.app.util.MultiRoleHandler;
import webpayment.WebPaymentRequest;

import numero.api.ActivityCallback;
import numero.api.BalanceCallback;
import numero.api.data_packages.promo.PromoCodeTerms;
import numero.bean.balance.BalanceResponse;
import numero.bean.balance.CustomOffer.CallingCustomOffer;
import numero.bean.balance.creditbundle.BundlesList;
import numero.bean.balance.creditbundle.VelvoVioBundle;
import numero.bean.balance.creditbundle.CallingBundleGroup;
import numero.bean.local_esim.PaymentMethods;
import numero.velnovan.pakcages.details.PaymentWebActivity;

import org.linphone.R;
import org.linphone.restore.LocalStorageForRestore;
import org.linphone.restore.RestoreItem;
import org.linphone.toolbars.TopActionBarFragment;

import java.util.ArrayList;
import java.util.List;

public final class CallingOfferListener
        implements VelvoVioBundleListener,
        CreditSelectionListener,
        BalanceCallback,
        ActivityCallback,
        CreditOfferCallback,
        ResultListener,
        TopActionBarFragment.OnBackClickListener,
        BundleActionCallback,
        PurchaseCallback {

    /**
     * Selects the branch taken in onCreditsSelected and onResponse; every other callback ignores
     * it. In onCreditsSelected, 1 and 5 have their own branches and any other value takes the
     * default. In onResponse, 3, 8, 10 and 11 have their own branches and any other value takes
     * the default.
     */
    public final int kind;
    /**
     * Shared state holder: every callback reads and writes this fragment's fields rather than
     * keeping its own.
     */
    public final CallingCreditBundleFragment fragment;

    public CallingOfferListener(CallingCreditBundleFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * Stores the parsed balance on the fragment only for a non-null successful response. An
     * unparseable balance string is logged and leaves the earlier value in place, e.g. "abc" keeps
     * whatever balance held before, while "12.5" sets 12.5.
     */
    @Override
    public void onBalanceLoaded(BalanceResponse response) {
        CallingCreditBundleFragment self = fragment;

        if (response != null && response.isSuccess()) {
            try {
                self.balance = Double.parseDouble(response.balance);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAction() {
        fragment.openCallingCredits();
    }

    /**
     * The tapped bundle is recorded on the fragment before the purchase starts, because later
     * steps read fragment.bundle rather than receiving it as an argument. These include cancel and
     * failure analytics, CaptchaVerifiedListener and onPurchaseResult.
     */
    @Override
    public void onBundleClicked(VelvoVioBundle bundle) {
        CallingCreditBundleFragment self = fragment;
        self.bundle = bundle;

        self.startPurchase(bundle.identifier);
    }

    /**
     * The payment methods argument is not used; only the group and the promo terms go to the
     * fragment.
     */
    @Override
    public void onOfferSelected(CallingBundleGroup group, PromoCodeTerms promoTerms, PaymentMethods paymentMethods) {
        fragment.applyPromoToGroup(group, promoTerms);
    }

    /**
     * Shows the supported-countries dialog in the fragment's child fragment manager, so it follows
     * the fragment's lifecycle. How fromBundle is chosen depends on kind: kind 1 passes the
     * caller's flag through, kind 5 fixes it to false, and any other kind forces it to true.
     */
    @Override
    public void onCreditsSelected(
            ArrayList countries,
            boolean isFromEuroBundle,
            String bundlePrice,
            String bundleName,
            boolean fromBundle) {
        final FragmentManager fm;
        switch (kind) {
            case 1: {
                final CallingCreditBundleFragment self1 = fragment;
                fm = self1.getChildFragmentManager();

                SupportedCountriesDialog.newInstance(countries, isFromEuroBundle, bundleName, fromBundle).show(fm);
                break;
            }
            case 5: {
                final CallingCreditBundleFragment self1 = fragment;

                // Kind 5 fills the arguments directly rather than via newInstance, with the fixed
                // supported-countries string resource as title, isFromBundle false and no bundle
                // price. Its isFromEuroBundle and bundleName arguments are not used.
                SupportedCountriesDialog dialog = new SupportedCountriesDialog();

                Bundle args = new Bundle();
                args.putParcelableArrayList("supportedCountries", countries);
                args.putBoolean("isFromBundle", false);
                args.putInt("ARG_Title", R.string.supported_countries);
                args.putString("ARG_BUNDLE_PRICE", null);
                dialog.setArguments(args);

                fm = self1.getChildFragmentManager();
                dialog.show(fm);
                break;
            }
            default: {
                final CallingCreditBundleFragment self1 = fragment;
                // Only this branch logs the minutes-list click, using the price and name passed
                // in.
                CleverTapEventLogHelper.getInstance().clickCallingOfferMinutesList("calling_offer", bundlePrice, bundleName);
                fm = self1.getChildFragmentManager();

                SupportedCountriesDialog.newInstance(countries, isFromEuroBundle, bundleName, true).show(fm);
                break;
            }
        }
    }

    /**
     * Dispatches on kind. The default branch handles the bundle-list response and 3 the offer
     * banner. Kinds 8, 10 and 11 handle the responses to the payment requests that
     * CaptchaVerifiedListener sends.
     */
    @Override
    public void onResponse(BaseResponse2 response) {
        CallingCreditBundleFragment self;
        Dialog pd;
        switch (kind) {
            default:
                // The loading placeholder is hidden first, so it goes away on success, on error
                // and on a null response alike.
                fragment.placeholderFragment.hideLoading();
                if (response != null) {
                    if (response.isSuccess()) {
                        BundlesList bundlesList = (BundlesList) response.data;
                        // The screen shows the no-balance state only when both plain bundles and
                        // bundle groups are empty; either one being non-empty is enough to build
                        // the lists.
                        if (bundlesList.bundles.isEmpty() && bundlesList.callingBundleGroups.isEmpty()) {
                            fragment.showNoBalance();
                        } else {
                            List<VelvoVioBundle> bundles = bundlesList.bundles;

                            // Both lists are replaced rather than appended to, so a reload through
                            // onComplete does not duplicate entries.
                            fragment.groupList = new ArrayList<>();
                            fragment.countryList = new ArrayList<>();

                            if (bundles != null) {
                                for (VelvoVioBundle b : bundles) {

                                    // Bundles whose numberOfferType is "2" go to countryList,
                                    // shown in minutesList. Every other value, including null,
                                    // goes to groupList, shown in bundlesList. For example, types
                                    // "2", "1" and null give one country bundle and two group
                                    // bundles.
                                    if ("2".equals(b.numberOfferType)) {
                                        fragment.countryList.add(b);
                                    } else {
                                        fragment.groupList.add(b);
                                    }
                                }
                            }

                            ArrayList<VelvoVioBundle> groupItems = fragment.groupList;
                            CallingCustomOffer offer = new CallingCustomOffer();

                            VelvoVioBundleAdapter bundleAdapter = new VelvoVioBundleAdapter(groupItems, offer);
                            // Each adapter gets fresh listener instances of this class, and their
                            // kind decides the branch taken. Offer taps from the kind 1 listener
                            // open the countries dialog with the caller's fromBundle flag.
                            bundleAdapter.bundleListener = new CallingOfferListener(fragment, 0);
                            bundleAdapter.offerListener = new CallingOfferListener(fragment, 1);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(fragment.getActivity());

                            // setting the  adapter to the recyclerview.
                            fragment.bundlesList.setLayoutManager(linearLayoutManager);
                            fragment.bundlesList.setAdapter(bundleAdapter);


                            ArrayList<VelvoVioBundle> countryBundles = fragment.countryList;
                            CallingCustomOffer offerForCountries = new CallingCustomOffer();

                            VelvoVioBundleAdapter velvoVioAdapter = new VelvoVioBundleAdapter();
                            velvoVioAdapter.bundles = countryBundles;
                            velvoVioAdapter.customOffer = offerForCountries;
                            // Kinds 6 and 7 have no branch of their own, so a countries tap from
                            // this list logs analytics and forces fromBundle to true.
                            velvoVioAdapter.bundleListener = new CallingOfferListener(fragment, 6);
                            velvoVioAdapter.offerListener = new CallingOfferListener(fragment, 7);
                            LinearLayoutManager minuteLayoutManager = new LinearLayoutManager(fragment.getActivity());
                            fragment.minutesList.setLayoutManager(minuteLayoutManager);
                            fragment.minutesList.setAdapter(velvoVioAdapter);

                            fragment.contentLayout.setVisibility(View.VISIBLE);
                            // With no country bundles, the tab bar and minutes list are hidden and
                            // the offer title and both offer lists are shown. Otherwise the
                            // minutes list and a two-tab bar replace them, and the tab bar gets a
                            // MultiRoleHandler for the fragment as its listener.
                            if (countryBundles.isEmpty()) {
                                fragment.offersTitle.setVisibility(View.VISIBLE);
                                fragment.bundlesList.setVisibility(View.VISIBLE);
                                fragment.groupBundlesList.setVisibility(View.VISIBLE);
                                fragment.minutesList.setVisibility(View.GONE);
                                fragment.tabsBar.tabsView.setVisibility(View.GONE);
                            } else {
                                fragment.offersTitle.setVisibility(View.GONE);
                                fragment.bundlesList.setVisibility(View.GONE);
                                fragment.groupBundlesList.setVisibility(View.GONE);
                                fragment.minutesList.setVisibility(View.VISIBLE);
                                fragment.tabsBar.tabsView.setVisibility(View.VISIBLE);
                                fragment.tabsBar.setTexts(R.string.number_minutes, R.string.minutes_only);
                                fragment.tabsBar.listener = new MultiRoleHandler(fragment, 26);
                            }


                            PaymentMethods paymentMethods1 = bundlesList.paymentMethods;

                            // A null paymentMethods in the response keeps whatever the fragment
                            // already held.
                            if (paymentMethods1 != null) {
                                fragment.paymentMethods = paymentMethods1;
                            }

                            if (!bundlesList.callingBundleGroups.isEmpty()) {

                                ArrayList<CallingBundleGroup> callingBundleGroups = bundlesList.callingBundleGroups;

                                PromoCodeTerms promoCodeTerms = bundlesList.promoCodeTerms;
                                // Kind 5 matches the hand-built countries-dialog branch of
                                // onCreditsSelected. Kind 4 has no branch of its own, so it takes
                                // the defaults.
                                BundleGroupAdapter groupAdapter = new BundleGroupAdapter(callingBundleGroups, promoCodeTerms);
                                groupAdapter.offerListener = new CallingOfferListener(fragment, 4);
                                groupAdapter.buyListener = new CallingOfferListener(fragment, 5);

                                LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(fragment.getActivity());
                                // setting the  adapter to the recyclerview.

                                fragment.groupBundlesList.setLayoutManager(linearLayoutManager1);
                                fragment.groupBundlesList.setAdapter(groupAdapter);

                                // A pending subBundle opens the matching group once. Known names
                                // are mapped to fixed slug texts, and any other name containing an
                                // underscore is used only up to it. The first group whose slug
                                // contains the result gets the promo applied.
                                if (fragment.subBundle != null && !fragment.subBundle.isEmpty()) {
                                    String subBundleName = fragment.subBundle;

                                    Log.d("deep", subBundleName);
                                    if (subBundleName.equals("talk_bundle")) {
                                        subBundleName = "talk-talk-bundle";
                                    } else if (subBundleName.equals("salam_bundle")) {
                                        subBundleName = "salam-calls-bundle";
                                    } else if (subBundleName.equals("africa_bundle")) {
                                        subBundleName = "africa-calls-bundle";
                                    } else if (subBundleName.equals("asia_bundle")) {
                                        subBundleName = "asia-calls-bundle";
                                    } else if (subBundleName.equals("america_bundle")) {
                                        subBundleName = "america-calls-bundle";
                                    } else if (subBundleName.equals("ramadan_bundle")) {
                                        subBundleName = "ramadan-bundle";
                                    } else if (subBundleName.contains("_")) {
                                        // Cuts at the first underscore, e.g. "europe_bundle"
                                        // becomes "europe" and "a_b_c" becomes "a".
                                        subBundleName = (subBundleName.substring(0, subBundleName.indexOf("_")));
                                        Log.d("deep2", subBundleName);
                                    }

                                    for (int i = 0; i < callingBundleGroups.size(); i++) {
                                        if (callingBundleGroups.get(i).slug.contains(subBundleName)) {
                                            Log.d("deep3", callingBundleGroups.get(i).slug);
                                            fragment.applyPromoToGroup(callingBundleGroups.get(i), promoCodeTerms);
                                            // Clearing subBundle stops a later reload from
                                            // applying the same group again; when no slug matches,
                                            // the value is kept for the next load.
                                            fragment.subBundle = "";
                                            break;
                                        }
                                    }
                                }
                            }

                            fragment.contentLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // An unsuccessful response and a null response both show the no-balance
                        // state instead of the lists.
                        fragment.showNoBalance();
                    }
                } else {
                    fragment.showNoBalance();
                }
                break;
            // The banner is shown with its countdown only when the offer exists, is enabled and
            // its supported products report isZalleTo; otherwise it is hidden. A failed response
            // clears the stored offers in prefs and leaves the banner as it was, and a null
            // response changes nothing.
            case 3:
                if (response != null) {
                    if (response.isSuccess()) {
                        IamOffer offers = (IamOffer) response.data;
                        if (offers != null && offers.isOfferEnabled() && offers.getSupportedProducts() != null && offers.getSupportedProducts().isZalleTo()) {
                            fragment.offersViewHolder.newYearContainer.setVisibility(View.VISIBLE);
                            fragment.offersViewHolder.bindOffer(offers);
                            fragment.offersViewHolder.setTitleAndDescription(offers.getBannerTitleText(), offers.getEndIn());
                            fragment.offersViewHolder.startCountdown(offers.getLeftTime());
                        } else {
                            fragment.offersViewHolder.newYearContainer.setVisibility(View.GONE);
                        }
                    } else {
                        NumeroPrefsManager.getInstance().setIamOffers(null);
                    }
                }
                break;
            // Handles the response to NumberOfferPaymentRequest. The loading dialog is dismissed
            // first, and any exception from dismissing is swallowed so the result is still
            // handled.
            case 8:
                try {
                    pd = fragment.loadingDialog;
                    if (pd != null) {
                        pd.dismiss();
                    }
                } catch (Exception e) {
                }
                // A successful payment intent goes to the offer sheet if one is attached. A
                // failure logs the failed checkout with the bundle, offer, balance flag and
                // sub-bundle label, then shows the server message. A null response only dismisses
                // the dialog.
                if (response != null && response.isSuccess()) {
                    self = fragment;
                    PaymentIntent intentResponse = (PaymentIntent) response.data;
                    app.dalremex.PurchaseCallback activity = self.offerSheet;
                    if (activity != null) activity.onPurchaseResult(intentResponse, "");
                } else if (response != null) {
                    self = fragment;
                    CleverTapEventLogHelper.getInstance().callingPlanPurchaseFailed("calling_offer",
                            self.bundle.title,
                            self.bundle.price,
                            self.selectedOffer.name(),
                            self.hasBalance,
                            self.subBundleLabel);
                    self.alertDialog(response.getMessage());
                }
                break;
            // Handles the response to CallingOfferPayment. Its data is a payment link, opened in
            // PaymentWebActivity through the fragment's purchase launcher, with the link as
            // content and the local-payment string as title.
            case 10:
                try {
                    pd = fragment.loadingDialog;
                    if (pd != null) {
                        pd.dismiss();
                    }
                } catch (Exception e) {
                }
                if (response != null && response.isSuccess()) {
                    self = fragment;
                    String link = (String) response.data;
                    String title = self.getString(R.string.pay_with_local_payment);
                    Intent intent = new Intent(self.requireActivity(), PaymentWebActivity.class);
                    int requestCode = PaymentWebActivity.DEFAULT_VALUE;
                    intent.putExtra("content", link);
                    intent.putExtra("title", title);
                    self.purchaseLauncher.launch(intent, null);
                } else if (response != null) {
                    self = fragment;
                    CleverTapEventLogHelper.getInstance().callingPlanPurchaseFailed("calling_offer",
                            self.bundle.title,
                            self.bundle.price,
                            self.selectedOffer.name(),
                            self.hasBalance,
                            self.subBundleLabel);
                    self.alertDialog(response.getMessage());
                }
                break;
            // Handles the response to StripePaymentRequest, in the same way as kind 8.
            case 11:
                try {
                    pd = fragment.loadingDialog;
                    if (pd != null) {
                        pd.dismiss();
                    }
                } catch (Exception e) {
                }
                if (response != null && response.isSuccess()) {
                    self = fragment;
                    PaymentIntent paymentData = (PaymentIntent) response.data;
                    app.dalremex.PurchaseCallback activity = self.offerSheet;
                    if (activity != null) activity.onPurchaseResult(paymentData, "");
                } else if (response != null) {
                    self = fragment;
                    CleverTapEventLogHelper.getInstance().callingPlanPurchaseFailed("calling_offer",
                            self.bundle.title,
                            self.bundle.price,
                            self.selectedOffer.name(),
                            self.hasBalance,
                            self.subBundleLabel);
                    self.alertDialog(response.getMessage());
                }
                break;
        }
    }

    /**
     * Runs after a store purchase. It first saves a restore record, then reports the purchase
     * through WebPaymentRequest, whose result goes to a PurchaseResultHandler. The restore item
     * stores fragment.selectedSku as its SKU and the oldSKU argument as its purchase token. A
     * failure while saving is logged and does not stop the report.
     */
    @Override
    public void onPurchaseResult(String jsonResponse, String signatureData, String oldSKU, String newSKU) {
        try {
            RestoreItem restoreItem = new RestoreItem();
            restoreItem.setPaymentJsonResponse(jsonResponse);
            restoreItem.setSignature(signatureData);
            restoreItem.setSKU(fragment.selectedSku);
            restoreItem.setPurchaseToken(oldSKU);
            LocalStorageForRestore.getInstance().addRestoreItem(restoreItem);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A price that cannot be parsed leaves callingCredit at 0, e.g. "4.99" gives 4.99 but ""
        // gives 0.
        double callingCredit = 0;
        try {
            callingCredit = Double.parseDouble(fragment.bundle.price);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }


        // showProgress comes before the request so progress is visible while it runs. The handler
        // receives the credit amount, both SKU arguments and the JSON response for its follow-up.
        if (fragment.bundle != null) {
            fragment.showProgress();
            VelvoVioBundle bundle = fragment.bundle;
            final String offerId = bundle.velvoVioOfferId;
            new WebPaymentRequest(
                fragment.getActivity(),
                offerId,
                "",
                signatureData,
                jsonResponse
            ).listener = new PurchaseResultHandler(fragment, callingCredit, newSKU, jsonResponse, oldSKU, 1);
        }
    }

    @Override
    public void onComplete() {
        // Reloads the bundle list through the fragment.
        fragment.loadBundles();
    }

    @Override
    public void onBackClick() {
        Fragment self = fragment;
        // The isAdded check matters because requireActivity throws once the fragment is detached.
        if (self.isAdded()) {
            self.requireActivity().onBackPressed();
        }
    }
}
