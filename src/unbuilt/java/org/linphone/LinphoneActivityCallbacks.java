/*
 * Routes six unrelated listener interfaces through one class. Each callback method casts the
 * stored target to the class it serves and calls that class's static handler, passing along the
 * callback's argument when there is one. The constructor stores both fields without any check, so
 * a mismatched target fails only when its callback fires, with ClassCastException. A null target
 * passes through every cast and reaches the handler as null.
 */
package org.linphone;

import android.content.SharedPreferences;

import callbacks.CancelCallback;

import com.adjust.sdk.OnGoogleAdIdReadListener;

import app.model.BaseResponse2;

import numero.api.ActivityCallback;

import org.linphone.core.LinphoneAddress;

import app.cyvaria.BundleActionCallback;
import app.cyvaria.ContinueListener;

// Shared callback; each method casts `target` to the class it forwards to.
// `index` selects the onContinueClicked() variant:
//   0 = ContactNumberCallStarter
//   any other = ContactDetailsFragment$4
public final class LinphoneActivityCallbacks implements ContinueListener, LinphoneActivity.OnStartMakeCall, ActivityCallback, CancelCallback, OnGoogleAdIdReadListener, BundleActionCallback {
    /**
     * Its type differs for each interface method, so an instance works only through the callback
     * it was built for.
     */
    public final Object target;
    public final int index;

    /**
     * Both fields are final, so which handler a given callback reaches is fixed when the object is
     * built.
     */
    public LinphoneActivityCallbacks(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public void onBundleAction() {
        // index is read only by onContinueClicked; every other method ignores it.
        LinphoneLauncherActivity.continueLaunch((LinphoneLauncherActivity) target);
    }

    @Override
    public void onResponse(BaseResponse2 response) {
        // The response is handed on exactly as received; this class neither inspects it nor checks
        // it for null.
        CallIncomingActivity.onResponse((CallIncomingActivity) target, response);
    }

    @Override
    public void onCancel() {
        HistoryListFragment.onCancel((HistoryListFragment) target);
    }

    @Override
    public void onContinueClicked() {
        // Any index other than 0 picks ContactDetailsFragment$4.
        switch (index) {
            case 0:
                // For example, an instance built with a ContactNumberCallStarter target and index
                // 0 reaches this line. The same target with index 1 would fall to the default
                // branch and fail its cast.
                ContactNumberCallStarter.onContinue((ContactNumberCallStarter) target);
                return;
            default:
                ContactDetailsFragment$4.onContinue((ContactDetailsFragment$4) target);
        }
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
