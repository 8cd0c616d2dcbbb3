/*
 * Collects the OffersActivity's response handlers behind several callback interfaces; callbackType
 * picks the behaviour only inside onResponse. Type 1 finishes a number purchase, type 2 starts a
 * Stripe payment, type 5 fills the offers list, and every other type opens calling credits or
 * shows the error. The other methods ignore the type and act on shared activity state: balance,
 * loadingDialog, pendingDialog, offerSession, presenter, creditBundle, selectedOffer and
 * offersAdapter. Store purchases arrive in onPurchaseResult, which saves restore data and then
 * sends a server payment request. The request's path depends on whether the selected offer is
 * monthly.
 */
package app.offers;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.zensavan.common.utils.tracking.adjust.AdjustUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.bundle.countries.SupportedCountriesDialog;
import bundles.BundleType2;
import app.velvovio.CreditSelectionListener;
import app.ui3.LoadingDialogFactory;
import webpayment.WebPaymentRequest;
import app.dalremex.PurchaseResultHandler;
import app.model.BaseResponse2;
import esim.purchase.PaymentIntent;
import billing.OffersPresenter;
import app.task2.PaymentRequest;

import numero.api.ActivityCallback;
import numero.bean.balance.BalanceResponse;
import numero.bean.balance.creditbundle.VelvoVioBundle;
import numero.virtualmobile.marketing.OffersActivity;
import numero.velnovan.numbers.my_numbers.MyNumbersActivity;

import org.linphone.R;
import org.linphone.restore.LocalStorageForRestore;
import org.linphone.restore.RestoreItem;

public final class OffersCallbacks implements numero.api.BalanceCallback, ActivityCallback, billing.PurchaseCallback, app.core3.BalanceCallback, CreditSelectionListener, ProductDetailsResponseListener {

    /**
     * Read only in onResponse; 1, 2 and 5 have their own branches and any other value uses the
     * default branch.
     */
    public final int callbackType;
    public final OffersActivity activity;

    public OffersCallbacks(OffersActivity activity, int callbackType) {
        this.callbackType = callbackType;
        this.activity = activity;
    }

    @Override
    public void onBalanceLoaded(BalanceResponse balanceResponse) {
        // A null or unsuccessful response, or a balance that does not parse, leaves
        // activity.balance unchanged.
        if (balanceResponse != null && balanceResponse.isSuccess()) {
            String balance = balanceResponse.balance;
            try {
                activity.balance = Double.parseDouble(balance);
            } catch (NumberFormatException nfe) {
                nfe.printStackTrace();
            }
        }
    }

    @Override
    public void onResponse(BaseResponse2 loginResponse1) {
        switch (callbackType) {
            case 1: {
                // The loader is hidden before the null check, so a null response just closes it
                // without a message.
                Dialog progressDialog = activity.loadingDialog;
                if (progressDialog != null) {
                    progressDialog.hide();
                }
                if (loginResponse1 != null) {
                    if (loginResponse1.isSuccess()) {
                        // The billing connection is closed before this activity finishes and
                        // MyNumbersActivity opens with "from" set to "number".
                        OffersPresenter offersPresenter = activity.offerSession;
                        if (offersPresenter != null) {
                            offersPresenter.endConnection();
                        }
                        Intent myNumbersIntent = new Intent(activity, MyNumbersActivity.class);
                        myNumbersIntent.putExtra("from", "number");
                        activity.startActivity(myNumbersIntent, ActivityOptions.makeCustomAnimation(activity.getApplicationContext(), R.anim.fadein, R.anim.fadeout).toBundle());
                        activity.finish();
                    } else {
                        activity.alertDialog(loginResponse1.getMessage());
                    }
                }
                break;
            }

            case 2: {
                Dialog progressDialog = activity.loadingDialog;
                if (progressDialog != null) {
                    progressDialog.hide();
                }
                if ((loginResponse1 != null) && (loginResponse1.isSuccess())) {
                    // On success the data is cast to PaymentIntent, and its client secret starts
                    // the payment in the presenter.
                    PaymentIntent paymentIntent = (PaymentIntent) loginResponse1.data;
                    activity.presenter.start(paymentIntent.clientSecret);
                } else if (loginResponse1 != null) {
                    activity.alertDialog(loginResponse1.getMessage());
                }
                break;
            }

            case 5:

                // Loading is hidden first; a null response then leaves the screen without a list
                // or a message.
                activity.noDataFragment.hideLoading();

                if (loginResponse1 != null) {
                    if (loginResponse1.isSuccess()) {
                        ArrayList productList = (ArrayList) loginResponse1.data;
                        if (productList.isEmpty()) {
                            activity.noDataFragment.showMessageText(R.drawable.no_offers, activity.getString(R.string.no_offers_available));
                            activity.container.setVisibility(View.GONE);
                        } else {
                            activity.container.setVisibility(View.VISIBLE);
                            OffersAdapter offersAdapter = new OffersAdapter();
                            // A new adapter is built for every successful response. Countdowns are
                            // enabled and item events go to a new instance of type 6, which uses
                            // the default branch of onResponse.
                            offersAdapter.countdownDisabled = false;
                            offersAdapter.offers = productList;
                            activity.offersAdapter = offersAdapter;
                            offersAdapter.host = activity;
                            offersAdapter.eventListener = new OffersCallbacks(activity, 6);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                            activity.offersList.setLayoutManager(layoutManager);
                            activity.offersList.setAdapter(activity.offersAdapter);
                        }
                    } else {
                        activity.noDataFragment.showMessageText(R.drawable.no_offers, loginResponse1.getMessage());
                    }
                }

                break;
            default:
                // Covers type 8 from the wallet purchase and any other type not handled above;
                // here a null response shows the generic error.
                if (loginResponse1 != null) {
                    if (loginResponse1.isSuccess()) {
                        activity.openCallingCredits();
                    } else {
                        activity.alertDialog(loginResponse1.getMessage());
                    }
                } else {
                    activity.alertDialog(activity.getString(R.string.something_went_wrong));
                }
        }
    }

