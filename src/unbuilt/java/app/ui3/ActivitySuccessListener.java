/*
 * Success listener that passes a task result, cast to DynamicLinkData, together with the stored
 * activity to BaseActivity.handleDeepLink.
 */
package app.ui3;

import com.google.android.gms.tasks.OnSuccessListener;

import app.deeplink.DynamicLinkData;

import numero.base.BaseActivity;

public final class ActivitySuccessListener implements OnSuccessListener {
    public final BaseActivity activity;

    public ActivitySuccessListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    /**
     * @param obj Result of the previous call
     */
    @Override
    public void onSuccess(Object obj) {
        // A result of any other type throws ClassCastException here.
        BaseActivity.handleDeepLink(this.activity, (DynamicLinkData) obj);
    }
}
