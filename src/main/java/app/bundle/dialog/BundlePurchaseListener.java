/*
 * Serves BundleDetailsActivity as a callback with several roles: server responses, store purchase
 * results, purchase acknowledgements and back taps all arrive here, and the mode passed at
 * construction decides what onResponse does. A finished store purchase goes one of two ways by
 * bundle type. Travel and passport bundles are saved for restore and sent to the server in a
 * PaymentRequest whose listener is a mode-5 instance. Local bundles are stored in preferences and
 * acknowledged with the billing client through a mode-7 instance. On success, both paths end in
 * openMyBundles.
 */
package app.bundle.dialog;

import android.app.Dialog;
import android.content.SharedPreferences;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import app.model.BaseResponse2;
import app.task2.PaymentRequest;
import numero.api.ActivityCallback;
import numero.virtualmobile.bundles.details.BundleDetailsActivity;
import billing.OffersPresenter;
import billing.PurchaseCallback;

import org.linphone.R;
import org.linphone.restore.LocalStorageForRestore;
import org.linphone.restore.RestoreItem;
import org.linphone.toolbars.TopActionBarFragment;

public final class BundlePurchaseListener implements ActivityCallback, PurchaseCallback, TopActionBarFragment.OnBackClickListener, AcknowledgePurchaseResponseListener {
    /**
     * Modes 1, 2 and 5 have their own onResponse branches; 7 and any other value take the default
     * branch.
     */
    public final int mode;
    public final BundleDetailsActivity activity;

    public BundlePurchaseListener(BundleDetailsActivity bundleDetailsActivity, int i) {
        this.mode = i;
        this.activity = bundleDetailsActivity;
    }

    @Override
    public void onResponse(BaseResponse2 baseResponse) {
        BundleDetailsActivity bundleDetailsActivity = this.activity;
        // Every branch first dismisses the progress dialog, so a failed or null response still
        // clears it; a null response then shows nothing.
        switch (this.mode) {
            case 1:
                try {
                    Dialog dialog = bundleDetailsActivity.progressDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (baseResponse != null) {
                        // On success the payment web page opens with a label made of pay_with, a
                        // space and visa_card.
                        if (baseResponse.isSuccess()) {
                            bundleDetailsActivity.openPaymentWeb(baseResponse, bundleDetailsActivity.getString(R.string.pay_with) + " " + bundleDetailsActivity.getString(R.string.visa_card));
                            return;
                        }
                        bundleDetailsActivity.alertDialog(baseResponse.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            // Same handling as mode 1.
            case 2:
                try {
                    Dialog dialog2 = bundleDetailsActivity.progressDialog;
                    if (dialog2 != null) {
                        dialog2.dismiss();
                    }
                    if (baseResponse != null) {
                        if (baseResponse.isSuccess()) {
                            bundleDetailsActivity.openPaymentWeb(baseResponse, bundleDetailsActivity.getString(R.string.pay_with) + " " + bundleDetailsActivity.getString(R.string.visa_card));
                            return;
                        }
                        bundleDetailsActivity.alertDialog(baseResponse.getMessage());
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                return;
            case 5:
                try {
                    Dialog dialog3 = bundleDetailsActivity.progressDialog;
                    if (dialog3 != null) {
                        dialog3.dismiss();
                    }
                    if (baseResponse != null) {
                        // Only this mode ends on the my-bundles screen instead of a payment page.
                        if (baseResponse.isSuccess()) {
                            bundleDetailsActivity.openMyBundles();
                            return;
                        }
                        bundleDetailsActivity.alertDialog(baseResponse.getMessage());
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                return;
            // Covers mode 7 and every unlisted mode; the label ends with others_option instead of
            // visa_card.
            default:
                try {
                    Dialog dialog4 = bundleDetailsActivity.progressDialog;
                    if (dialog4 != null) {
                        dialog4.dismiss();
                    }
                    if (baseResponse != null) {
                        if (baseResponse.isSuccess()) {
                            bundleDetailsActivity.openPaymentWeb(baseResponse, bundleDetailsActivity.getString(R.string.pay_with) + " " + bundleDetailsActivity.getString(R.string.others_option));
                            return;
                        }
                        bundleDetailsActivity.alertDialog(baseResponse.getMessage());
                    }
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
                return;
        }
    }

    @Override
    public void onPurchaseResult(String str, String str2, String str3, String str4) {
        BundleDetailsActivity bundleDetailsActivity = this.activity;
        // str is used as the store JSON, str2 as the signature and str3 as the purchase token.
        // Bundle types other than the four listed return without storing anything.
        switch (bundleDetailsActivity.bundleCategory.type) {
            case Passport_Lite:
            case Passport_Pro:
            case Travel:
                // The restore item is added before the server request is built, so it is kept
                // whatever that request returns.
                RestoreItem restoreItem = new RestoreItem();
                restoreItem.setPaymentJsonResponse(str);
                restoreItem.setSignature(str2);
                restoreItem.setSKU(bundleDetailsActivity.selectedPrice);
                restoreItem.setPurchaseToken(str3);
                LocalStorageForRestore.getInstance().addRestoreItem(restoreItem);
                // Appending "" turns each value into its string form for the request.
                String str5 = bundleDetailsActivity.countryPackage.countryId + "";
                String str6 = bundleDetailsActivity.countryPackage.packageId + "";
                String str7 = bundleDetailsActivity.bundleCategory.id + "";
                String str8 = bundleDetailsActivity.activateDate + "";
                // The progress dialog shown here is dismissed in the mode-5 onResponse.
                bundleDetailsActivity.showProgress();
                // Package, category, country and activation date are sent as strings; the
                // signature and store JSON go with them.
                bundleDetailsActivity.pendingTask = new PaymentRequest(bundleDetailsActivity, str6, str7, str5, str8, str2, str, "", "", bundleDetailsActivity.getAddOnValue());
                // A verified purchase finishes on the my-bundles screen.
                bundleDetailsActivity.pendingTask.listener = new BundlePurchaseListener(bundleDetailsActivity, 5);
                break;
            case Local:
                // Preferences file Buy_SIM_Req opened with mode 0 (private); each value gets its
                // own edit and apply.
                SharedPreferences sharedPreferences = bundleDetailsActivity.getSharedPreferences("Buy_SIM_Req", 0);
                sharedPreferences.edit().putString("store_response", str).apply();
                sharedPreferences.edit().putString("signature", str2).apply();
                sharedPreferences.edit().putString("number", "".replace("+", "")).apply();
                OffersPresenter offersPresenter = bundleDetailsActivity.dataLoader;
                // Without dataLoader the purchase is stored in preferences but not acknowledged,
                // and no navigation happens.
                if (offersPresenter != null) {
                    BundlePurchaseListener bundlePurchaseListener = new BundlePurchaseListener(bundleDetailsActivity, 7);
                    // The purchase token from the store result is what gets acknowledged; the
                    // mode-7 instance receives the answer.
                    AcknowledgePurchaseParams build = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(str3).build();
                    offersPresenter.billingHelper.billingClient.acknowledgePurchase(build, bundlePurchaseListener);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        BundleDetailsActivity bundleDetailsActivity = this.activity;
        // 0 is the billing library's OK code; any other code leaves the user on this screen.
        if (billingResult.getResponseCode() == 0) {
            // The acknowledgement callback is not assumed to arrive on the main thread, so
            // navigation is posted to it.
            bundleDetailsActivity.runOnUiThread(bundleDetailsActivity::openMyBundles);
        }
    }

    @Override
    public void onBackClick() {
        // Back from the top action bar behaves like the system back key.
        this.activity.onBackPressed();
    }
}
