/*
 * Applies the server's verdict on a store purchase to the screen that started it. Each constructor
 * records the owner, the amount and the purchase strings, plus a kind. onResponse casts the owner
 * by kind and takes down its loading UI. On acceptance it logs the purchase, consumes it through
 * the owner's billing helper and updates the screen; on rejection it shows an alert. Kind 0 and
 * the DataOnlyFragment path also keep the last reply in the "Recharge_Req_V2" preferences. A null
 * response only closes the loading UI.
 */
package app.dalremex;

import android.app.Dialog;
import android.content.SharedPreferences;

import com.zensavan.common.utils.tracking.EventLogHelper;
import com.zensavan.common.utils.tracking.adjust.AdjustUtils;

import numero.api.ActivityCallback;
import numero.bean.data_packages.CalveTroItem;
import numero.virtualmobile.marketing.OffersActivity;

import org.linphone.R;
import org.linphone.mediastream.Log;
import org.linphone.restore.LocalStorageForRestore;

import billing.OffersPresenter;
import app.velvovio.CallingCreditBundleFragment;
import app.velvovio.MyVelvoVioExpiredFragment;
import common.NoOpCallback;
import core.AppState;
import creditoffers.VelvoVioOffersFragment;
import app.dataonly.DataOnlyFragment;
import app.galtenia.dialogs.MultiPurposeCallback;
import app.dispatch5.BundleHolder;
import localplan.LocalPlanPurchaseFragment;
import app.model.BaseResponse2;
import app.paymentoptions.PaymentMethod2;
import tasks.Counter;

public final class PurchaseResultHandler implements ActivityCallback {
    public final String productId;
    public final String purchaseToken;
    public final double amount;
    public final String sku;
    public final Object owner;
    public final int kind;

    /**
     * Recharge from a BalanceApi screen: sets kind 0, and the arguments are token, product id,
     * amount, sku.
     */
    public PurchaseResultHandler(BalanceApi balanceApi, String str, String str2, double d, String str3) {
        this.kind = 0;
        this.owner = balanceApi;
        this.purchaseToken = str;
        this.productId = str2;
        this.amount = d;
        this.sku = str3;
    }

    /**
     * Data-package purchase: sets kind 6, which the default branch handles; the argument order
     * here is token, amount, product id, sku.
     */
    public PurchaseResultHandler(DataOnlyFragment dataOnlyFragment, String str, double d, String str2, String str3) {
        this.kind = 6;
        this.owner = dataOnlyFragment;
        this.purchaseToken = str;
        this.amount = d;
        this.productId = str2;
        this.sku = str3;
    }

