/*
 * Adapts the Appodeal SDK to the Mediator contract for interstitial, rewarded video and banner
 * ads. The constructor stores the activity and runs init, which sets the user ID and consent,
 * starts the SDK and registers this object for both interstitial and rewarded callbacks. Show and
 * is-loaded calls go straight to static Appodeal methods. SDK events come back through the
 * callback methods, which log them and pass the relevant ones on to the AdsCallback, if one was
 * set. Before a rewarded show, the user's client ID and reward type are attached to the SDK as
 * extra data.
 */
package numero.ads.networks;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.appodeal.ads.RewardedVideoCallbacks;
import com.explorestack.consent.ConsentManager;

import numero.ads.AdsCallback;
import numero.ads.Mediator;
import com.zensavan.common.utils.NumeroPrefsManager;

import org.json.JSONException;
import org.json.JSONObject;

public class AppodealNetwork extends Mediator implements InterstitialCallbacks, RewardedVideoCallbacks {
    /**
     * Assigned in the constructor before init runs, because init reads it for user settings and
     * consent; every show and banner call uses it.
     */
    private final Activity context;
    /**
     * Holds the reward action from the most recent showRewardedVideo call; it is overwritten on
     * each show and is null before the first one.
     */
    public Mediator.RewardAction canRewardedUser;
    /**
     * Remains null until setAdsCallback is called, so any event that arrives earlier is only
     * logged.
     */
    private AdsCallback adsCallback;

    public AppodealNetwork(Activity activity) {
        super();
        this.context = activity;
        init(activity);
    }

    /**
     * Interstitial callback
     */

    @Override
    public void onInterstitialLoaded(boolean b) {
        Log.d("AppodealNetwork", "onInterstitialLoaded ==>" + b);
    }

    @Override
    public void onInterstitialFailedToLoad() {
        Log.d("AppodealNetwork", "onInterstitialFailedToLoad ==>" + "onInterstitialFailedToLoad");
    }

    @Override
    public void onInterstitialShowFailed() {
        Log.d("AppodealNetwork", "onInterstitialShowFailed ==>" + "onInterstitialShowFailed");
        // A failed show is reported as a close, so a caller waiting for the interstitial to finish
        // still gets its signal.
        if (adsCallback != null) {
            adsCallback.onInterstitialClosed();
        }
    }

    @Override
    public void onInterstitialClicked() {
    }

    @Override
    public void onInterstitialClosed() {
        Log.d("AppodealNetwork", "AppodealNetwork ==>" + "onInterstitialClosed");
        if (adsCallback != null) {
            adsCallback.onInterstitialClosed();
        }
    }

    @Override
    public void onInterstitialExpired() {
        Log.d("AppodealNetwork", "onInterstitialExpired ==>" + "onInterstitialExpired");
    }

    @Override
    public void onInterstitialShown() {
    }

    /**
     * RewardedVideos callback
     */

    @Override
    public void onRewardedVideoLoaded(boolean b) {
        Log.d("AppodealNetwork", "AppodealNetwork ==>onRewardedVideoLoaded ->" + b);
        // Passes on the SDK's boolean flag unchanged.
        if (adsCallback != null) {
            adsCallback.onRewardedAdLoaded(b);
        }
    }

    @Override
    public void onRewardedVideoFailedToLoad() {
        Log.d("AppodealNetwork", "AppodealNetwork ==>onRewardedVideoFailedToLoad ->");
        // The failure is forwarded first; loadRewardedVideo in this class has an empty body, so
        // the next line performs no SDK call.
        if (adsCallback != null) {
            adsCallback.onRewardedAdFailedToLoad();
        }
        loadRewardedVideo();
    }

    @Override
    public void onRewardedVideoShown() {
        Log.d("AppodealNetwork", "AppodealNetwork ==>onRewardedVideoShown ->");
        Log.d("loadRewardedVideo", "onRewardedVideoShown Appodeal");
        if (adsCallback != null) {
            adsCallback.onRewardedVideoShown();
        }
    }

