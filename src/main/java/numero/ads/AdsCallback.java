/*
 * Interface through which the ad network wrappers report rewarded-video and interstitial events
 * back to the caller.
 */
package numero.ads;

public interface AdsCallback {

    void onRewardedAdLoaded(boolean fromSermonSettings);

    void onInterstitialClosed();

    void onRewardedVideoShown();

    void onRewardedVideoFinished(double amount, String name);

    void onRewardedAdFailedToLoad();

    void onRewardedVideoClosed(boolean finished);
}
