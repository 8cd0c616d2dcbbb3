/*
 * Serves MyCalveTroFragment in several roles, with kind choosing the branch of onResponse. Kind 2
 * turns the eSIM list answer into the adapter or the empty state. Kind 5 finishes a top-up. Kinds
 * 6 and 7, and every kind without its own case, dismiss the progress dialog and then open the
 * payment page on success or show the server message on failure. onCancel opens the buy-data
 * screen and onAction logs a top-up event. onPurchaseResult saves a purchase for restore and then
 * verifies it for the fragment's activeSim.
 */
package esim.mydata;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.callbacks.VerificationCallback;

import app.model.BaseResponse2;
import app.cyvaria.BundleActionCallback;

import com.zensavan.common.utils.tracking.EventLogHelper;

import java.util.ArrayList;

import numero.api.ActivityCallback;
import numero.bean.ActiveSimsResponse;
import numero.bean.TaldaVexData;
import numero.velnovan.mobile_data.BuyDataActivity;

import org.linphone.R;
import org.linphone.restore.LocalStorageForRestore;
import org.linphone.restore.RestoreItem;

import purchase.PurchaseVerifyRunnable;
import purchase.PurchaseVerifyTask;

import app.core3.BalanceCallback;

public final class PurchaseCallback implements BundleActionCallback,
        billing.PurchaseCallback, ActivityCallback, BalanceCallback {

    /**
     * Chooses the onResponse branch; onCancel, onAction and onPurchaseResult ignore it.
     */
    public final int kind;
    public final MyCalveTroFragment fragment;

    public PurchaseCallback(MyCalveTroFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
        // Returns early when the fragment is detached, because requireActivity would throw.
        if (!fragment.isAdded()) {
            return;
        }

        EventLogHelper.getInstance().clickMobileDataIcon();

        // Opens the buy-data screen with the "screen" extra set to "BuyData" and a fade-in and
        // fade-out transition.
        Intent myIntent = new Intent(fragment.requireActivity(), BuyDataActivity.class);
        myIntent.putExtra("screen", "BuyData");
        Bundle extras = ActivityOptions.makeCustomAnimation(fragment.requireActivity().getApplicationContext(),
                R.anim.fadein, R.anim.fadeout).toBundle();
        fragment.requireActivity().startActivity(myIntent, extras);
    }

    @Override
    public void onResponse(BaseResponse2 response) {
        switch (kind) {
            // Every kind without its own case, such as 1, 3 and 4, lands here. Success opens the
            // payment page titled with the pay-with and others-option strings; failure shows the
            // server message. A null response only closes the progress dialog.
            default: {
                MyCalveTroFragment f = fragment;
                try {
                    if (f.progressDialog != null) {
                        f.progressDialog.dismiss();
                    }
                    if (response != null) {
                        if (response.isSuccess()) {
                            f.openPaymentWeb(response, f.getString(R.string.pay_with) + " " + f.getString(R.string.others_option));
                        } else {
                            f.alertDialog(response.getMessage());
                        }
                    }
                } catch (Exception e) {
                    // Exceptions, including a ClassCastException from openPaymentWeb, are printed
                    // and not rethrown.
                    e.printStackTrace();
                }

                break;
            }

            case 2: {
                MyCalveTroFragment f = fragment;
                // The loading view and all placeholders are hidden first, so only one outcome, the
                // list or the empty state, is visible afterwards.
                f.noDataFragment.hideLoading();
                f.noDataFragment.hideAll();
                String title;

                if (response.isSuccess()) {
                    ActiveSimsResponse active = (ActiveSimsResponse) response.data;
                    ArrayList sims = active.activeSims;
                    // paymentMethods is stored before the adapter exists, so a top-up tap on any
                    // row finds it set when showTopUp reads it.
                    f.paymentMethods = active.paymentMethods;

                    // A null or empty list gets the same empty state as a failed request.
                    if (sims == null || sims.isEmpty()) {
                        title = f.getString(R.string.no_expired_data);
                        f.noDataFragment.showPlaceholderText(R.string.buy_mobile_data,
                                R.drawable.ic_no_data_pkg_2, title);
                        // Kind 3 makes the empty-state button open the buy-data screen through
                        // onCancel.
                        f.noDataFragment.helper = new PurchaseCallback(f, 3);
                        return;
                    }

                    // A new adapter replaces any earlier one, so a resend from onResume rebuilds
                    // the whole list.
                    f.adapter = new PackageAdapter();
                    f.adapter.items = sims;
                    f.adapter.callback = new PurchaseCallback(f, 4);

                    LinearLayoutManager layoutManager = new LinearLayoutManager(f.getActivity(), LinearLayoutManager.VERTICAL, false);
                    f.recyclerView.setLayoutManager(layoutManager);
                    f.recyclerView.setItemAnimator(new DefaultItemAnimator());
                    f.recyclerView.setAdapter(f.adapter);
                } else {
                    // A failed answer shows the same placeholder and button helper as an empty
                    // list.
                    title = f.getString(R.string.no_expired_data);
                    f.noDataFragment.showPlaceholderText(R.string.buy_mobile_data,
                            R.drawable.ic_no_data_pkg_2, title);
                    f.noDataFragment.helper = new PurchaseCallback(f, 3);
                }

                break;
            }

            case 5: {
                MyCalveTroFragment f = fragment;
                try {
                    if (f.progressDialog != null) {
                        f.progressDialog.dismiss();
                    }
                    if (response != null) {
                        if (response.isSuccess()) {
                            // A successful top-up only logs the event; the list is not reloaded.
                            EventLogHelper.getInstance().buyExpiredDataTopup();
                        } else {
                            f.alertDialog(response.getMessage());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            }

            case 6: {
                MyCalveTroFragment f = fragment;
                try {
                    if (f.progressDialog != null) {
                        f.progressDialog.dismiss();
                    }
                    if (response != null) {
                        if (response.isSuccess()) {
                            // Kinds 6 and 7 behave alike and title the payment page with the visa
                            // card string.
                            f.openPaymentWeb(response, f.getString(R.string.pay_with) + " " + f.getString(R.string.visa_card));
                        } else {
                            f.alertDialog(response.getMessage());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            }

            case 7: {
                MyCalveTroFragment f = fragment;
                try {
                    if (f.progressDialog != null) {
                        f.progressDialog.dismiss();
                    }
                    if (response != null) {
                        if (response.isSuccess()) {
                            f.openPaymentWeb(response, f.getString(R.string.pay_with) + " " + f.getString(R.string.visa_card));
                        } else {
                            f.alertDialog(response.getMessage());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            }


        }
    }

    @Override
    public void onAction() {
        // Logs the top-up event whatever the kind.
        EventLogHelper.getInstance().buyExpiredDataTopup();
    }

    @Override
    public void onPurchaseResult(String productJson, String signature,
                              String jsonToken, String extra) {

        final MyCalveTroFragment f = fragment;
        // The purchase is saved for restore before verification starts.
        RestoreItem item = new RestoreItem();
        item.setPaymentJsonResponse(productJson);
        item.setSignature(signature);
        item.setSKU(f.sku);
        item.setPurchaseToken(jsonToken);
        LocalStorageForRestore.getInstance().addRestoreItem(item);


        // Verification targets activeSim, which showTopUp set on the last accepted tap.
        final TaldaVexData esim = f.activeSim;
        f.showProgress();


        FragmentActivity activity = f.getActivity();
        String packageId = "" + esim.packageInfo.packageId;
        String esimId = esim.data.value;
        PurchaseVerifyTask task = new PurchaseVerifyTask(activity);
        task.extraData = null;
        task.esimId = esimId;
        task.signature = signature;
        task.paymentJson = productJson;
        task.packageId = packageId;
        // PurchaseVerifyRunnable kind 1 runs the check. Its answer goes to VerificationCallback
        // kind 9, which is given the product JSON and the token.
        task.executor.execute(new PurchaseVerifyRunnable(task, 1));
		task.listener = new VerificationCallback(f, productJson, jsonToken, 9);
    }
}