    @Override
    public void onCancel() {
        // Cancelling reloads the offers list.
        activity.fetchOffers();
    }

    @Override
    public void onPurchaseResult(String paymentJsonResponse, String signature, String purchaseToken, String purchaseInfo) {
        // The purchase is stored for restore before any server call, so it is kept even if the
        // request below fails. Errors while saving are swallowed and the payment still proceeds.
        try {
            RestoreItem restoreItem = new RestoreItem();

            restoreItem.setPaymentJsonResponse(paymentJsonResponse);
            restoreItem.setSignature(signature);
            restoreItem.setSKU(activity.creditBundle.identifier);
            restoreItem.setPurchaseToken(purchaseToken);
            LocalStorageForRestore.getInstance().addRestoreItem(restoreItem);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //bundle price
        double price = 0;
        try {
            // An unparsable bundle price is passed on as 0.
            price = Double.parseDouble(activity.creditBundle.price);
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }

        /*if bundle is monthly*/
        if (activity.selectedOffer.type == BundleType2.BUNDLE_MONTHLY) {
            // String concatenation turns a null price or currency into the text "null".
            String bundlePrice = "" + activity.selectedOffer.price;
            String bundleCurrency = "" + activity.selectedOffer.currency;

            String startDate = null;

            //set current date
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // Calendar.MONTH is zero-based, hence the +1. For example, day 5 of month index 2
            // builds "5/3/yyyy", which the reformat below turns into "yyyy-03-05".
            String requiredDate = (day + "/" + (month + 1) + "/" + year);
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
            Date date = null;
            try {
                date = sdf.parse(requiredDate);
            } catch (ParseException e2) {
                e2.printStackTrace();
            }
            if (date != null) {
                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                startDate = sdf2.format(date);
            } else {
                // Reached only if parsing the string built just above fails.
                startDate = "2019-12-31"; // fallback start date
            }
            /*Show Loader*/
            try {
                activity.pendingDialog = LoadingDialogFactory.createProgressDialog(activity, activity.getString(R.string.please_wait));
                // The loader cannot be cancelled, so it stays until the request's listener
                // dismisses it. If showing it throws, the payment request is still sent.
                activity.pendingDialog.setCancelable(false);
                activity.pendingDialog.show();
            } catch (Exception e3) {
                e3.printStackTrace();
            }

            //start the monthly bundle payment request
            PaymentRequest paymentRequest = new PaymentRequest(activity, bundleCurrency, "", bundlePrice, startDate, signature, paymentJsonResponse, "", activity.selectedOffer.packageId, null);
            // The request sends itself. Only the callback is attached here: it closes the loader
            // and hands the result on as the other offers do.
            PurchaseResultHandler resultHandler = new PurchaseResultHandler(activity, price, purchaseInfo, paymentJsonResponse, purchaseToken, 4);
            paymentRequest.listener = response -> {
                if (activity.pendingDialog != null) activity.pendingDialog.dismiss();
                // Both branches hand the result to the same handler type 4, with the credit
                // bundle's price. Only this monthly branch also dismisses pendingDialog.
                resultHandler.onResponse(response);
            };
        } else {
            /*
             * ----------
             * if bundle is other than monthly (call credit)
             * ----------
             */
            activity.showProgress();

            //payment data
            VelvoVioBundle selectedBundle = activity.creditBundle;
            String bundleId = selectedBundle.velvoVioOfferId;
            Log.d("buyVelvoVioOffer", "VelvoVioBundle ---=>" + activity.creditBundle.toString());

            //perform payment request
            WebPaymentRequest purchaseRequest = new WebPaymentRequest(activity, bundleId, "", signature, paymentJsonResponse);
            // This path uses showProgress rather than pendingDialog and pays for the credit
            // bundle's offer id.
            purchaseRequest.listener = new PurchaseResultHandler(activity, price, purchaseInfo, paymentJsonResponse, purchaseToken, 4);
        }
    }

    @Override
    public void onCreditsSelected(ArrayList countries, boolean checkWarning, String selectedBundle, String currency, boolean checkCurrency) {
        // Opens the supported-countries dialog with the countries, warning flag, currency and
        // currency flag from the selection.
        SupportedCountriesDialog.newInstance(countries, checkWarning, currency, checkCurrency).show(activity.getSupportFragmentManager());
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        // Any response code other than 6 with a non-null list is treated as success. The list must
        // then hold a product with at least one subscription offer, because only the first product
        // and its first offer token are used.
        if (billingResult.getResponseCode() != 6 && productDetailsList != null) {
            String currentPlanToken = productDetailsList.get(0).getSubscriptionOfferDetails().get(0).getOfferToken();
            activity.offerSession.billingHelper
                    .launchPurchaseFlow(productDetailsList.get(0), currentPlanToken);
        } else {
            activity.alertDialog(activity.getString(R.string.storAccount_error));
            // The failure is also recorded as a payment-failed event for analytics.
            AdjustUtils.paymentFailedEvent();
        }
    }
}
