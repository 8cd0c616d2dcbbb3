/*
 * Turns the server's verdict on a store purchase into follow-up work on the screen that started
 * it. The constructor captures the owner, price and purchase identifiers. onResponse casts the
 * owner according to kind and closes that screen's loading dialog. On success it logs the
 * purchase, asks the screen's billing helper to consume it and updates the screen; on failure it
 * shows the server's message in that screen's alert. A null response only closes the dialog.
 */
package app.dalremex;

import android.app.Dialog;

import com.zensavan.common.utils.tracking.EventLogHelper;
import com.zensavan.common.utils.tracking.adjust.AdjustUtils;

import numero.api.ActivityCallback;
import numero.virtualmobile.marketing.OffersActivity;

import org.linphone.R;
import org.linphone.mediastream.Log;
import org.linphone.restore.LocalStorageForRestore;

import billing.OffersPresenter;
import app.velvovio.CallingCreditBundleFragment;
import app.velvovio.MyVelvoVioExpiredFragment;
import core.AppState;
import app.credits.offers.CallingCreditOffersFragment;
import app.galtenia.dialogs.MultiPurposeCallback;
import app.dispatch5.BundleHolder;
import app.model.BaseResponse2;

/**
 * Handles the server result of a store purchase. kind selects the owner type: 1 calling-credit
 * bundle, 2 expired credit, 3 credit offers, 4 OffersActivity, 5 local plan.
 */
public final class PurchaseResultHandler implements ActivityCallback {
    public final String productId;
    public final String purchaseToken;
    public final double amount;
    public final String sku;
    public final Object owner;
    public final int kind;

    /**
     * Arguments come in the order owner, amount, purchase token, product id, sku, kind, which
     * differs from the field order; swapping the strings would put the token where the product id
     * belongs.
     */
    public PurchaseResultHandler(Object obj, double d, String str, String str2, String str3, int i) {
        this.kind = i;
        this.owner = obj;
        this.amount = d;
        this.purchaseToken = str;
        this.productId = str2;
        this.sku = str3;
    }

