/*
 * Routes an activity or permission result to one of three static handlers, chosen by the integer
 * fixed at construction. Each case casts the result to the type its handler expects, so the
 * callbackType and the kind of result delivered must agree or the cast throws ClassCastException.
 */
package com.stripe.android.challenge.warmer;

import activityresult.ActivityResultCallback;

import androidx.activity.result.ActivityResult;

import com.stripe.android.challenge.warmer.activity.PassiveChallengeWarmerCompleted;

import org.linphone.DialerFragment;
import org.linphone.HistoryListFragment;

public final class ActivityResultHandler implements ActivityResultCallback {
    // Selects which handler receives the result.
    public final int callbackType;

    public ActivityResultHandler(int callbackType) {
        this.callbackType = callbackType;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.callbackType) {
            case 0:
                DefaultPassiveChallengeWarmer.onWarmerCompleted((PassiveChallengeWarmerCompleted) obj);
                return;
            case 1:
                DialerFragment.handleActivityResult((ActivityResult) obj);
                return;
            // Every value other than 0 or 1, including negatives, lands here, and the result is
            // then taken as a Boolean.
            default:
                HistoryListFragment.handlePermissionResult((Boolean) obj);
                return;
        }
    }
}
