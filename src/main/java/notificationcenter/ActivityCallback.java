/*
 * Bridges the notification centre's listeners into CoinsNotificationCenter, one instance per role,
 * and they act only on the activity's public members. A retry reloads the notifications. A loaded
 * page hides the placeholder's spinner and then hands the response to showNotifications.
 */
package notificationcenter;

import app.core3.ResultListener;

import com.google.android.gms.ads.nativead.NativeAd;

import notificationdata.NotificationsResponse;

import numero.api.NotificationsRequest;
import numero.coins.notification.CoinsNotificationCenter;

import org.linphone.toolbars.TopActionBarFragment;

/**
 * The coins notification centre's listeners, by kind: 0 the placeholder's retry, 2 a loaded page,
 * 3 the top bar's back, 4 a native ad loaded after a page.
 */
public final class ActivityCallback implements ResultListener, NotificationsRequest.Listener, TopActionBarFragment.OnBackClickListener,
        NativeAd.OnNativeAdLoadedListener {
    public final CoinsNotificationCenter activity;
    public final int kind;

    public ActivityCallback(CoinsNotificationCenter activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onComplete() {
        activity.loadNotifications();
    }

    @Override
    public void onNotifications(NotificationsResponse response) {
        activity.placeHolderFragment.hideLoading();
        // The response is passed on as it came, and showNotifications decides how to handle it.
        activity.showNotifications(response);
    }

    @Override
    public void onBackClick() {
        activity.onBackPressed();
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        // A new native ad only rebinds every row of the adapter, because the ad object is not kept
        // here.
        activity.adapter.notifyDataSetChanged();
    }
}
