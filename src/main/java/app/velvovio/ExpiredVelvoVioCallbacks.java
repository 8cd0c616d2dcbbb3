/*
 * Links MyVelvoVioExpiredFragment to its asynchronous work: the expired-bundle request result, the
 * no-data holder's cancel action, bundle selections in the list, and purchases from the offers
 * presenter. Results are written straight into the fragment's public views and fields. A completed
 * purchase is first saved as a RestoreItem in LocalStorageForRestore. It is then passed to a
 * WebPaymentRequest whose listener is a PurchaseResultHandler. That step depends on the fragment's
 * sku and selectedBundle being set before the purchase completes.
 */
package app.velvovio;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import app.dalremex.PurchaseResultHandler;
import app.model.BaseResponse2;
import app.bundle.countries.SupportedCountriesDialog;
import app.ui3.LoadingDialogFactory;
import billing.PurchaseCallback;
import app.core3.BalanceCallback;
import numero.api.ActivityCallback;
import numero.api.balance.MyVelvoVioBundleResponse;
import numero.velnovan.recharge.RechargeActivity;
import webpayment.WebPaymentRequest;

import org.linphone.R;
import org.linphone.restore.LocalStorageForRestore;
import org.linphone.restore.RestoreItem;

public final class ExpiredVelvoVioCallbacks
        implements BalanceCallback,
                CreditSelectionListener,
                ActivityCallback,
                PurchaseCallback {
    /**
     * Fragment whose views, selection and dialog every callback reads or replaces.
     */
    public final MyVelvoVioExpiredFragment fragment;

    public ExpiredVelvoVioCallbacks(MyVelvoVioExpiredFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(BaseResponse2 baseResponse) {
        MyVelvoVioExpiredFragment fragment = this.fragment;
        // There is no visibility check here; the loading indicator is hidden for every result, a
        // null one included.
        fragment.noDataFragment.hideLoading();
        if (baseResponse != null) {
            if (baseResponse.isSuccess()) {
                MyVelvoVioBundleResponse data = (MyVelvoVioBundleResponse) baseResponse.data;
                // Only the expired list is used; the balance screen reads the active list from the
                // same response type.
                ArrayList expiredBundles = data.expired;
                fragment.bundlesRecyclerView.setVisibility(View.GONE);
                // Null or empty hides both the list and its title and shows the expired-credit
                // placeholder.
                if (expiredBundles == null || expiredBundles.isEmpty()) {
                    fragment.bundlesRecyclerView.setVisibility(View.GONE);
                    fragment.titleView.setVisibility(View.GONE);
                    
                    String text = fragment.getString(R.string.no_call_credit_expired);
                    fragment.noDataFragment.showPlaceholderText(
                            R.string.buy_call_credit,
                            R.drawable.ic_no_expired_credit,
                            text);
                } else {
                    fragment.noDataFragment.hideAll();
                    fragment.bundlesRecyclerView.setVisibility(View.VISIBLE);
                    fragment.titleView.setVisibility(View.VISIBLE);
                    // showBundles installs a new adapter over this list, so repeated results
                    // replace rather than append.
                    fragment.showBundles(expiredBundles);
                }
            } else {
                // On failure the server message is shown, and the title keeps whatever visibility
                // it already had.
                fragment.noDataFragment.showMessageText(
                        R.drawable.no_expired_nums,
                        baseResponse.getMessage());
            }
        } else {
            // A null response hides the title and shows the same placeholder as an empty list.
            fragment.titleView.setVisibility(View.GONE);
            String text = fragment.getString(R.string.no_call_credit_expired);
            fragment.noDataFragment.showPlaceholderText(
                    R.string.buy_call_credit,
                    R.drawable.ic_no_expired_credit,
                    text);
        }
    }

    @Override
    public final void onCancel() {
        MyVelvoVioExpiredFragment fragment = this.fragment;
        // When the last load found no connection, cancel retries it; otherwise it opens
        // RechargeActivity.
        if (fragment.retryPending) {
            fragment.loadBundles();
        } else {
            Intent intent = new Intent(fragment.getActivity(), RechargeActivity.class);
            fragment.startActivity(intent);
        }
    }

    @Override
    public final void onPurchaseResult(
            String paymentJson,
            String signature,
            String purchaseToken,
            String orderId) {
        MyVelvoVioExpiredFragment fragment = this.fragment;
        // The purchase is saved for restore before anything else, so it is kept even if later
        // steps fail; an exception while saving is printed and ignored.
        try {
            RestoreItem restoreItem = new RestoreItem();
            restoreItem.setPaymentJsonResponse(paymentJson);
            restoreItem.setSignature(signature);
            restoreItem.setSKU(fragment.sku);
            restoreItem.setPurchaseToken(purchaseToken);
            LocalStorageForRestore.getInstance().addRestoreItem(restoreItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The amount defaults to 0.0 and stays there when the price text is not a number; a price
        // of "4.99" gives 4.99, while "n/a" leaves 0.0.
        double customPurchaseAmount = 0.0;
        try {
            customPurchaseAmount = Double.parseDouble(fragment.selectedBundle.price);
        } catch (NumberFormatException e2) {
            e2.printStackTrace();
        }
        // Without a selected bundle the purchase is only stored locally: no progress dialog and no
        // payment request.
        if (fragment.selectedBundle != null) {
            try {
                // The blocking progress dialog is shown only while the fragment is visible; a
                // failure creating it is printed and does not stop the payment request.
                fragment.progressDialog =
                        LoadingDialogFactory.createProgressDialog(fragment.getActivity(), fragment.getString(R.string.please_wait));
                if (fragment.isVisible() && fragment.progressDialog != null) {
                    fragment.progressDialog.setCancelable(false);
                    fragment.progressDialog.show();
                }
            } catch (Exception e3) {
                e3.printStackTrace();
            }
            // The selected bundle's offer id is sent along with the store's signature and raw
            // payment JSON.
            String bundleId = fragment.selectedBundle.velvoVioOfferId;
            WebPaymentRequest task =
                    new WebPaymentRequest(
                            fragment.getActivity(),
                            bundleId,
                            "",
                            signature,
                            paymentJson);
            // The handler gets the amount parsed above, the order id, the payment JSON and the
            // purchase token.
            task.listener = new PurchaseResultHandler(fragment, customPurchaseAmount, orderId, paymentJson, purchaseToken, 2);
        }
    }

    @Override
    public final void onCreditsSelected(
            ArrayList credits,
            boolean fromEuBundle,
            String title,
            String buyBundleID,
            boolean isPro) {
        // title is not used; the dialog is attached to the fragment's child fragment manager.
        Fragment fragment = this.fragment;
        SupportedCountriesDialog dialog = SupportedCountriesDialog.newInstance(credits, fromEuBundle, buyBundleID, isPro);
        dialog.show(fragment.getChildFragmentManager());
    }
}
