/*
 * Gathers MainActivity's callbacks for offers, purchases, balance, logout, app update and the
 * category sheet in one class. onResponse branches on the mode given at construction: mode 1
 * stores the offer response in NumeroPrefsManager and may show the offer dialog, mode 3 passes the
 * user's numbers to the eSIM status, and every other mode treats the response as the phone number
 * category list and opens CategoryDialog. The other callbacks ignore the mode. The offer flags
 * written here are read later by CategoryDialog and SocialNumbersDialog when they decide whether
 * to show their banners.
 */
package app.numbers.dialogs;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.zensavan.common.utils.NumeroPrefsManager;
import com.zensavan.common.utils.models.iamoffers.IamOffer;
import com.zensavan.common.utils.models.iamoffers.SupportedProducts;
import com.zensavan.common.utils.tracking.EventLogHelper;
import com.zensavan.common.utils.tracking.events.TrackEventsConstants;

import java.util.ArrayList;
import java.util.List;

import ads.AdsManager;
import callbacks.OfferDialogCallback;
import app.callforward.CheckoutCallback;
import app.model.BaseResponse2;
import numero.api.ActivityCallback;
import numero.api.BalanceCallback;
import numero.bean.balance.BalanceResponse;
import numero.bean.numbers.PhoneNumbersCategory;
import numero.bean.numbers.PhoneNumbersResponse;
import numero.virtualmobile.MainActivity;
import numero.velnovan.numbers.my_numbers.active.MyNumbersList;
import app.offers4.OfferDialogFragment;

import org.linphone.LinphonePreferences;
import org.linphone.restore.RECHARGE_BALANCE;

import numero.presenter.ItemsPerPage;
import app.core3.ArabicTextUtils;
import app.tasks.ActionTask;
import app.cyvaria.BundleActionCallback;

/**
 * Callbacks handled by MainActivity; the mode selects how a response is treated
 **/
public final class CategoryDialogListener implements PurchasesResponseListener, ActivityCallback, BalanceCallback, UpdateConfirmListener, BundleActionCallback {
    /**
     * Selects the onResponse branch; 1 and 3 have their own, and all other values share the
     * default.
     */
    public final int mode;
    public final MainActivity activity;

