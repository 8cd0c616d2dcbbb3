package org.linphone;

import android.content.SharedPreferences;

import com.adjust.sdk.OnGoogleAdIdReadListener;

import org.linphone.core.LinphoneAddress;

import app.cyvaria.BundleActionCallback;

// Shared callback; each method casts `target` to the class it forwards to.
// Its roles for CallIncomingActivity, callbacks.CancelCallback, ContactNumberCallStarter.onContinue and
// ContactDetailsFragment$4 are not here, as those classes are not built (their text is in src/unbuilt).
public final class LinphoneActivityCallbacks implements LinphoneActivity.OnStartMakeCall, OnGoogleAdIdReadListener, BundleActionCallback {
    /**
     * Its type differs for each interface method, so an instance works only through the callback
     * it was built for.
     */
    public final Object target;
    public final int index;

    public LinphoneActivityCallbacks(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public void onAction() {
        // index is ignored here.
        LinphoneLauncherActivity.continueLaunch((LinphoneLauncherActivity) target);
    }

    @Override
    public void onGoogleAdIdRead(String adId) {
        // target is a SharedPreferences here, not an activity or fragment.
        LinphoneLauncherActivity.handleGoogleAdId((SharedPreferences) target, adId);
    }

    @Override
    public void onStartMakeCall() {
        // target must be a LinphoneAddress; the static call receives nothing else from this
        // object.
        HistoryListFragment.CallHistoryAdapter.startCall((LinphoneAddress) target);
    }
}
