/*
 * Adapts ironSource to the Mediator contract. It uses demand-only rewarded video bound to a single
 * instance ID, plus the offerwall. init sets the user ID, registers this object as listener,
 * starts the SDK and requests the first rewarded video. Load, show and availability calls all use
 * that instance. Rewarded events are forwarded to the AdsCallback, and each close or show failure
 * triggers the next load. Banner, native and interstitial methods are empty or return false/null.
 */
package numero.ads.networks;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyRewardedVideoListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;

import numero.ads.AdsCallback;
import numero.ads.Mediator;
import com.zensavan.common.utils.NumeroPrefsManager;

public class IronSourceNetwork extends Mediator implements ISDemandOnlyRewardedVideoListener, OfferwallListener {
    private Activity activity;
    private AdsCallback adsCallback;
    public Mediator.RewardAction canRewardedUser;
    /**
     * Every demand-only rewarded load, show and availability check uses this single instance.
     */
    String instanceId = "YOUR_IRONSOURCE_INSTANCE_ID";

    public IronSourceNetwork(Activity activity) {
        this.activity = activity;
        init(activity);
    }

    @Override
    public void init(Activity activity) {

        // The user IDs are set before init, so the SDK session starts with the client ID attached.
        String clientId = NumeroPrefsManager.getInstance().getClientID();
        IronSource.setUserId(clientId);
        IronSource.setDynamicUserId(clientId);

        // Listeners are registered before init and the first load, so no load result arrives while
        // no listener is set.
        IronSource.setISDemandOnlyRewardedVideoListener(this);
        IronSource.setOfferwallListener(this);

        IronSource.init(activity, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.OFFERWALL, IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.REWARDED_VIDEO, IronSource.AD_UNIT.BANNER);
        // Runs the SDK's integration check against this activity; its output goes to the log.
        IntegrationHelper.validateIntegration(activity);

        IronSource.shouldTrackNetworkState(activity, true);

        // Starts the first rewarded load at once, so an ad may be ready by the time the first show
        // is requested.
        loadRewardedVideo();
    }

    @Override
    public View addBanner() {
        return null;
    }

    @Override
    public void showBanner() {

    }

    @Override
    public void destroyBanner() {

    }

    @Override
    public boolean isBannerLoaded() {
        return false;
    }

    @Override
    public void showNativeAds() {

    }

    @Override
    public boolean isNativeAdsLoaded() {
        return false;
    }

    @Override
    public void loadNativeAds() {

    }

    @Override
    public void destroyNativeAds() {

    }

    @Override
    public void showRewardedVideo(RewardAction rewardAction) {
        // Delegates with a null placement, which ends in the same call as any named placement.
        showRewardedVideo(rewardAction, null);
    }

    @Override
    public void showRewardedVideo(RewardAction rewardAction, String placeMent) {
        // The placement only chooses a branch; both branches show the same instance and never pass
        // the placement to the SDK.
        if (placeMent != null) {
            IronSource.showISDemandOnlyRewardedVideo(instanceId);
        } else {
            IronSource.showISDemandOnlyRewardedVideo(instanceId);
        }
    }


    @Override
    public boolean isRewardedVideoLoaded() {
        // Availability is checked for the instance ID only; the placement overload below always
        // returns false.
        boolean isLoaded = IronSource.isISDemandOnlyRewardedVideoAvailable(instanceId);
        Log.d("IronSource", "isDemandOnlyRewardedVideoAvailable==>" + isLoaded);
        return isLoaded;
    }

    @Override
    public boolean isRewardedVideoLoaded(String placeMent) {
        return false;
    }

    @Override
    public void destroyRewardedVideo() {

    }

    @Override
    public void loadRewardedVideo() {
        // The result comes back through onRewardedVideoAdLoadSuccess or
        // onRewardedVideoAdLoadFailed, which report it to the AdsCallback.
        IronSource.loadISDemandOnlyRewardedVideo(activity, instanceId);
    }

    @Override
    public void showInterstitial() {

    }

    @Override
    public void showInterstitial(String placeMent) {

    }

    @Override
    public boolean isInterstitialLoaded() {
        return false;
    }

