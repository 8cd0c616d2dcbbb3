/*
 * Handles the confirm sheet for buying a data plan with account balance. Cancel records a
 * checkout-abandon event. Confirm starts a balance purchase for the fragment's selected package
 * and sends its result to PaymentResultCallback as type 7.
 */
package app.dataonly;

import androidx.fragment.app.FragmentActivity;

import com.zensavan.common.utils.tracking.cleverTap.CleverTapEventLogHelper;

import org.linphone.ConfirmBottomDialog;

import app.esim.purchase.BuyWithBalanceRunnable;
import app.esim.purchase.BuyWithBalanceTask;

public final class ConfirmDialogListener implements ConfirmBottomDialog.OnDialogClickListener {

    public final DataOnlyFragment fragment;

    public ConfirmDialogListener(DataOnlyFragment dataOnlyFragment) {
        this.fragment = dataOnlyFragment;
    }

    @Override
    public void onCancelClicked() {
        // The plan label joins the package title and the plan name with no separator, e.g.
        // "Europe" and "5GB" give "Europe5GB".
        CleverTapEventLogHelper.getInstance().leaveDataEsimCheckout(this.fragment.locationType, this.fragment.countryName, this.fragment.packageItem.title + this.fragment.selectedItem.planName, this.fragment.paymentMethod.name());
    }

    @Override
    public void onConfirmClicked() {
        this.fragment.showLoading();
        FragmentActivity activity = this.fragment.getActivity();
        String packageId = this.fragment.selectedItem.packageId;
        BuyWithBalanceTask buyWithBalanceTask = new BuyWithBalanceTask(activity);
        buyWithBalanceTask.packageId = packageId;
        buyWithBalanceTask.executor.execute(new BuyWithBalanceRunnable(buyWithBalanceTask, 0));
        this.fragment.buyNowWithBalanceTask = buyWithBalanceTask;
        // Type 7 makes the callback hide loading and log the purchase on success, or log a failure
        // and show the server message.
        buyWithBalanceTask.callback = new PaymentResultCallback(fragment, 7);
    }

}
