package com.zensavan.coinscenter;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.zensavan.common.utils.NumeroPrefsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import java.time.Duration;

import stubserver.StubServer;

/** The coins centre opens under the app's own Hilt graph, which hands its screens their view models. */
@RunWith(RobolectricTestRunner.class)
public class CoinsCenterActivityNewTest {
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
    public void opensWithItsViewModelsFromTheAppGraph() {
        ActivityController<CoinsCenterActivityNew> controller = Robolectric.buildActivity(CoinsCenterActivityNew.class).create();
        // Created only: once shown, the coins screens' popups poll their place on every frame, so the main
        // looper is never idle under the test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        CoinsCenterActivityNew activity = controller.get();
        assertTrue(activity.getApplication() instanceof numero.velnovan.Hilt_MyApplication);
        assertNotNull(new ViewModelProvider(activity).get(MainViewModel.class));
    }
}
