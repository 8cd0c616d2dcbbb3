/*
 * Starts a top-up of the fragment's selectedSim when the bottom sheet's confirm button is pressed.
 * It shows the progress dialog, sends the eSIM id and package id through a TopUpTask run as
 * TopUpRunnable kind 2, and hands the answer to PurchaseCallback kind 5. Cancel does nothing.
 */
package esim.mydata;

import androidx.fragment.app.FragmentActivity;

import numero.bean.TaldaVexData;

import org.linphone.ConfirmBottomDialog;

import purchase.TopUpRunnable;
import purchase.TopUpTask;

public final class ConfirmClickListener implements ConfirmBottomDialog.OnDialogClickListener {

    public final MyCalveTroFragment fragment;

    public ConfirmClickListener(MyCalveTroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirmClicked() {
        final MyCalveTroFragment f = fragment;
        final TaldaVexData esim = f.selectedSim;
        f.showProgress();

        FragmentActivity activity = f.getActivity();
        TopUpTask task = new TopUpTask(activity);
        task.esimId = esim.data.value;
        task.packageId = esim.packageInfo.packageId + "";
        task.executor.execute(new TopUpRunnable(task, 2));
		task.listener = new PurchaseCallback(f, 5);
    }

    @Override
    public void onCancelClicked() {

    }
}