    @Override
    public final void onResponse(BaseResponse2 baseResponse2) {
        double d = this.amount;
        String str = this.productId;
        String str2 = this.sku;
        Object obj = this.owner;
        String str3 = this.purchaseToken;
        // A kind outside 1 to 5 matches no case and does nothing, leaving the owner's dialog open.
        switch (this.kind) {
            case 1:
                CallingCreditBundleFragment callingCreditBundleFragment = (CallingCreditBundleFragment) obj;
                // Dismissing is wrapped in a try, so a failure there cannot stop the response from
                // being handled.
                try {
                    Dialog dialog2 = callingCreditBundleFragment.loadingDialog;
                    if (dialog2 != null) {
                        dialog2.dismiss();
                    }
                } catch (Exception unused2) {
                }
                if (baseResponse2 != null) {
                    // Kinds 1, 3 and 5 treat response code "-888" like success; kinds 2 and 4
                    // accept only isSuccess().
                    if (baseResponse2.isSuccess() || baseResponse2.getResponseCode().equals("-888")) {
                        AdjustUtils.addInAppPurchasesEvent(d, str3);
                        Log.d(new String[]{"Call_credit_offers", "buyVelvoVioOffer ->"});
                        AppState.onPurchase();
                        // Consumption is by product id and sku, with a DialerClickListener
                        // carrying the owner, amount and token into the follow-up.
                        callingCreditBundleFragment.offersLoader.consumePurchase(str, str2, new DialerClickListener(callingCreditBundleFragment, d, str3));
                        return;
                    }
                    callingCreditBundleFragment.alertDialog(baseResponse2.getMessage());
                    return;
                }
                return;
            case 2:
                MyVelvoVioExpiredFragment myVelvoVioExpiredFragment = (MyVelvoVioExpiredFragment) obj;
                try {
                    Dialog dialog3 = myVelvoVioExpiredFragment.progressDialog;
                    if (dialog3 != null) {
                        dialog3.dismiss();
                    }
                } catch (Exception unused3) {
                }
                if (baseResponse2 != null) {
                    if (baseResponse2.isSuccess()) {
                        android.util.Log.d("baseResponse", "baseResponse ## ==>" + baseResponse2.toString());
                        AdjustUtils.addInAppPurchasesEvent(d, str3);
                        OffersPresenter offersPresenter = myVelvoVioExpiredFragment.offersLoader;
                        // This owner's billing helper may be null; then the purchase is not
                        // consumed, but the restore entry is still removed.
                        if (offersPresenter != null) {
                            offersPresenter.consumePurchase(str, str2, new MultiPurposeCallback(myVelvoVioExpiredFragment, 18));
                        }
                        // Drops the locally stored restore entry for this sku once the server has
                        // accepted the purchase.
                        LocalStorageForRestore.getInstance().removeRestoreItemBySKU(myVelvoVioExpiredFragment.sku);
                        return;
                    }
                    myVelvoVioExpiredFragment.alertDialog(baseResponse2.getMessage());
                    return;
                }
                return;
            case 3:
                CallingCreditOffersFragment velvoVioOffersFragment = (CallingCreditOffersFragment) obj;
                try {
                    Dialog dialog4 = velvoVioOffersFragment.progressDialog;
                    if (dialog4 != null) {
                        dialog4.dismiss();
                    }
                } catch (Exception unused4) {
                }
                if (baseResponse2 != null) {
                    if (baseResponse2.isSuccess() || baseResponse2.getResponseCode().equals("-888")) {
                        AdjustUtils.addInAppPurchasesEvent(d, str3);
                        Log.d(new String[]{"Call_credit_offers", "buyVelvoVioOffer ->"});
                        AppState.onPurchase();
                        velvoVioOffersFragment.purchaseHelper.consumePurchase(str, str2, new MultiPurposeCallback(velvoVioOffersFragment, 28));
                        return;
                    }
                    velvoVioOffersFragment.alertDialog(baseResponse2.getMessage());
                    return;
                }
                return;
            case 4:
                OffersActivity offersActivity = (OffersActivity) obj;
                // hide() keeps the dialog object for reuse, unlike the dismiss() calls in kinds 1
                // to 3.
                Dialog dialog5 = offersActivity.loadingDialog;
                if (dialog5 != null) {
                    dialog5.hide();
                }
                if (baseResponse2 != null) {
                    if (baseResponse2.isSuccess()) {
                        AdjustUtils.addInAppPurchasesEvent(d, str3);
                        offersActivity.offerSession.consumePurchase(str, str2, new BundleHolder(offersActivity, 10));
                        // Here the restore entry is keyed by the credit bundle's identifier rather
                        // than by a sku field.
                        LocalStorageForRestore.getInstance().removeRestoreItemBySKU(offersActivity.creditBundle.identifier);
                        return;
                    }
                    offersActivity.alertDialog(baseResponse2.getMessage());
                    return;
                }
                return;
            case 5:
                localplan.DalreMexFragment localPlanPurchaseFragment = (localplan.DalreMexFragment) obj;
                Dialog dialog6 = localPlanPurchaseFragment.progressDialog;
                if (dialog6 != null) {
                    dialog6.hide();
                }
                if (baseResponse2 != null) {
                    if (baseResponse2.isSuccess() || baseResponse2.getResponseCode().equals("-888")) {
                        AdjustUtils.addInAppPurchasesEvent(d, str3);
                        // The consume call gets no callback, and success is shown straight away
                        // through showPurchaseSuccess once the analytics events are sent.
                        localPlanPurchaseFragment.presenter.consumePurchase(str, str2, null);
                        EventLogHelper instance = EventLogHelper.getInstance();
                        // Three plan events share the plan name, amount and token; a fourth
                        // records the plan type, country name and plan id against the store.
                        instance.buy_local_calling_plan(localPlanPurchaseFragment.selectedPlan.planName, d, str3);
                        instance.buy_local_calling_plan_store(localPlanPurchaseFragment.selectedPlan.planName, d, str3);
                        instance.local_calling_plan_cons(localPlanPurchaseFragment.selectedPlan.planName, d, str3);
                        EventLogHelper.getInstance().buyCallingPlan("Local_calling_plan", localPlanPurchaseFragment.country.name, localPlanPurchaseFragment.selectedPlan.planId, "google_play");
                        localPlanPurchaseFragment.showPurchaseSuccess();
                        return;
                    }
                    localPlanPurchaseFragment.alertDialog(baseResponse2.getMessage());
                    return;
                }
                return;
        }
    }
}
