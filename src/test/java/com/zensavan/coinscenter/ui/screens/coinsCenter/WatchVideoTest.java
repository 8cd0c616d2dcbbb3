package com.zensavan.coinscenter.ui.screens.coinsCenter;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.zensavan.coinscenter.CoinsCenterActivityNew;
import com.zensavan.common.utils.NumeroPrefsManager;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The coins centre's "watch a video": no ad network fills, so the screen shows its no-videos dialog and grants no reward. */
@RunWith(RobolectricTestRunner.class)
public class WatchVideoTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        NumeroPrefsManager.getInstance().setToken(server.state.newAccount("+15550100").token);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void noFillShowsTheNoVideosDialogAndNoReward() {
        // Created only, as in CoinsCenterActivityNewTest: the shown screens' popups never let the looper idle.
        CoinsCenterActivityNew activity = Robolectric.buildActivity(CoinsCenterActivityNew.class).create().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        CoinsCenterViewModel viewModel = new ViewModelProvider(activity).get(CoinsCenterViewModel.class);

        // What the countdown dialog does when it ends.
        viewModel.showRewardedVideo(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(viewModel.getShowNoVideosDialog());
        assertNull(activity.getVideoReward().getValue());
    }
}
