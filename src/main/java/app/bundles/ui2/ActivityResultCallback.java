package app.bundles.ui2;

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
        // -1 is Activity.RESULT_OK. Any other result, including cancel, does nothing.
        if(result.getResultCode() == -1) {
            activity.openPackageDetails();
        }
    }
}