    @Override
    public void onRewardedVideoShowFailed() {
        Log.d("AppodealNetwork", "onRewardedVideoShowFailed ==>" + "onRewardedVideoShowFailed");
        // A show failure is reported as a close with false, the same signal a close without the
        // finished flag gives.
        if (adsCallback != null) {
            adsCallback.onRewardedVideoClosed(false);
        }
    }

    @Override
    public void onRewardedVideoClicked() {
        Log.d("AppodealNetwork", "onRewardedVideoClicked ==>" + "onRewardedVideoClicked");
    }

    @Override
    public void onRewardedVideoFinished(double v, String s) {
        Log.d("AppodealNetwork", "AppodealNetwork ==>onRewardedVideoFinished ->" + v);
        Log.d("loadRewardedVideo", "onRewardedVideoFinished Appodeal");
        if (adsCallback != null) {
            // The amount and currency name from Appodeal are forwarded unchanged.
            adsCallback.onRewardedVideoFinished(v, s);
        }
    }

    @Override
    public void onRewardedVideoClosed(boolean b) {
        Log.d("AppodealNetwork", "AppodealNetwork ==>onRewardedVideoClosed ->" + b);
        if (adsCallback != null) {
            // Forwards Appodeal's finished flag, so callers can tell a completed video from one
            // that was dismissed early.
            adsCallback.onRewardedVideoClosed(b);
        }
    }

    @Override
    public void onRewardedVideoExpired() {
        Log.d("AppodealNetwork", "AppodealNetwork ==>onRewardedVideoExpired ->");
    }

    @Override
    public void init(Activity activity) {
        // The user ID is set both on the user settings and globally before initialize, so the
        // first requests already carry the client ID.
        String clientId = NumeroPrefsManager.getInstance().getClientID();
        Appodeal.getUserSettings(context).setUserId(clientId);
        Appodeal.setUserId(clientId);
        // Consent is updated before initialize, so the SDK starts with the consent held by
        // ConsentManager.
        Appodeal.updateConsent(ConsentManager.getInstance(context).getConsent());
        // Interstitial, rewarded video and banner are combined with a bitwise OR into a single
        // ad-type mask.
        Appodeal.initialize(activity, "YOUR_APPODEAL_APP_KEY", Appodeal.INTERSTITIAL | Appodeal.REWARDED_VIDEO | Appodeal.BANNER, true);
        Appodeal.setLogLevel(com.appodeal.ads.utils.Log.LogLevel.debug);
        Appodeal.muteVideosIfCallsMuted(true);
        // Registering this object routes all SDK events to the callback methods above; without it
        // the AdsCallback would get nothing.
        Appodeal.setInterstitialCallbacks(this);
        Appodeal.setRewardedVideoCallbacks(this);
    }

    @Override
    public void destroyRewardedVideo() {

    }

    @Override
    public void loadRewardedVideo() {

    }


    @Override
    public void destroyInterstitial() {

    }

    @Override
    public void loadInterstitial() {

    }

    @Override
    public void destroyNativeAds() {

    }

    @Override
    public void loadNativeAds() {

    }

    @Override
    public View addBanner() {
        // Returns the SDK's banner view for the caller to place in its layout; showBanner then
        // fills it.
        return Appodeal.getBannerView(context);
    }

    @Override
    public void showBanner() {
        Appodeal.show(context, Appodeal.BANNER_VIEW);
    }

    @Override
    public void destroyBanner() {

    }

    @Override
    public boolean isBannerLoaded() {
        return Appodeal.isLoaded(Appodeal.BANNER);
    }

    @Override
    public void showNativeAds() {

    }

    @Override
    public boolean isNativeAdsLoaded() {
        return false;
    }

    @Override
    public void showRewardedVideo(RewardAction rewardAction) {
        this.canRewardedUser = rewardAction;
        // The tags must be set before the show call so the SDK sends them with this rewarded view.
        addRewaredCustomData(rewardAction);
        Log.d("AppodealNetwork", "AppodealNetwork ==>showRewardedVideo ->2222");
        Appodeal.show(context, Appodeal.REWARDED_VIDEO);
    }

