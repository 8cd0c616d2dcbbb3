/*
 * Applies the result of the country picker to the number fields of Registration2Activity. One
 * handler is registered per mode, and only mode 0 does anything. A pick counts only with
 * RESULT_OK, data and a countryIso extra, so a cancelled picker leaves the earlier country in
 * place.
 */
package numero.assistant.callbacks;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import numero.assistant.auth.Registration2Activity;

/**
 * Results that Registration2Activity asked for: mode 0 the country picked in LoginCountryListSearch,
 * which sets the code and flag of the number; mode 1 the answer to a permission request, which
 * needs nothing more.
 */
public final class RegistrationActivityResultHandler implements ActivityResultCallback {
    public final Registration2Activity activity;
    public final int mode;

    public RegistrationActivityResultHandler(Registration2Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onActivityResult(Object result) {
        if (mode != 0) {
            return;
        }
        ActivityResult picked = (ActivityResult) result;
        Intent data = picked.getData();
        if (picked.getResultCode() == Activity.RESULT_OK && data != null && data.hasExtra("countryIso")) {
            activity.countryName = data.getStringExtra("countryIso");
            String code = data.getStringExtra("countryCode");
            activity.codeField.setText(code);
            // The code field keeps the bare digits, while the label adds the plus, so code 44
            // shows as +44.
            activity.countryCodeText.setText("+" + code);
            // A missing flag extra gives resource id 0.
            activity.flagImage.setImageResource(data.getIntExtra("country_omg", 0));
        }
    }
}
