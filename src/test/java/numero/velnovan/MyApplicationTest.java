/*
 * Checks that once the start-up provider has run and an activity comes to the foreground,
 * PrefsManager holds the app's APP_PREFERENCE preferences.
 */
package numero.velnovan;

import static org.junit.Assert.assertSame;

import android.content.Context;

import androidx.startup.InitializationProvider;

import com.zensavan.coinscenter.data.local.PrefsManager;

import numero.onboarding.OnBoardingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    @Test
    public void comingToTheForegroundLoadsTheAppPreferences() {
        // the manifest's start-up provider, which the system creates as the app starts
        Robolectric.setupContentProvider(InitializationProvider.class, "org.linphone.androidx-startup");
        // The provider must be set up first. setup() takes the activity to resumed, which is the
        // foreground moment under test.
        Robolectric.buildActivity(OnBoardingActivity.class).setup();
        // assertSame can pass because getSharedPreferences returns the same cached object for the
        // same name.
        assertSame(RuntimeEnvironment.getApplication().getSharedPreferences("APP_PREFERENCE", Context.MODE_PRIVATE),
                PrefsManager.preference);
    }
}