    @Override
    public void showRewardedVideo(RewardAction rewardAction, String placeMent) {
        this.canRewardedUser = rewardAction;
        // Same tagging as the one-argument version; the placement name is handed to Appodeal as it
        // stands.
        addRewaredCustomData(rewardAction);
        Log.d("AppodealNetwork", "AppodealNetwork ==>showRewardedVideo ->1111");
        Log.d("loadRewardedVideo", "showRewardedVideo Appodeal");
        Appodeal.show(context, Appodeal.REWARDED_VIDEO, placeMent);
    }

    /**
     * Does nothing for a null action. Otherwise it builds JSON with the client ID and the type and
     * sets SDK extra data. For Rewarded with client ID "abc", it sets extra "type" to "Rewarded",
     * the user ID to "abc - type Rewarded", and "rewardedUser" to
     * {"client_id":"abc","type":"Rewarded"}.
     */
    private void addRewaredCustomData(RewardAction rewardAction) {
        if (rewardAction != null) {
            JSONObject userJson = null;
            String id = NumeroPrefsManager.getInstance().getClientID();
            String extra = "";
            String type = "free";
            try {
                userJson = new JSONObject();
                userJson.put("client_id", id);
                // Each named case sets the type string, the "type" extra and the JSON field; their
                // failures are caught separately, so a failure in one case does not stop the user
                // ID and rewardedUser steps.
                switch (rewardAction) {
                    case Rewarded:
                        type = "Rewarded";
                        try {
                            Appodeal.setExtraData("type", "Rewarded");
                            userJson.put("type", type);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        break;
                    case Free:
                        type = "free";
                        try {
                            Appodeal.setExtraData("type", "free");
                            userJson.put("type", type);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        break;
                    case IncreaseSpins:
                        type = "increase_spins";
                        try {
                            Appodeal.setExtraData("type", "increase_spins");
                            userJson.put("type", type);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        break;
                    // Any other action keeps type "free" but sets no "type" extra and puts no type
                    // field in the JSON.
                    default:
                        type = "free";
                        break;
                }

                // If creating the JSON or adding client_id throws, this line is skipped and extra
                // stays empty.
                extra = userJson.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Overwrites the plain client ID set in init, so from now on the user ID carries the
            // type suffix.
            Appodeal.setUserId(NumeroPrefsManager.getInstance().getClientID() + " - type " + type);
            try {
                Appodeal.setExtraData("rewardedUser", extra);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public boolean isRewardedVideoLoaded() {
        return Appodeal.isLoaded(Appodeal.REWARDED_VIDEO);
    }

    @Override
    public boolean isRewardedVideoLoaded(String placeMent) {
        // A placement counts as ready only when an ad is loaded and Appodeal also allows that
        // placement to show.
        if (Appodeal.isLoaded(Appodeal.REWARDED_VIDEO) && Appodeal.canShow(Appodeal.REWARDED_VIDEO, placeMent)) {
            return true;
        }
        return false;
    }

    @Override
    public void showInterstitial() {
        Appodeal.show(context, Appodeal.INTERSTITIAL);
    }

    @Override
    public void showInterstitial(String placeMent) {
        Appodeal.show(context, Appodeal.INTERSTITIAL, placeMent);
    }

    @Override
    public boolean isInterstitialLoaded() {
        return Appodeal.isLoaded(Appodeal.INTERSTITIAL);
    }

    @Override
    public boolean isInterstitialLoaded(String placeMent) {
        Log.d("isInterstitialLoaded", "isInterstitialLoaded ==>" + placeMent);
        // Unlike the rewarded check, this asks only canShow for the placement and not isLoaded.
        return Appodeal.canShow(Appodeal.INTERSTITIAL, placeMent);
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void setAdsCallback(AdsCallback adsCallback) {
        // Replaces any earlier callback; passing null silences forwarding again.
        this.adsCallback = adsCallback;
    }
}
