/*
 * Chooses the ad unit IDs handed out for native, interstitial and rewarded video ads. Each public
 * getter asks isForTesting() and returns either the matching _tst constant or the plain one.
 * isForTesting() returns false, so every getter returns the plain constant and the _tst values are
 * never handed out.
 */
package numero.ads.networks;

public class AdMobeAdUnitIds {
    private static final String NativeAds_adUnitId = "YOUR_NATIVE_AD_UNIT_ID";
    private static final String interstitial_adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    private static final String rewardedVideo_adUnitId = "YOUR_REWARDED_VIDEO_AD_UNIT_ID";
    private static final String NativeAds_adUnitId_tst = "ca-app-pub-3940256099942544/2247696110";
    private static final String interstitial_adUnitId_tst = "ca-app-pub-3940256099942544/1033173712";
    private static final String rewardedVideo_adUnitId_tst = "ca-app-pub-3940256099942544/5224354917";

    public static String getNativeAdsAdUnitId() {
        if (isForTesting()) {
            return NativeAds_adUnitId_tst;
        }
        return NativeAds_adUnitId;
    }

    public static String getInterstitialAdUnitId() {
        if (isForTesting()) {
            return interstitial_adUnitId_tst;
        }
        return interstitial_adUnitId;
    }

    public static String getRewardedVideoAdUnitId() {
        if (isForTesting()) {
            return rewardedVideo_adUnitId_tst;
        }
        return rewardedVideo_adUnitId;
    }

    /**
     * Only switch between the two sets; changing the result to true makes all three getters return
     * their _tst constants together.
     */
    private static boolean isForTesting() {
        return false;
    }
}