    /**
     * General form for kinds 1 to 5: owner, amount, token, product id, sku, then kind.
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
        // Kinds 0 to 5 have their own case; 6 and any other value go to the default branch, so the
        // owner is cast as a DataOnlyFragment.
        switch (this.kind) {
            case 0:
                BalanceApi balanceApi = (BalanceApi) obj;
                try {
                    Dialog dialog = balanceApi.loadingDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                } catch (Exception unused) {
                }
                if (baseResponse2 != null) {
                    try {
                        String responseCode = baseResponse2.getResponseCode();
                        // Codes "1" and "-1" are written to the preferences as three separate
                        // edits; any other code leaves the values stored earlier.
                        if (responseCode.equals("1") || responseCode.equals("-1")) {
                            SharedPreferences sharedPreferences = balanceApi.getActivity().getSharedPreferences("Recharge_Req_V2", 0);
                            sharedPreferences.edit().putString("product_Id", balanceApi.productId).apply();
                            sharedPreferences.edit().putString("purchase_token", str3).apply();
                            sharedPreferences.edit().putString("response", responseCode).apply();
                        }
                        // Only "1" and "-888" count as accepted here, not isSuccess(); "-1" is
                        // stored above and then shown as the generic error.
                        if (responseCode.equals("1") || responseCode.equals("-888")) {
                            try {
                                // A failure to consume is printed and does not stop the restore
                                // entry from being removed or the success screen from showing.
                                balanceApi.offersPresenter.consume(str, str3, null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            LocalStorageForRestore.getInstance().removeRestoreItemBySKU(balanceApi.productId);
                            // Reports success with the amount, the sku, the store payment method
                            // and a fixed channel string.
                            balanceApi.onRechargeSuccess(d, str2, PaymentMethod2.StorePlay, "google_play");
                            return;
                        }
                        balanceApi.showMessageDialog(balanceApi.getString(R.string.alert), balanceApi.getString(R.string.something_went_wrong), R.drawable.alert_img_3);
                        return;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            case 1:
                CallingCreditBundleFragment callingCreditBundleFragment = (CallingCreditBundleFragment) obj;
                try {
                    Dialog dialog2 = callingCreditBundleFragment.loadingDialog;
                    if (dialog2 != null) {
                        dialog2.dismiss();
                    }
                } catch (Exception unused2) {
                }
                if (baseResponse2 != null) {
                    // Kinds 1, 3 and 5 accept "-888" as well as isSuccess(); kinds 2 and 4 require
                    // isSuccess().
                    if (baseResponse2.isSuccess() || baseResponse2.getResponseCode().equals("-888")) {
                        AdjustUtils.addInAppPurchasesEvent(d, str3);
                        Log.d(new String[]{"Call_credit_offers", "buyVelvoVioOffer ->"});
                        AppState.onPurchase();
                        // Consumes by product id and sku; the DialerClickListener carries the
                        // owner, amount and token onward.
                        callingCreditBundleFragment.offersLoader.consume(str, str2, new DialerClickListener(callingCreditBundleFragment, d, str3));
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
                        // If this owner has no billing helper, the purchase is not consumed, but
                        // the restore entry for its sku is still removed.
                        if (offersPresenter != null) {
                            offersPresenter.consume(str, str2, new MultiPurposeCallback(myVelvoVioExpiredFragment, 18));
                        }
                        LocalStorageForRestore.getInstance().removeRestoreItemBySKU(myVelvoVioExpiredFragment.sku);
                        return;
                    }
                    myVelvoVioExpiredFragment.alertDialog(baseResponse2.getMessage());
                    return;
                }
                return;
            case 3:
                VelvoVioOffersFragment velvoVioOffersFragment = (VelvoVioOffersFragment) obj;
                try {
                    Dialog dialog4 = velvoVioOffersFragment.loadingDialog;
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
                        velvoVioOffersFragment.offersLoader.consume(str, str2, new MultiPurposeCallback(velvoVioOffersFragment, 28));
                        return;
                    }
                    velvoVioOffersFragment.alertDialog(baseResponse2.getMessage());
                    return;
                }
                return;
            case 4:
                int mode = OffersActivity.mode;
                OffersActivity offersActivity = (OffersActivity) obj;
                Dialog dialog5 = offersActivity.loadingDialog;
                if (dialog5 != null) {
                    // hide() keeps the dialog object for reuse, unlike the dismiss() calls in
                    // kinds 0 to 3.
                    dialog5.hide();
                }
                if (baseResponse2 != null) {
                    if (baseResponse2.isSuccess()) {
                        AdjustUtils.addInAppPurchasesEvent(d, str3);
                        offersActivity.offersPresenter.consume(str, str2, new BundleHolder(offersActivity, 10));
                        // The restore entry is removed by the activity's own sku field.
                        LocalStorageForRestore.getInstance().removeRestoreItemBySKU(offersActivity.sku);
                        return;
                    }
                    offersActivity.alertDialog(baseResponse2.getMessage());
                    return;
                }
                return;
            case 5:
                LocalPlanPurchaseFragment localPlanPurchaseFragment = (LocalPlanPurchaseFragment) obj;
                Dialog dialog6 = localPlanPurchaseFragment.progressDialog;
                if (dialog6 != null) {
                    dialog6.hide();
                }
                if (baseResponse2 != null) {
                    if (baseResponse2.isSuccess() || baseResponse2.getResponseCode().equals("-888")) {
                        AdjustUtils.addInAppPurchasesEvent(d, str3);
                        // Consumption uses a NoOpCallback, and the success screen shows at once
                        // without waiting for it.
                        localPlanPurchaseFragment.presenter.consume(str, str2, new NoOpCallback());
                        EventLogHelper instance = EventLogHelper.getInstance();
                        instance.buy_local_calling_plan(localPlanPurchaseFragment.selectedPlan.name, d, str3);
                        instance.buy_local_calling_plan_store(localPlanPurchaseFragment.selectedPlan.name, d, str3);
                        instance.local_calling_plan_cons(localPlanPurchaseFragment.selectedPlan.name, d, str3);
                        // Besides three plan events keyed by plan name, a fourth records the plan
                        // type, country name and plan id against the store channel.
                        EventLogHelper.getInstance().buyCallingPlan("Local_calling_plan", localPlanPurchaseFragment.country.countryName, localPlanPurchaseFragment.selectedPlan.id, "google_play");
                        localPlanPurchaseFragment.showPurchaseSuccess();
                        return;
                    }
                    localPlanPurchaseFragment.alertDialog(baseResponse2.getMessage());
                    return;
                }
                return;
            default:
                DataOnlyFragment dataOnlyFragment = (DataOnlyFragment) obj;
                try {
                    // Everything in this branch after the cast sits inside one try, so an
                    // exception at any step is printed and the remaining steps are skipped.
                    dataOnlyFragment.hideLoading();
                    if (baseResponse2 != null) {
                        // Unlike kind 0, the reply is stored for every response code, keyed by the
                        // fragment's productName.
                        SharedPreferences sharedPreferences2 = dataOnlyFragment.getActivity().getSharedPreferences("Recharge_Req_V2", 0);
                        sharedPreferences2.edit().putString("product_Id", dataOnlyFragment.productName).apply();
                        sharedPreferences2.edit().putString("purchase_token", str3).apply();
                        sharedPreferences2.edit().putString("response", baseResponse2.getResponseCode()).apply();
                        // The code check here ignores case, and a rejected purchase shows no alert
                        // in this branch.
                        if (baseResponse2.isSuccess() || baseResponse2.getResponseCode().equalsIgnoreCase("-888")) {
                            LocalStorageForRestore.getInstance().removeRestoreItemBySKU(dataOnlyFragment.productName);
                            // Analytics receive the amount and the productId field; consume below
                            // receives the sku and purchaseToken fields, in that order.
                            AdjustUtils.addInAppPurchasesEvent(d, str);
                            OffersPresenter offersPresenter2 = dataOnlyFragment.packageLoader;
                            if (offersPresenter2 != null) {
                                // The loader may be null; then nothing is consumed, but the
                                // analytics events still run.
                                offersPresenter2.consume(str2, str3, new Counter(dataOnlyFragment, 25));
                            }
                            EventLogHelper instance2 = EventLogHelper.getInstance();
                            CalveTroItem calveTroItem = dataOnlyFragment.selectedItem;
                            instance2.ByeSIMData(calveTroItem.packageName, calveTroItem.destination.name, d, str);
                            EventLogHelper.getInstance().ByeSIMData_Store(dataOnlyFragment.selectedItem.packageName, d, str);
                        }
                    }
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
        }
    }
}
