/*
 * Connects SupportFragment to dialog callbacks and to the ticket submit result. onResult hides the
 * progress view and restores touch input. It then shows either a success dialog or an alert with
 * the server's message. The success dialog gets a new instance of this class, whose onComplete
 * reloads the categories. onAction has no effect on the fragment.
 */
package app.dispatch5;

import android.view.View;
import android.view.WindowManager;

import org.linphone.R;

import app.core3.ResultListener;
import app.model.BaseResponse2;
import app.cyvaria.BundleActionCallback;

public final class TicketSubmitCallback implements ResultListener, TicketReplyCallback, BundleActionCallback {
    public final SupportFragment fragment;

    public TicketSubmitCallback(SupportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete() {
        this.fragment.loadCategories();
    }

    @Override
    public final void onAction() {
        this.fragment.getClass();
    }

    @Override
    public final void onResult(BaseResponse2 response) {
        SupportFragment fragment = this.fragment;
        fragment.getClass();
        // Any exception, including a null response or a detached activity, is printed and no
        // dialog is shown.
        try {
            fragment.fetchProgressContainer.setVisibility(View.GONE);
            // The window accepts touches again once the submit finishes.
            fragment.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            if (response.isSuccess()) {
                fragment.showMessageDialog(fragment.getString(R.string.success), fragment.getString(R.string.your_ticket_sent), R.drawable.success, new TicketSubmitCallback(fragment));
            } else {
                fragment.showMessageDialog(fragment.getString(R.string.alert), response.getMessage(), R.drawable.alert_img_3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
