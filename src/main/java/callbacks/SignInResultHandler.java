/*
 * Finishes the coins landing's Google sign-in once the server replies: it closes the progress
 * dialog, then either opens the coins centre or shows an alert.
 */
package callbacks;

import app.model.BaseResponse2;

import numero.api.GoogleAccountTask;
import numero.coins.landing.CoinsMainActivity;
import numero.util.AppPreferences;

/**
 * The coins landing's Google sign-in, once the account is saved on the server: the landing lets the
 * user into the coins centre from then on, or shows why the server refused.
 */
public final class SignInResultHandler implements GoogleAccountTask.Callback {
    public final CoinsMainActivity owner;

    public SignInResultHandler(CoinsMainActivity owner, int kind) {
        this.owner = owner;
    }

    @Override
    public void onAccountSaved(BaseResponse2 response) {
        // The dialog may never have been created, hence the null check; it closes whatever the
        // outcome.
        if (owner.progressDialog != null) {
            owner.progressDialog.dismiss();
        }
        // A null response means the request failed and shows the generic error text.
        if (response != null && response.isSuccess()) {
            // The flag is saved before the centre opens.
            AppPreferences.getInstance().putBoolean("AccessBeforeToCoinsCenterBefore", true);
            owner.openCoinsCenter();
        } else {
            owner.alertDialog(response != null ? response.getMessage() : owner.getString(org.linphone.R.string.something_went_wrong));
        }
    }
}
