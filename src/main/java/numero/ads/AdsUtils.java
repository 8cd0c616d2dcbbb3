/*
 * Picks a top-priority rewarded-video network from a stored preference, builds the AdMob and
 * Appodeal wrappers with the same callback, and exposes the chosen one as the current Mediator.
 * Each show method asks a wrapper whether a video is loaded and only then shows it, returning
 * whether anything was shown so the caller can choose a fallback. The preference must be read
 * before the two init methods run, because each compares against it to set currentMediator.
 */
package numero.ads;

import android.app.Activity;
import android.util.Log;

import numero.ads.networks.AdMob;
import numero.ads.networks.AppodealNetwork;
import com.zensavan.common.utils.NumeroPrefsManager;

public class AdsUtils {

    /**
     * Defaults to AdMob; the constructor resets it and switches to Appodeal only when the stored
     * value matches.
     */
    AdsMediator topPriorityAdsMediator = AdsMediator.AdMobe;

    private Mediator currentMediator;

    private AdMob adMob;
    private AppodealNetwork appodealNetwork;



    public AdsUtils(Activity activity, AdsCallback mediatorCallback){

        topPriorityAdsMediator = AdsMediator.AdMobe;
        String mCurrentMediator = NumeroPrefsManager.getInstance().getCurrentMediator();

        Log.d("mCurrentMediator","mCurrentMediator ===>" + mCurrentMediator);

        // The comparison ignores case, so "appodeal" or "APPODEAL" also select Appodeal; any other
        // value keeps AdMob.
        if(mCurrentMediator.equalsIgnoreCase("Appodeal")) {
            topPriorityAdsMediator = AdsMediator.Appodeal;
        }

        initAdMob(activity,mediatorCallback);
        initAppodeal(activity,mediatorCallback);
        initAdsNetwork(activity);
    }

    private void initAdsNetwork(Activity activity) {


    }


    private void initAdMob(Activity activity, AdsCallback mediatorCallback){
        adMob = new AdMob(activity);
        adMob.setAdsCallback(mediatorCallback);
        if(topPriorityAdsMediator == AdsMediator.AdMobe){
            currentMediator = adMob;
        }
    }


    /**
     * Clearing the callbacks stops later events from either wrapper from reaching the caller's
     * listener after teardown.
     */
    public void onDestroy() {
        if(adMob != null)
            adMob.setAdsCallback(null);

        if(appodealNetwork != null)
            appodealNetwork.setAdsCallback(null);
    }

    private void initAppodeal(Activity activity, AdsCallback mediatorCallback){
        appodealNetwork = new AppodealNetwork(activity);
        appodealNetwork.setAdsCallback(mediatorCallback);
        if(topPriorityAdsMediator == AdsMediator.Appodeal){
            currentMediator = appodealNetwork;
        }
    }

    public Mediator getCurrentMediator() {
        return currentMediator;
    }

    public boolean showRewardedVideo(Mediator.RewardAction rewardAction, String placement){
        return  showRewardedVideo(topPriorityAdsMediator, rewardAction, placement);
    }

    /**
     * Tries the network that is not top priority; for example, with Appodeal on top this checks
     * AdMob only, and it never retries the top one.
     */
    public boolean tryAnotherRewardedVideo(Mediator.RewardAction rewardAction, String placement){
        return  showRewardedVideo(topPriorityAdsMediator == AdsMediator.Appodeal ?
                AdsMediator.AdMobe : AdsMediator.Appodeal, rewardAction, placement);
    }

    /**
     * Shows from exactly the named network with no fallback; AdMob's check ignores the placement
     * while Appodeal's is per placement, and false means nothing was shown.
     */
    public boolean showRewardedVideo(AdsMediator mediator, Mediator.RewardAction rewardAction, String placement){

        if(mediator == AdsMediator.AdMobe){
            Log.d("RewardedAd", "showRewardedVideo: " + adMob.isRewardedVideoLoaded());
            if(adMob.isRewardedVideoLoaded()){
                adMob.showRewardedVideo(rewardAction, placement);
                return true;
            }

        }else if(mediator == AdsMediator.Appodeal){
            if(appodealNetwork.isRewardedVideoLoaded(placement)){
                appodealNetwork.showRewardedVideo(rewardAction, placement);
                return true;
            }
        }
        return false;
    }
    /*shows an AdMob rewarded video if one is loaded
    **return VideoAvailable(true or false)
     */
    public boolean showRewardedVideoStartWithAdMobe(Mediator.RewardAction rewardAction, String placement){
        if(adMob.isRewardedVideoLoaded()){
            adMob.showRewardedVideo(rewardAction, placement);
            return true;
        }
        return false;
    }

    /**
     * Checks Appodeal for this placement first and falls back to AdMob; it returns false only when
     * neither has a video ready.
     */
    public boolean showRewardedVideoStartWithAppodeal(Mediator.RewardAction rewardAction, String placement){
        if(appodealNetwork.isRewardedVideoLoaded(placement)){
            appodealNetwork.showRewardedVideo(rewardAction, placement);
            Log.d("RewardedAd", "showRewardedVideoStartWithAppodeal:true ");
            return true;
        }else  if(adMob.isRewardedVideoLoaded()){
            adMob.showRewardedVideo(rewardAction, placement);
            Log.d("RewardedAd", "showRewardedVideoStartWithAdMob:true ");
            return true;
        }
        return false;
    }

    /**
     * Reports only AdMob's rewarded state, so a ready Appodeal video does not make this true.
     */
    public boolean isLoadedRewardedVideo() {
        if (adMob.isRewardedVideoLoaded()){
          return true;
        }else{
            return false;
        }
    }

    public AdMob getAdMob() {
        return adMob;
    }
}
