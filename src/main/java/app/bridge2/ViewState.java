/*
 * Built with the screen and the number it offered. Only the confirm button acts: it opens
 * VerificationActivity with that number and the screen's country. Cancel does nothing.
 */
package app.bridge2;

import android.content.Intent;

import app.cyvaria.ConfirmationListener;
import numero.assistant.auth.ChangeNumberActivity;
import numero.assistant.auth.VerificationActivity;

/**
 * The answer to the offer of ChangeNumberActivity when the new number already belongs to an
 * account: "verify me" proves the number by its code and signs in with that account.
 */
public final class ViewState implements ConfirmationListener {
    public final ChangeNumberActivity activity;
    public final String phoneNumber;

    public ViewState(ChangeNumberActivity activity, String phoneNumber) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onConfirmClicked() {
        Intent intent = new Intent(activity, VerificationActivity.class);
        // These extra keys, "phon_number" included, must match the names the receiving screen
        // reads.
        intent.putExtra("phon_number", phoneNumber);
        // countryName is read at the click, not when the listener was built.
        intent.putExtra("countryIso", activity.countryName);
        activity.startActivity(intent);
    }

    @Override
    public void onCancelClicked() {
    }
}
