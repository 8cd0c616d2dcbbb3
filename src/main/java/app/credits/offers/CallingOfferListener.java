/*
 * Maps the calling offers screen's callbacks onto CallingCreditOffersFragment; each instance holds
 * the fragment and writes results into its public fields or calls its methods. Bundle clicks store
 * the selection and either ask an unverified user to confirm or open checkout. Store purchases are
 * saved for restore and then sent for server verification, and the balance reply updates the
 * fragment's balance. Only onResponse looks at type: 1 drives the offer banner, 3 opens the
 * returned payment page, and every other value treats the data as a PaymentIntent.
 */
package app.credits.offers;

import numero.assistant.callbacks.ConfirmDialogFragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.velvovio.CreditSelectionListener;
import app.dalremex.PurchaseResultHandler;
import app.cyvaria.BundleActionCallback;
import app.dispatch5.CountryLoader;
import app.bundle.countries.SupportedCountriesDialog;
import app.model.BaseResponse2;
import webpayment.WebPaymentRequest;
import app.velvovio.VelvoVioBundleListener;
import esim.purchase.PaymentIntent;

import billing.PurchaseCallback;

import com.zensavan.common.utils.NumeroPrefsManager;
import com.zensavan.common.utils.models.iamoffers.IamOffer;
import com.zensavan.common.utils.tracking.cleverTap.CleverTapEventLogHelper;

import java.util.ArrayList;

import numero.api.BalanceCallback;
import numero.api.ActivityCallback;
import numero.bean.balance.BalanceResponse;
import numero.bean.balance.creditbundle.VelvoVioBundle;
import numero.velnovan.pakcages.details.PaymentWebActivity;

import org.linphone.R;
import org.linphone.restore.LocalStorageForRestore;
import org.linphone.restore.RestoreItem;
import org.linphone.toolbars.TopActionBarFragment;

/**
 * Shared listener for the calling offers screen; {@code type} selects how responses are handled.
 */
