/*
 * Copies the country picker's result into the top-up screen's code field.
 */
package results;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import numero.coins.topup.TopUpActivity;

/** The country that the top-up's country list gives back: its dial code goes into the code field. */
public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult> {
    public final TopUpActivity activity;

    public ActivityResultHandler(TopUpActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        Intent data = result.getData();
        // A cancelled pick, a missing intent, or an intent without countryCode leaves the field as
        // it was.
        if (result.getResultCode() == Activity.RESULT_OK && data != null && data.hasExtra("countryCode")) {
            // The extra's text replaces the field's whole content.
            activity.code.setText(data.getStringExtra("countryCode"));
        }
    }
}
