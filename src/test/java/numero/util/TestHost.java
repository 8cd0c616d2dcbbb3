/*
 * Does around a Robolectric test what the device would do. waitUntil lets real background threads
 * run, then drains the paused main looper so their posted results take effect.
 * startFacebookProvider creates the Facebook SDK's init provider by hand.
 */
package numero.util;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.internal.FacebookInitProvider;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** What Android does for the app and Robolectric leaves to the tests. */
public final class TestHost {
    private TestHost() {
    }

    /**
     * Background requests run on real threads: up to {@code tries} times until {@code done}, sleeps {@code sleepMillis}
     * of real time, then runs what they posted on the main looper, moving its clock on by {@code idleMillis}.
     */
    public static boolean waitUntil(BooleanSupplier done, int tries, long sleepMillis, long idleMillis) {
        boolean reached = done.getAsBoolean(); // asked once a round: a condition may take what it finds
        // The condition is checked before any sleep, so a condition that is already true returns
        // at once. Otherwise there are at most `tries` rounds: 300 tries of 10 ms wait about 3 s
        // of real time.
        for (int i = 0; i < tries && !reached; i++) {
            try {
                Thread.sleep(sleepMillis);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of letting it go on with an unfinished wait.
                throw new AssertionError(e);
            }
            // Moving the paused looper's clock runs the callbacks that background threads posted,
            // including delayed ones due within idleMillis. An idleMillis of 0 runs only those
            // already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(idleMillis));
            reached = done.getAsBoolean();
        }
        // This is false after the last round. Each caller decides whether to assert on it.
        return reached;
    }

    /** Android starts the manifest's providers with the process, the Facebook SDK's start among them; Robolectric does not. */
    public static void startFacebookProvider() {
        Robolectric.setupContentProvider(FacebookInitProvider.class, "org.linphone.FacebookInitProvider");
    }
}
