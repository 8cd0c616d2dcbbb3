package numero.assistant.callbacks;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import numero.assistant.auth.ChangeNumberActivity;

/**
 * Results of the screens that a screen opened for one; kind picks the screen: 0 the country
 * picked in LoginCountryListSearch for ChangeNumberActivity, which sets the code and flag of the
 * new number.
 */
public final class ActivityResultDispatcher implements ActivityResultCallback {
    public final Object target;
    public final int kind;

    public ActivityResultDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
        ChangeNumberActivity activity = (ChangeNumberActivity) target;
        ActivityResult picked = (ActivityResult) result;
        Intent data = picked.getData();
        if (picked.getResultCode() == Activity.RESULT_OK && data != null && data.hasExtra("countryIso")) {
            activity.countryName = data.getStringExtra("countryIso");
            activity.countryCode = data.getStringExtra("countryCode");
            activity.codeText.setText("+" + activity.countryCode);
            activity.flagImage.setImageResource(data.getIntExtra("country_omg", 0));
        }
    }
}
