/*
 * Shared callback for MyActiveBundlesFragment's payment steps, told apart by the type number.
 * onPurchaseResult handles a finished store purchase: it saves a restore record and starts a
 * server PaymentRequest with a VerificationCallback. onResponse handles server replies: each
 * branch dismisses the fragment's progress dialog, then on success either opens the web payment
 * page or refreshes the bundles, and on failure alerts with the server message. Every branch
 * catches exceptions and only prints them.
 */
package app.bundles;

import android.app.Dialog;

import billing.PurchaseCallback;

import app.callbacks.VerificationCallback;

import app.model.BaseResponse2;

import numero.api.ActivityCallback;
import numero.api.bundle.MyBundle;

import org.linphone.R;
import org.linphone.restore.LocalStorageForRestore;
import org.linphone.restore.RestoreItem;

import app.task2.PaymentRequest;

public final class PaymentResultCallback implements PurchaseCallback, ActivityCallback {

    /**
     * Picks the onResponse branch. 4 refreshes the bundles, 3 opens the page titled with the
     * "others" label, and 2 and every other value (such as 0 or 1) open it with the card label.
     */
    public final int type;
    public final MyActiveBundlesFragment fragment;

    public PaymentResultCallback(MyActiveBundlesFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    /**
     * Stores the purchase for a later restore and verifies it with the server.
     */
    @Override
    public void onPurchaseResult(String paymentResponse, String otherParam, String purchaseToken, String otherToken) {
        // Runs the same way for every type.
        MyActiveBundlesFragment fragment = this.fragment;
        RestoreItem restoreItem = new RestoreItem();
        restoreItem.setPaymentJsonResponse(paymentResponse);
        restoreItem.setSignature(otherParam);
        restoreItem.setSKU(fragment.sku);
        restoreItem.setPurchaseToken(purchaseToken);
        // The restore record is stored before the server request, so it exists whatever that
        // request's outcome is.
        LocalStorageForRestore.getInstance().addRestoreItem(restoreItem);
        // fragment.bundle must be the bundle being paid for. If it is null, this throws before any
        // progress is shown.
        MyBundle bundle = fragment.bundle;
        String countryId = bundle.countryId;
        String id = bundle.bundleId;
        String categoryId = bundle.bundleCategoryId;
        String new7 = MyActiveBundlesFragment.currentDate();
        fragment.showProgress();
        // otherParam, the value stored as the signature above, and the raw payment response both
        // go to the server together with the bundle, country and eSIM ids and today's date.
        PaymentRequest verificationRequest = new PaymentRequest(fragment.getActivity(), id, categoryId, countryId, new7, otherParam, paymentResponse, fragment.bundle.esimId, "", null);
        // Type 7 is passed through to VerificationCallback.
        verificationRequest.listener = new VerificationCallback(fragment, paymentResponse, purchaseToken, 7);
    }

    @Override
    public void onResponse(BaseResponse2 response) {
        switch (type) {
            default: {
                MyActiveBundlesFragment fragment = this.fragment;
                try {
                    Dialog dialog = fragment.progressDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // A null response only dismisses the progress dialog.
                    if (response != null) {
                        if (response.isSuccess()) {
                            // The page title is the pay_with string, a space, then the visa_card
                            // string.
                            fragment.openPaymentPage(response, fragment.getString(R.string.pay_with) + " " + fragment.getString(R.string.visa_card));
                        } else {
                            fragment.alertDialog(response.getMessage());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }

            case 2: {
                MyActiveBundlesFragment fragment = this.fragment;
                fragment.getClass();
                try {
                    Dialog dialog = fragment.progressDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (response != null) {
                        if (response.isSuccess()) {
                            fragment.openPaymentPage(response, fragment.getString(R.string.pay_with) + " " + fragment.getString(R.string.visa_card));
                        } else {
                            fragment.alertDialog(response.getMessage());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }

            case 4: {
                MyActiveBundlesFragment fragment = this.fragment;
                fragment.getClass();
                try {
                    Dialog dialog = fragment.progressDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (response != null) {
                        if (response.isSuccess()) {
                            // Unlike the other branches, success here refreshes the bundle list
                            // through the host activity instead of opening a page.
                            fragment.refreshBundles();
                        } else {
                            fragment.alertDialog(response.getMessage());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }

            case 3: {
                MyActiveBundlesFragment fragment = this.fragment;
                fragment.getClass();
                try {
                    Dialog dialog = fragment.progressDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (response != null) {
                        if (response.isSuccess()) {
                            // Same as the card branch, except the title uses the others_option
                            // string.
                            fragment.openPaymentPage(response, fragment.getString(R.string.pay_with) + " " + fragment.getString(R.string.others_option));
                        } else {
                            fragment.alertDialog(response.getMessage());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
