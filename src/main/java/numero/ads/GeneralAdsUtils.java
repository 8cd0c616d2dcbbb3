/*
 * Builds AdMob, IronSource and Appodeal wrappers that share one callback, and tries them in a
 * fixed order for interstitials and rewarded videos. AdMob is asked first, then Appodeal; the
 * IronSource wrapper only receives resume and pause events and has its callback cleared on
 * destroy.
 */
package numero.ads;

import android.app.Activity;

import numero.ads.networks.AdMob;
import numero.ads.networks.AppodealNetwork;
import numero.ads.networks.IronSourceNetwork;

public class GeneralAdsUtils {
    private final IronSourceNetwork ironSourceNetwork;
    private final AdMob adMob;
    private final AppodealNetwork appodealNetwork;

    public GeneralAdsUtils(Activity activity, AdsCallback adsCallback) {


        adMob = new AdMob(activity);
        adMob.setAdsCallback(adsCallback);

        ironSourceNetwork = new IronSourceNetwork(activity);
        ironSourceNetwork.setAdsCallback(adsCallback);


        appodealNetwork = new AppodealNetwork(activity);
        appodealNetwork.setAdsCallback(adsCallback);

    }

    public boolean showInterstital(){


        if (adMob.isInterstitialLoaded()){
            adMob.showInterstitial();
            return true;
        }


        if (appodealNetwork.isInterstitialLoaded()){
            appodealNetwork.showInterstitial();
            return true;
        }

        return false;
    }

    /**
     * Returns the same result as showInterstital.
     */
    public boolean showInterstiall(){
        return showInterstital();
    }

    /**
     * Rewarded video with the Free action: AdMob, then Appodeal, then any interstitial, so true
     * can mean that only an interstitial was shown.
     */
    public boolean showRewardedVideo2() {


        Mediator.RewardAction rewardAction = Mediator.RewardAction.Free;


        if (adMob.isRewardedVideoLoaded()){
            adMob.showRewardedVideo(rewardAction);
            return true;
        }

        if (appodealNetwork.isRewardedVideoLoaded()){
            appodealNetwork.showRewardedVideo(rewardAction);
            return true;
        }

        return showInterstital();
    }


    public void onResume() {
        if(ironSourceNetwork != null){
            ironSourceNetwork.onResume();
        }
    }

    public void onPause() {

        if(ironSourceNetwork != null){
            ironSourceNetwork.onPause();
        }

    }

    /**
     * Detaches the callback from all three wrappers so no further events reach the listener.
     */
    public void onDestroy() {
        if(adMob != null)
            adMob.setAdsCallback(null);

        if(appodealNetwork != null)
            appodealNetwork.setAdsCallback(null);

        if(ironSourceNetwork != null){
            ironSourceNetwork.setAdsCallback(null);
        }

    }
}
