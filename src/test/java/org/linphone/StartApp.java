/*
 * Runs the whole start sequence in one JUnit method, so it is launched by naming StartApp
 * explicitly. The server is started first and, when asked, seeded with a signed-in account; the
 * content providers are created next; then a loop builds each activity from the last started
 * intent, runs what it queued and moves on. settle advances the main looper in small steps so
 * delayed work and background replies land, and printTexts walks the resting screen's view tree
 * before it is drawn to a PNG.
 */
package org.linphone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zensavan.common.utils.NumeroPrefsManager;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * The start command (README), not a test: it starts the backend stand-in (stubs/server), then
 * Robolectric, the app's host here, creates the Application from the manifest, starts the
 * launcher as the system does, follows the services and activities that each screen starts until
 * one rests, prints that screen with its visible texts and draws it to target/screen.png.
 * Surefire's normal run skips it (its name is no test name).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen
public class StartApp {
    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start();
        System.out.println("backend stand-in: " + server.baseUrl());
        // Without the property the app starts signed out, as on a fresh install.
        String number = System.getProperty("start.signedIn");
        if (number != null) {
            // -Dstart.signedIn=NUMBER: the backend holds an account for that number and the app
            // its session, as sign-up leaves them
            stubserver.State.Account account = server.state.newAccount(number);
            // The account is marked verified and first launch recorded, so the start goes past
            // onboarding and verification.
            account.verified = true;
            NumeroPrefsManager.getInstance().setIsFirstLauncher("1");
            NumeroPrefsManager.getInstance().setLoginNumber(number);
            NumeroPrefsManager.getInstance().setClientID(String.valueOf(account.id));
            NumeroPrefsManager.getInstance().setToken(account.token);
            System.out.println("signed in: " + number);
        }
        // the manifest's content providers, which the system creates as the app starts
        for (ProviderInfo provider : RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = null;
        // Each pass builds the activity for the current intent, runs the services it queued, then
        // takes the next activity it started; the loop ends on a screen that starts no activity of
        // the app.
        while (intent != null) {
            System.out.println("start: " + intent.getComponent().getClassName());
            screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            settle();
            // Services are drained from the application's queue one at a time; each is created and
            // given one start command, then settled so its work runs before the next.
            for (Intent service; (service = shadowOf(screen.getApplication()).getNextStartedService()) != null; ) {
                System.out.println("service: " + service.getComponent().getClassName());
                Robolectric.buildService(Class.forName(service.getComponent().getClassName())
                        .asSubclass(Service.class), service).create().startCommand(0, 1);
                settle();
            }
            intent = shadowOf(screen).getNextStartedActivity();
            // a system screen (the permission request) is not the app's: the app rests behind it
            while (intent != null && intent.getComponent() == null) {
                System.out.println("system: " + intent.getAction());
                intent = shadowOf(screen).getNextStartedActivity();
            }
        }
        View root = screen.getWindow().getDecorView();
        System.out.println("resting screen: " + screen.getClass().getName());
        printTexts(root);
        // The bitmap takes the decor view's laid-out size; drawing real pixels relies on the
        // native graphics mode set on the class.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality argument has no effect on the file.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: target/screen.png");
    }

    /** Lets the screen's delayed work and its background requests run (3 s of the main loop). */
    private static void settle() throws InterruptedException {
        // 30 passes of 100 ms advance the looper by 3 s; the 10 ms real sleep in each gives
        // background threads wall time to post their replies.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * A hidden view returns before its children are visited, so its whole subtree is left out;
     * only non-empty texts are printed.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
