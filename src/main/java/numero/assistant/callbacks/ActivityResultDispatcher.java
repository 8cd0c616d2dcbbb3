package numero.assistant.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import numero.assistant.auth.ChangeNumberActivity;
import numero.velnovan.numbers.documents.DocumentActivity;

/**
 * Results of the launchers a screen registered (a screen opened for a result, a permission
 * answer); kind picks the screen: 0 the country picked in LoginCountryListSearch for
 * ChangeNumberActivity, which sets the code and flag of the new number; 13 the photo picked for
 * DocumentActivity; 22 the home's
 * notification permission. Each screen's part adds its case.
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
        switch (kind) {
            case 0: {
                ChangeNumberActivity activity = (ChangeNumberActivity) target;
                ActivityResult picked = (ActivityResult) result;
                Intent data = picked.getData();
                if (picked.getResultCode() == Activity.RESULT_OK && data != null && data.hasExtra("countryIso")) {
                    activity.countryName = data.getStringExtra("countryIso");
                    activity.countryCode = data.getStringExtra("countryCode");
                    activity.codeText.setText("+" + activity.countryCode);
                    activity.flagImage.setImageResource(data.getIntExtra("country_omg", 0));
                }
                return;
            }
            case 13:
                // The photo picked for the documents form (null when none was picked).
                ((DocumentActivity) target).onImagePicked((Uri) result);
                return;
            case 22:
                // The home works whether the notification permission is granted or not.
                Log.d("ActivityResult", "notification permission granted: " + result);
                return;
            default:
                throw new IllegalStateException("No screen handles the result of kind " + kind);
        }
    }
}
