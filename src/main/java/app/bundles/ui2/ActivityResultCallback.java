/*
 * Receives the result of an activity started from the bundle packages screen, and opens that
 * screen's package details only when the result code is RESULT_OK.
 */
package app.bundles.ui2;

import android.app.Activity;

import androidx.activity.result.ActivityResult;

import numero.virtualmobile.bundles.packages.BundleCountryPackagesActivity;

public final class ActivityResultCallback implements androidx.activity.result.ActivityResultCallback<ActivityResult> {

    public final BundleCountryPackagesActivity activity;

    public ActivityResultCallback(BundleCountryPackagesActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // Any other result, including cancel, does nothing.
        if(result.getResultCode() == Activity.RESULT_OK) {
            activity.openPackageDetails();
        }
    }
}