    @Override
    public boolean isInterstitialLoaded(String placeMent) {
        return false;
    }

    @Override
    public void loadInterstitial() {

    }

    @Override
    public void destroyInterstitial() {

    }

    @Override
    public void onOfferwallAvailable(boolean b) {
        Log.d("IronSource", " onOfferwallAvailable  : " + b);
    }

    @Override
    public void onOfferwallOpened() {
        Log.d("IronSource", " onOfferwallOpened  ");
    }

    @Override
    public void onOfferwallShowFailed(IronSourceError ironSourceError) {
        Log.d("IronSource", " onOfferwallShowFailed  : " + ironSourceError.toString());
    }

    /**
     * Logs the credit and returns false to the SDK.
     */
    @Override
    public boolean onOfferwallAdCredited(int credit, int totalCredit, boolean b) {
        Log.d("IronSource", " onOfferwallAdCredited credits : " + credit);
        return false;
    }

    @Override
    public void onGetOfferwallCreditsFailed(IronSourceError ironSourceError) {
        Log.d("IronSource", " onGetOfferwallCreditsFailed  : " + ironSourceError.toString());
    }

    @Override
    public void onOfferwallClosed() {
        Log.d("IronSource", " onOfferwallClosed  ");
    }

    public void showOfferwall() {
        IronSource.showOfferwall();
    }

    @Override
    public void onResume() {
        // Forwards the activity lifecycle to the SDK; the owner must call this and onPause from
        // the matching activity callbacks.
        IronSource.onResume(activity);
    }

    @Override
    public void onPause() {
        IronSource.onPause(activity);
    }

    @Override
    public void setAdsCallback(AdsCallback adsCallback) {
        this.adsCallback = adsCallback;
    }

    @Override
    public void onRewardedVideoAdLoadSuccess(String s) {
        Log.d("IronSource", "#  onRewardedVideoAdLoadSuccess   ");
        // Reported as true, since this listener only receives successful loads.
        if (adsCallback != null) {
            adsCallback.onRewardedAdLoaded(true);
        }
    }

    @Override
    public void onRewardedVideoAdLoadFailed(String s, IronSourceError ironSourceError) {
        Log.d("IronSource", "#  onRewardedVideoAdLoadFailed  ==> " + ironSourceError.toString());
        Log.d("IronSource", "#  onRewardedVideoAdLoadFailed  ==> " + ironSourceError.getErrorMessage());
        if (adsCallback != null) {
            adsCallback.onRewardedAdFailedToLoad();
        }
    }

    @Override
    public void onRewardedVideoAdOpened(String s) {
        Log.d("IronSource", "#  onRewardedVideoAdOpened   ");
        if (adsCallback != null) {
            adsCallback.onRewardedVideoShown();
        }
    }

    @Override
    public void onRewardedVideoAdClosed(String s) {
        Log.d("IronSource", "#  onRewardedVideoAdClosed   ");
        if (adsCallback != null) {
            // A normal close is reported with true, after which a new ad is requested for the next
            // show.
            adsCallback.onRewardedVideoClosed(true);
        }
        loadRewardedVideo();
    }

    /**
     * A show failure is logged and reported to callers as a close, then the next ad is loaded.
     */
    @Override
    public void onRewardedVideoAdShowFailed(String s, IronSourceError ironSourceError) {
        Log.d("IronSource", "#  onRewardedVideoAdShowFailed   " + ironSourceError.toString());
        Log.d("IronSource", "#  onRewardedVideoAdShowFailed   " + ironSourceError.getErrorMessage());
        if (adsCallback != null) {
            adsCallback.onRewardedVideoClosed(false);
        }
        loadRewardedVideo();
    }

    @Override
    public void onRewardedVideoAdClicked(String s) {
        Log.d("IronSource", "# onRewardedVideoAdClicked   ");
    }

    @Override
    public void onRewardedVideoAdRewarded(String s) {
        Log.d("IronSource", "#  onRewardedVideoAdRewarded   ");
        if (adsCallback != null) {
            // Reports completion with a zero amount and an empty name, since the demand-only
            // callback supplies only the instance ID.
            adsCallback.onRewardedVideoFinished(0, "");
        }
    }
}
