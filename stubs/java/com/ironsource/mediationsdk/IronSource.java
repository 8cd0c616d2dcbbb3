// Stand-in for the ironSource mediation SDK (7.x API), which no registry serves in that form. No ad
// ever loads and the offerwall is never available; failures reach the listeners on the main thread.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyRewardedVideoListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;

public final class IronSource {
    public enum AD_UNIT {
        REWARDED_VIDEO, INTERSTITIAL, OFFERWALL, BANNER
    }

    private static final int NO_FILL = 509;
    private static ISDemandOnlyRewardedVideoListener rewardedVideoListener;
    private static OfferwallListener offerwallListener;

    private IronSource() {
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * Only the offerwall unit gets an answer, and the key and the other units are ignored. The
     * listener is read when the posted task runs, so a listener set right after init still hears
     * it.
     */
    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        for (AD_UNIT unit : adUnits)
            if (unit == AD_UNIT.OFFERWALL) post(() -> {
                if (offerwallListener != null) offerwallListener.onOfferwallAvailable(false);
            });
    }

    public static void setUserId(String userId) {
    }

    /**
     * Stores nothing and always answers true.
     */
    public static boolean setDynamicUserId(String userId) {
        return true;
    }

    public static void setISDemandOnlyRewardedVideoListener(ISDemandOnlyRewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void setOfferwallListener(OfferwallListener listener) {
        offerwallListener = listener;
    }

    public static void shouldTrackNetworkState(Context context, boolean track) {
    }

    public static void loadISDemandOnlyRewardedVideo(Activity activity, String instanceId) {
        post(() -> {
            if (rewardedVideoListener != null)
                rewardedVideoListener.onRewardedVideoAdLoadFailed(instanceId, new IronSourceError(NO_FILL, "No ads to show"));
        });
    }

    public static boolean isISDemandOnlyRewardedVideoAvailable(String instanceId) {
        return false;
    }

    public static void showISDemandOnlyRewardedVideo(String instanceId) {
        post(() -> {
            if (rewardedVideoListener != null)
                rewardedVideoListener.onRewardedVideoAdShowFailed(instanceId, new IronSourceError(NO_FILL, "No ads to show"));
        });
    }

    public static void showOfferwall() {
        post(() -> {
            if (offerwallListener != null) offerwallListener.onOfferwallShowFailed(new IronSourceError(NO_FILL, "Offerwall is not available"));
        });
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
