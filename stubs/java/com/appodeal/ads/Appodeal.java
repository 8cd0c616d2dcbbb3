// Stand-in for the Appodeal ads SDK, which no registry serves. No ad ever loads: after
// initialize the interstitial and rewarded-video callbacks hear "failed to load".
package com.appodeal.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import com.appodeal.ads.initializing.ApdInitializationCallback;
import com.appodeal.ads.utils.Log;
import com.explorestack.consent.Consent;
import java.util.ArrayList;

public final class Appodeal {
    public static final int INTERSTITIAL = 1;
    public static final int BANNER = 4;
    public static final int BANNER_VIEW = 64;
    public static final int REWARDED_VIDEO = 128;

    private static InterstitialCallbacks interstitialCallbacks;
    private static RewardedVideoCallbacks rewardedVideoCallbacks;

    private Appodeal() {
    }

    public static void initialize(Context context, String appKey, int adTypes, ApdInitializationCallback callback) {
        initialize(context, appKey, adTypes, false);
        new Handler(Looper.getMainLooper()).post(() -> callback.onInitializationFinished(new ArrayList<>()));
    }

    public static void initialize(Context context, String appKey, int adTypes, boolean consent) {
        Handler main = new Handler(Looper.getMainLooper());
        if ((adTypes & INTERSTITIAL) != 0) main.post(() -> {
            if (interstitialCallbacks != null) interstitialCallbacks.onInterstitialFailedToLoad();
        });
        if ((adTypes & REWARDED_VIDEO) != 0) main.post(() -> {
            if (rewardedVideoCallbacks != null) rewardedVideoCallbacks.onRewardedVideoFailedToLoad();
        });
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
        interstitialCallbacks = callbacks;
    }

    public static void setRewardedVideoCallbacks(RewardedVideoCallbacks callbacks) {
        rewardedVideoCallbacks = callbacks;
    }

    public static boolean isLoaded(int adTypes) {
        return false;
    }

    public static boolean canShow(int adTypes, String placement) {
        return false;
    }

    public static boolean show(Activity activity, int adTypes) {
        return false;
    }

    public static boolean show(Activity activity, int adTypes, String placement) {
        return false;
    }

    /** An empty banner container. */
    public static View getBannerView(Context context) {
        return new FrameLayout(context);
    }

    /**
     * setUserId, setExtraData, setLogLevel, muteVideosIfCallsMuted and updateConsent have empty
     * bodies in this stub, unlike Appodeal, which applies each setting to its SDK.
     */
    public static void setUserId(String userId) {
    }

    public static UserSettings getUserSettings(Context context) {
        return new UserSettings();
    }

    public static void setExtraData(String key, Object value) {
    }

    public static void setLogLevel(Log.LogLevel level) {
    }

    public static void muteVideosIfCallsMuted(boolean mute) {
    }

    public static void updateConsent(Consent consent) {
    }
}
