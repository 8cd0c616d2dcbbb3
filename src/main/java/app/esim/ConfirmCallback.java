/*
 * Handles the notify-me choice for an expired number. It logs the click, shows the fragment's wait
 * dialog, and starts a NumberAvailableRequest for the fragment's selected MyExpiredNumber, with a
 * NotifyMeListener as its callback.
 */
package app.esim;

import androidx.fragment.app.FragmentActivity;

import app.model.MyExpiredNumber;
import app.notify.NotifyMeListener;

import com.zensavan.common.utils.tracking.EventLogHelper;

import numero.api.NumberAvailableRequest;
import numero.api.NumberAvailableTask;

public final class ConfirmCallback {
    public final ExpiredEsimFragment fragment;

    public ConfirmCallback(ExpiredEsimFragment fragment) {
        this.fragment = fragment;
    }

    public void onNotifyMeClick() {
        ExpiredEsimFragment fragment = this.fragment;
        // Throws NullPointerException at once if the callback was built without a fragment.
        fragment.getClass();
        EventLogHelper.getInstance().clickNotifyMe();
        fragment.showWaitDialog();
        FragmentActivity activity = fragment.getActivity();
        MyExpiredNumber category = fragment.category;
        NumberAvailableRequest request = new NumberAvailableRequest(activity);
        NotifyMeListener callback = new NotifyMeListener();
        request.callback = callback;
        request.numberInfo = category;
        request.executor.execute(new NumberAvailableTask(request, 0));
        // dialogCallback is assigned only after the task has been handed to the executor. It gets
        // a new ConfirmCallback wrapping the same fragment.
        request.dialogCallback = new ConfirmCallback(fragment);
    }
}
