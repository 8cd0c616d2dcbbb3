/*
 * Answers the number confirmation dialog of ChangeNumberActivity. A confirm shows the loading
 * indicator and builds a ChangeMobileNumberRequest for the number with the SIM's country code. It
 * gives that request a ChangeNumberCallback to take its answer and keeps it in the activity's
 * pendingRequest. An edit puts focus back on the number field.
 */
package numero.assistant.callbacks;

import android.view.View;

import app.country.CountryHelper;
import numero.api.ChangeMobileNumberRequest;
import numero.assistant.auth.ChangeNumberActivity;

/**
 * The answer to the confirmation of a number; kind 0 is the new number of ChangeNumberActivity,
 * which a confirm sends to the server. An edit leaves it in its field.
 */
public final class ConfirmDialogCallback implements ConfirmDialogListener {
    public final int kind;
    public final ChangeNumberActivity activity;
    public final String phoneNumber;

    public ConfirmDialogCallback(int kind, ChangeNumberActivity activity, String phoneNumber) {
        this.kind = kind;
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onConfirmClicked() {
        // Shown here and hidden again by ChangeNumberCallback when the answer arrives.
        activity.loadingIndicator.setVisibility(View.VISIBLE);
        ChangeMobileNumberRequest request = new ChangeMobileNumberRequest(activity, phoneNumber, CountryHelper.getSimCountryCode(activity));
        request.callback = new ChangeNumberCallback(activity, phoneNumber);
        activity.pendingRequest = request;
    }

    @Override
    public void onEditClicked() {
        activity.phoneNumberField.requestFocus();
    }
}