public final class CallingOfferListener implements VelvoVioBundleListener, ActivityCallback,
        CreditSelectionListener,
        TopActionBarFragment.OnBackClickListener,
        PurchaseCallback,
        BalanceCallback,
        BundleActionCallback {

    /**
     * The instances created by the fragment and ReCaptchaPurchaseListener use 0 to 7; onResponse
     * gives only 1 and 3 their own branch.
     */
    public final int type;

    public final CallingCreditOffersFragment fragment;

    public CallingOfferListener(CallingCreditOffersFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // numero.api.BalanceCallback
    public void onBalanceLoaded(BalanceResponse balanceResponse) {
        CallingCreditOffersFragment callingCreditOffersFragment = this.fragment;
        // A null or failed reply leaves balance unchanged. "12.50" becomes 12.5, and an unparsable
        // string only prints the trace.
        if (balanceResponse != null && balanceResponse.isSuccess()) {
            String str = balanceResponse.balance;
            try {
                callingCreditOffersFragment.balance = Double.parseDouble(str);
            } catch (NumberFormatException e3) {
                e3.printStackTrace();
            }
        }
    }

    @Override // app.cyvaria.BundleActionCallback
    public void onAction() {
        this.fragment.recordPurchase("StartButton");
    }

    @Override // app.velvovio.VelvoVioBundleListener
    public void onBundleClicked(VelvoVioBundle velvoVioBundle) {
        CallingCreditOffersFragment callingCreditOffersFragment = this.fragment;
        CleverTapEventLogHelper.getInstance().selectCallingPlanAmount("calling_offer", velvoVioBundle.title, velvoVioBundle.price);
        CleverTapEventLogHelper.getInstance().clickCallingPlanBuyButton("calling_offer", velvoVioBundle.title, velvoVioBundle.price);
        // The selection is stored before branching, so both the confirm path and openCheckout see
        // the clicked bundle and its SKU.
        callingCreditOffersFragment.selectedBundle = velvoVioBundle;
        callingCreditOffersFragment.sku = velvoVioBundle.identifier;
        // Unverified users first see a confirm dialog showing their login number, and its answer
        // goes to a CountryLoader bound to the fragment; checkout does not open here in that case.
        if (!NumeroPrefsManager.getInstance().isVerified()) {
            String string = callingCreditOffersFragment.getString(R.string.credit_confirm_msg);
            ConfirmDialogFragment dialogFragmentNewInstance = ConfirmDialogFragment.newInstance(NumeroPrefsManager.getInstance().getLoginNumber(), string);
            dialogFragmentNewInstance.listener = new CountryLoader(callingCreditOffersFragment, 4);
            if (!dialogFragmentNewInstance.isVisible()) {
                dialogFragmentNewInstance.show(callingCreditOffersFragment.getChildFragmentManager());
                return;
            }
            return;
        }
        callingCreditOffersFragment.openCheckout();
    }

    @Override // numero.api.ActivityCallback
    public void onResponse(BaseResponse2 baseResponse2) {
        Dialog progressDialog;
        CallingCreditOffersFragment callingCreditOffersFragment = this.fragment;
        switch (this.type) {
            // Status poll: the banner is hidden when the offer is missing or disabled, lacks
            // supported products, or fails isZalleTo. Otherwise it is bound, titled and counted
            // down from the left time before being shown.
            case 1:
                if (baseResponse2 != null) {
                    if (baseResponse2.isSuccess()) {
                        IamOffer iamOffer = (IamOffer) baseResponse2.data;
                        if (iamOffer == null || !iamOffer.isOfferEnabled() || iamOffer.getSupportedProducts() == null || !iamOffer.getSupportedProducts().isZalleTo()) {
                            callingCreditOffersFragment.offerBanner.newYearContainer.setVisibility(View.GONE);
                            break;
                        } else {
                            callingCreditOffersFragment.offerBanner.bindOffer(iamOffer);
                            callingCreditOffersFragment.offerBanner.setTitleAndDescription(iamOffer.getBannerTitleText(), iamOffer.getEndIn());
                            callingCreditOffersFragment.offerBanner.startCountdown(iamOffer.getLeftTime());
                            callingCreditOffersFragment.offerBanner.newYearContainer.setVisibility(View.VISIBLE);
                            break;
                        }
                    } else {
                        // A failed reply clears the stored IAM offers; a null reply changes
                        // nothing.
                        NumeroPrefsManager.getInstance().setIamOffers(null);
                        break;
                    }
                }
                break;
            // Local payment link: the progress dialog is dismissed first, and any error from
            // dismissing is ignored.
            case 3:
                try {
                    progressDialog = callingCreditOffersFragment.progressDialog;
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                } catch (Exception ignored) {
                }
                if (baseResponse2 != null && baseResponse2.isSuccess()) {
                    // The data string becomes the page content for PaymentWebActivity. The page is
                    // launched through the fragment's launcher, so its result goes to the
                    // registered dispatcher, not to onActivityResult.
                    String str = (String) baseResponse2.data;
                    String string = callingCreditOffersFragment.getString(R.string.pay_with_local_payment);
                    Intent intent = new Intent(callingCreditOffersFragment.requireActivity(), (Class<?>) PaymentWebActivity.class);
                    int i2 = PaymentWebActivity.DEFAULT_VALUE;
                    intent.putExtra("content", str);
                    intent.putExtra("title", string);
                    callingCreditOffersFragment.activityLauncher.launch(intent, null);
                    break;
                } else if (baseResponse2 != null) {
                    // Failure logging reads selectedBundle and paymentType.name(), so both must be
                    // set; the server message is then shown.
                    CleverTapEventLogHelper instance2 = CleverTapEventLogHelper.getInstance();
                    VelvoVioBundle velvoVioBundle2 = callingCreditOffersFragment.selectedBundle;
                    instance2.callingPlanPurchaseFailed("calling_offer", velvoVioBundle2.title, velvoVioBundle2.price, callingCreditOffersFragment.paymentType.name(), callingCreditOffersFragment.purchaseFlag, callingCreditOffersFragment.errorMessage);
                    callingCreditOffersFragment.alertDialog(baseResponse2.getMessage());
                    break;
                }
                break;
            // Covers every other type, including the Stripe request's listener (type 5).
            default:
                try {
                    progressDialog = callingCreditOffersFragment.progressDialog;
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                } catch (Exception ignored) {
                }
                if (baseResponse2 != null && baseResponse2.isSuccess()) {
                    // On success the data is a PaymentIntent, handed on only when restoreCallback
                    // is set; otherwise the reply is dropped.
                    PaymentIntent paymentIntent = (PaymentIntent) baseResponse2.data;
                    app.dalremex.PurchaseCallback purchaseCallback = callingCreditOffersFragment.restoreCallback;
                    if (purchaseCallback != null) {
                        purchaseCallback.onPurchaseResult(paymentIntent, "");
                        break;
                    }
                } else if (baseResponse2 != null) {
                    CleverTapEventLogHelper instance = CleverTapEventLogHelper.getInstance();
                    VelvoVioBundle velvoVioBundle = callingCreditOffersFragment.selectedBundle;
                    instance.callingPlanPurchaseFailed("calling_offer", velvoVioBundle.title, velvoVioBundle.price, callingCreditOffersFragment.paymentType.name(), callingCreditOffersFragment.purchaseFlag, callingCreditOffersFragment.errorMessage);
                    callingCreditOffersFragment.alertDialog(baseResponse2.getMessage());
                    break;
                }
                break;
        }
    }

    @Override // billing.PurchaseCallback
    public void onPurchaseResult(String paymentJson, String signature, String purchaseToken, String developerPayload) {
        CallingCreditOffersFragment callingCreditOffersFragment = this.fragment;
        // The restore entry is saved first, keyed by the fragment's sku, so the purchase is kept
        // even if verification fails. recordPurchase removes it later, and storage errors are only
        // printed.
        try {
            RestoreItem restoreItem = new RestoreItem();
            restoreItem.setPaymentJsonResponse(paymentJson);
            restoreItem.setSignature(signature);
            restoreItem.setSKU(callingCreditOffersFragment.sku);
            restoreItem.setPurchaseToken(purchaseToken);
            LocalStorageForRestore.getInstance().addRestoreItem(restoreItem);
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        // Price falls back to 0.0 when it is not numeric and is passed on to the result handler.
        double d3 = 0.0d;
        try {
            String str4 = callingCreditOffersFragment.selectedBundle.price;
            d3 = Double.parseDouble(str4);
        } catch (NumberFormatException e4) {
            e4.printStackTrace();
        }
        // Verification runs only with a bundle selected. The progress dialog is shown, and the
        // offer id, signature and payment JSON go to the web payment request. Its reply reaches a
        // PurchaseResultHandler carrying price, payload, JSON and token.
        if (callingCreditOffersFragment.selectedBundle != null) {
            callingCreditOffersFragment.showProgressDialog();
            String str5 = callingCreditOffersFragment.selectedBundle.velvoVioOfferId;
            WebPaymentRequest webPaymentRequest = new WebPaymentRequest(callingCreditOffersFragment.getActivity(), str5, "", signature, paymentJson);
            webPaymentRequest.listener = new PurchaseResultHandler(callingCreditOffersFragment, d3, developerPayload, paymentJson, purchaseToken, 3);
        }
    }

    @Override // app.velvovio.CreditSelectionListener
    public void onCreditsSelected(ArrayList arrayList, boolean z, String str, String str2, boolean z2) {
        CallingCreditOffersFragment callingCreditOffersFragment = this.fragment;
        // str is used only for the event; the list, flag and str2 go to the supported countries
        // dialog.
        CleverTapEventLogHelper.getInstance().clickCallingOfferMinutesList("calling_offer", str, str2);
        SupportedCountriesDialog.newInstance(arrayList, z, str2, true).show(callingCreditOffersFragment.getChildFragmentManager());
    }

    @Override // org.linphone.toolbars.TopActionBarFragment.OnBackClickListener
    public void onBackClick() {
        CallingCreditOffersFragment callingCreditOffersFragment = this.fragment;
        // isAdded guards requireActivity, which throws when detached; back handling is left to the
        // activity.
        if (callingCreditOffersFragment.isAdded()) {
            callingCreditOffersFragment.requireActivity().onBackPressed();
        }
    }
}
