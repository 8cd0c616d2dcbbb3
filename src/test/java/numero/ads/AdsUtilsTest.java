package numero.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import numero.ads.networks.AdMob;

/** No ad network fills here: a screen asking for an ad hears the failure and shows none, so it goes on. */
@RunWith(RobolectricTestRunner.class)
public class AdsUtilsTest {

    @Test
    public void noFillLetsTheScreenGoOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        AdsUtils ads = new AdsUtils(activity, new AdsCallback() {
            public void onRewardedAdLoaded(boolean fromSermonSettings) { events.add("loaded"); }
            public void onInterstitialClosed() { events.add("closed"); }
            public void onRewardedVideoShown() { events.add("shown"); }
            public void onRewardedVideoFinished(double amount, String name) { events.add("rewarded"); }
            public void onRewardedAdFailedToLoad() { events.add("failed"); }
            public void onRewardedVideoClosed(boolean finished) { events.add("closed"); }
        });
        List<MyNativeAd> nativeAds = new ArrayList<>();
        AdMob adMob = ads.getAdMob();
        adMob.initNativeAds(nativeAds::add);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(events.contains("failed"));
        assertFalse(events.contains("loaded"));
        assertFalse(ads.showRewardedVideo(Mediator.RewardAction.Free, Mediator.Placement_WatchVideoSection));
        assertFalse(ads.tryAnotherRewardedVideo(Mediator.RewardAction.Free, Mediator.Placement_WatchVideoSection));
        assertFalse(adMob.isInterstitialLoaded());
        assertTrue(adMob.isNativeAdsLoaded());
        assertEquals(0, nativeAds.size());
        assertFalse(events.contains("rewarded"));
    }
}
