/*
 * Starts a new ticket from the support form once the user confirms, and receives the server's
 * answer on itself. onConfirmClicked shows progress, disables the send button and creates a
 * TicketSubmitter with this object as its callback. onResult then restores the button and shows
 * either the success dialog or the server's message.
 */
package app.dispatch5;

import android.view.View;

import org.linphone.R;

import app.cyvaria.ConfirmationListener;
import app.model.BaseResponse2;
import numero.support.OtherSupportActivity;

/**
 * The send confirmation of OtherSupportActivity: sends the ticket with the attached image, if any,
 * under the category the screen was opened for ("category_id").
 */
public final class TicketConfirmListener implements ConfirmationListener, TicketReplyCallback {
    public final OtherSupportActivity activity;

    public TicketConfirmListener(OtherSupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmClicked() {
        OtherSupportActivity activity = this.activity;
        // A missing extra is sent as an empty category id.
        String categoryId = activity.getIntent().getStringExtra("category_id");
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.sendButton.setEnabled(false);
        // An empty imageData, as left after MultiPurposeCallback kind 22 removes the picked image,
        // counts as no image, so the name and the file are both passed as null.
        boolean withImage = activity.imageData != null && !activity.imageData.isEmpty();
        TicketSubmitter submitter = new TicketSubmitter(activity, categoryId == null ? "" : categoryId, activity.subject, activity.message,
                withImage ? activity.imageName : null, withImage ? activity.imageData : null);
        submitter.callback = this;
    }

    @Override
    public void onCancelClicked() {
    }

    @Override
    public void onResult(BaseResponse2 response) {
        OtherSupportActivity activity = this.activity;
        // The answer can arrive after the screen closed; returning leaves the finishing activity's
        // views alone.
        if (activity.isFinishing()) {
            return;
        }
        activity.progressBar.setVisibility(View.GONE);
        activity.sendButton.setEnabled(true);
        if (response.isSuccess()) {
            // OtherSupportActivityListener handles the button of the success dialog.
            activity.showMessageDialog(activity.getString(R.string.success), activity.getString(R.string.your_ticket_sent), R.drawable.success, new OtherSupportActivityListener(activity));
        } else {
            activity.alertDialog(response.getMessage());
        }
    }
}
