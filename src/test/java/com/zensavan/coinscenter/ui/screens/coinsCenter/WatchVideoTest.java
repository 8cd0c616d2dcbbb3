package com.zensavan.coinscenter.ui.screens.coinsCenter;

import static org.junit.Assert.assertFalse;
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

/**
 * The coins centre's ads and survey wall: no ad network fills and no survey wall has a survey, so the screen shows its
 * no-videos or no-survey dialog, grants no reward and goes on.
 */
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

    private CoinsCenterActivityNew activity;

    private CoinsCenterViewModel open() {
        // Created only: once shown, the coins screens' popups poll their place on every frame, so the main looper is never idle.
        activity = Robolectric.buildActivity(CoinsCenterActivityNew.class).create().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return new ViewModelProvider(activity).get(CoinsCenterViewModel.class);
    }

    @Test
    public void noFillShowsTheNoVideosDialogAndNoReward() {
        CoinsCenterViewModel viewModel = open();

        // What the countdown dialog does when it ends.
        viewModel.showRewardedVideo(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(viewModel.getShowNoVideosDialog());
        assertNull(activity.getVideoReward().getValue());
    }

    @Test
    public void noSurveyShowsTheNoSurveyDialog() {
        CoinsCenterViewModel viewModel = open();

        viewModel.showPollFishSurvey(activity, "survey");
        assertTrue(viewModel.getShowPollFishProgressDialog().getValue());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertFalse(viewModel.getShowPollFishProgressDialog().getValue());
        assertTrue(viewModel.getShowNoServayDialog());
    }
}