    public CategoryDialogListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onBalanceLoaded(BalanceResponse balanceResponse) {
        // Exceptions from applying the balance are logged and swallowed, so a bad response does
        // not propagate to the caller.
        try {
            activity.applyBalanceResponse(balanceResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAction() {
        // Calls deleteAccount(0) on the Linphone preferences before logging the user out through
        // ArabicTextUtils.
        LinphonePreferences.instance().deleteAccount(0);
        ArabicTextUtils.logout(activity);
    }

    @Override
    public void onUpdateConfirmed() {
        AdsManager.onUpdateClicked();
        // Tries the store app scheme first; if no app handles it, ActivityNotFoundException falls
        // back to the store web page in a browser.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.app")));
        } catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.app")));
        }
    }

    public void showSocialMediaDialog(PhoneNumbersCategory phoneNumbersCategory) {
        EventLogHelper.getInstance().socialMediaNumbersCategory();
        EventLogHelper.getInstance().viewPhoneNumberType(TrackEventsConstants.SocialMediaNumbersEventName);
        // No dialog is shown once the activity is finishing, but the event logs above are still
        // sent.
        if (!activity.isFinishing()) {
            PhoneNumbersCategory categoryForWhatsApp = activity.phoneNumbersCategory;
            SocialNumbersDialog dialog = new SocialNumbersDialog();
            dialog.setCancelable(false);
            Bundle bundle = new Bundle();
            // SocialNumbersDialog reads "CategoryId" into its category field, which the WhatsApp
            // choice forwards; this is the category the default onResponse branch found by id.
            // "Category" becomes the selected category used by the other-social choice.
            bundle.putParcelable("CategoryId", categoryForWhatsApp);
            bundle.putParcelable("Category", phoneNumbersCategory);
            // The value false sends both choices in SocialNumbersDialog down their non-USA paths.
            bundle.putBoolean("forUsaOffers", false);
            dialog.setArguments(bundle);
            dialog.show(activity.getSupportFragmentManager());
        }
    }

    @Override
    public void onResponse(BaseResponse2 response) {
        final MainActivity m = activity;
        switch (mode) {
            case 1: {
                NumeroPrefsManager prefsManager = NumeroPrefsManager.getInstance();
                // A null response leaves every stored offer value untouched.
                if (response != null) {
                    if (response.isSuccess()) {
                        IamOffer offer = (IamOffer) response.data;
                        prefsManager.setIamOffers(offer);
                        if (offer != null) {
                            try {
                                prefsManager.setCustomOfferEnable(offer.isOfferEnabled());
                                SupportedProducts supportedProducts = offer.getSupportedProducts();
                                if (supportedProducts != null) {
                                    prefsManager.setCustomOfferEnableForCallingPlan(supportedProducts.isZalleTo());
                                    prefsManager.setCustomOfferEnableForEsimData(supportedProducts.isEsimDataPlans());
                                    prefsManager.setCustomOfferEnableForNumbers(supportedProducts.isPhoneNumber());
                                } else {
                                    prefsManager.setCustomOfferEnableForCallingPlan(false);
                                    prefsManager.setCustomOfferEnableForEsimData(false);
                                    prefsManager.setCustomOfferEnableForNumbers(false);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            prefsManager.setCustomOfferEnable(false);
                            prefsManager.setCustomOfferEnableForCallingPlan(false);
                            prefsManager.setCustomOfferEnableForEsimData(false);
                            prefsManager.setCustomOfferEnableForNumbers(false);
                        }
                        // The offer dialog needs all four conditions: the user has not opted out,
                        // it was not shown before, the offer exists and the offer is enabled.
                        if (!NumeroPrefsManager.getInstance().isCustomOfferDialogDontShow()
                                && !prefsManager.isCustomOfferShownBefore() && offer != null && offer.isOfferEnabled()) {
                            offer.getLeftTime();
                            OfferDialogFragment offerDialog = new OfferDialogFragment();
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("offer", offer);
                            offerDialog.setArguments(bundle);
                            offerDialog.callback = new OfferDialogCallback(m);
                            offerDialog.show(m.getSupportFragmentManager(), "aimOffersDialog");
                            ItemsPerPage itemsPerPage = ItemsPerPage.Have_4_IN_PAGE;
                            BalanceLoadMode loadMode = BalanceLoadMode.LoadAfterGetBalance;
                            // Posts an ActionTask onto the view pager's message queue 50 ms later
                            // instead of running it now, with ItemsPerPage.Have_4_IN_PAGE and the
                            // LoadAfterGetBalance mode.
                            m.appsViewPager.postDelayed(new ActionTask(m, itemsPerPage, loadMode, 11), 50L);
                        }
                    } else {
                        // A failed response clears the stored offer and turns every flag off, so
                        // CategoryDialog hides its banner.
                        prefsManager.setIamOffers(null);
                        prefsManager.setCustomOfferEnable(false);
                        prefsManager.setCustomOfferEnableForCallingPlan(false);
                        prefsManager.setCustomOfferEnableForEsimData(false);
                        prefsManager.setCustomOfferEnableForNumbers(false);
                    }
                }
                return;
            }
            case 3: {
                if (response != null) {
                    try {
                        // If the data is not a MyNumbersList, or is null, this line throws and the
                        // exception is only logged.
                        m.updateEsimStatus(((MyNumbersList) response.data).myNumbers);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            default: {
                try {
                    if (response != null && response.isSuccess()) {
                        ArrayList categories = ((PhoneNumbersResponse) response.data).categories;
                        // The loading indicator is hidden only on success; a null or failed
                        // response leaves it as it was.
                        m.loadingIndicator.setVisibility(View.GONE);
                        for (int i = 0; i < categories.size(); i++) {
                            // Takes the first category with id "2500"; if none matches, the
                            // activity keeps its previous phoneNumbersCategory.
                            if (((PhoneNumbersCategory) categories.get(i)).getId().equals("2500")) {
                                m.phoneNumbersCategory = (PhoneNumbersCategory) categories.get(i);
                                break;
                            }
                        }
                        // The category is stored before this check, but no dialog is created for a
                        // finishing activity.
                        if (m.isFinishing()) {
                            return;
                        }
                        CategoryDialog categoryDialog = new CategoryDialog();
                        categoryDialog.setCancelable(false);
                        Bundle bundle = new Bundle();
                        // CategoryDialog.onCreate reads the list back under this key, and the list
                        // becomes the sheet's adapter data.
                        bundle.putParcelableArrayList("phoneNumbersCategories", categories);
                        categoryDialog.setArguments(bundle);
                        // Mode 6 has no branch of its own, so a response to this listener would
                        // take the default path.
                        categoryDialog.dismissListener = new CategoryDialogListener(m, 6);
                        if (!categoryDialog.isVisible() && !m.isFinishing()) {
                            categoryDialog.show(m.getSupportFragmentManager());
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }

    @Override
    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
        final MainActivity m = activity;
        boolean acknowledging = false;
        // The home's billing connection is released below only when every purchase is already
        // acknowledged, including an empty list; otherwise it stays for the recharges.
        for (int i = 0; i < list.size(); ++i) {
            Purchase purchase = list.get(i);
            if (!purchase.isAcknowledged()) {
                acknowledging = true;
                // Each unacknowledged purchase gets its own RECHARGE_BALANCE, built from the
                // signature, the token, the original JSON and only the first SKU; CheckoutCallback
                // in mode 5 receives its result.
                RECHARGE_BALANCE iap = new RECHARGE_BALANCE(m,
                        purchase.getSignature(), purchase.getSkus().get(0), purchase.getPurchaseToken(), purchase.getOriginalJson());
                iap.setOnResponseListener(new CheckoutCallback(5, m, purchase));
            }
        }
        if (!acknowledging) m.pushRegistration.endConnection();
    }
}
