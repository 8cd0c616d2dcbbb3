/*
 * Chooses the first screen at start-up and hands over to it. onCreate posts a kind-0
 * LauncherRunnable to the main looper, so the flow runs only after onCreate returns.
 * startLaunchFlow records the push token and advertising id in the background, then sends first
 * starts to onboarding, signed-in users through the SIP-service wait and the balance answer, and
 * everyone else to registration. Every exit goes through startIntent, which copies the launcher's
 * extras and posts a kind-2 LauncherRunnable.
 */
package org.linphone;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.adjust.sdk.Adjust;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zensavan.common.utils.NumeroPrefsManager;

import numero.base.BaseActivity;
import numero.api.BalanceApi;
import numero.assistant.auth.Registration2Activity;
import numero.bean.balance.BalanceResponse;
import numero.onboarding.OnBoardingActivity;
import numero.virtualmobile.MainActivity;

/**
 * The app's entry (MAIN/LAUNCHER). It shows nothing itself: once the main loop runs it picks the
 * first screen, starts it with the launcher's own extras (deep links) and finishes.
 */
public class LinphoneLauncherActivity extends BaseActivity {

    /** Called when the launcher may leave for the screen it has chosen. */
    public interface OnGoToScreenListener {
        void onGoToScreen();
    }

    /**
     * The main-thread handler that every later step and background callback posts back through; it
     * is set in onCreate before anything else runs.
     */
    public Handler mHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sign-up's reCAPTCHA check reads this flag, as the home and the payment options set it.
        NumeroPrefsManager.getInstance().setBoolean("isGooglePlayServicesAvailable", true);
        // Created before the post below, because the posted steps and the push-token callback use
        // it.
        mHandler = new Handler(Looper.getMainLooper());
        mHandler.post(new LauncherRunnable(this, 0));
    }

    /**
     * Onboarding marks the first start as done ("1") when it opens, so until then every start
     * goes there; later starts resume where the user left off.
     */
    public static void startLaunchFlow(LinphoneLauncherActivity activity) {
        // The push token and the advertising id go where the balance and login requests read them.
        try {
            // The token arrives asynchronously and is passed back to the main thread; the flow
            // below does not wait for it.
            FirebaseMessaging.getInstance().getToken()
                    .addOnSuccessListener(token -> activity.mHandler.post(new TaskDispatcherRunnable(token, 0)));
        } catch (Exception e) {
            // no Firebase app on this device: the requests send "no"
            e.printStackTrace();
        }
        // The advertising-id callback is given the "deviceid" preferences, and the flow goes on
        // without waiting for it.
        Adjust.getGoogleAdId(activity, new LinphoneActivityCallbacks(activity.getSharedPreferences("deviceid", MODE_PRIVATE), 0));
        // Any value other than "1", null included, counts as a first start.
        if (!"1".equals(NumeroPrefsManager.getInstance().getIsFirstLauncher())) {
            launchScreen(activity, OnBoardingActivity.class);
            return;
        }
        if (isSignedIn()) {
            // The signed-in number's SIP account registers in LinphoneService; the flow goes on
            // once the service is ready.
            activity.startService(new Intent(activity, LinphoneService.class));
            // A single-thread executor runs the wait off the main thread, and it is passed along
            // so the waiting task can shut it down.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new LinphoneTaskRunnable(5, activity, executor));
            return;
        }
        resumeLaunchFlow(activity);
    }

    private static boolean isSignedIn() {
        // A null or empty client id counts as signed out, which is the state the session-expired
        // path sets.
        String clientId = NumeroPrefsManager.getInstance().getClientID();
        return clientId != null && !clientId.isEmpty();
    }

    /**
     * A signed-in user (one with a client id) goes to the home once the balance answer shows the
     * session still holds; anyone else goes to registration.
     */
    public static void resumeLaunchFlow(LinphoneLauncherActivity activity) {
        // Checked again because continueLaunch comes back here after the client id has been
        // cleared.
        if (!isSignedIn()) {
            startIntent(activity, new Intent(activity, Registration2Activity.class));
            return;
        }
        BalanceApi balanceApi = new BalanceApi(activity);
        // The outer adapter wraps an inner one holding the home's intent, so the balance answer
        // can lead on to MainActivity.
        balanceApi.listener = new LauncherCallbackAdapter(0, activity,
                new LauncherCallbackAdapter(0, activity, new Intent(activity, MainActivity.class)));
    }

    /** Ends the launcher once the next screen has been started. */
    public static void completeLaunchFlow(LinphoneLauncherActivity activity) {
        activity.finish();
    }

    /**
     * Runs on the executor's own thread: waits until the SIP service is ready, then resumes the
     * flow on the main thread and lets the executor end.
     */
    public static void handleExecutor(LinphoneLauncherActivity activity, ExecutorService executor) {
        // Polls every 30 ms with no time limit, waiting for as long as the service is not ready.
        while (!LinphoneService.isReady()) {
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                // An interrupt ends the wait and returns without resuming the flow.
                return;
            }
        }
        // Goes back to the main thread, because the next steps start activities.
        activity.mHandler.post(new LauncherRunnable(activity, 1));
        // shutdown lets the executor's thread end once this task returns.
        executor.shutdown();
    }

    /**
     * The balance answer that the home waits for: an ended session ("-9999", the server's 401)
     * signs the user out and says so, and confirming goes on to registration. Otherwise the chosen
     * screen opens.
     */
    public static void onBalanceReceived(LinphoneLauncherActivity activity, OnGoToScreenListener listener, BalanceResponse response) {
        // A null response is treated as a valid session, and the chosen screen opens.
        if (response != null && "-9999".equals(response.responseCode)) {
            // Clearing the client id makes isSignedIn false, so the confirmed dialog's
            // continueLaunch ends at registration.
            NumeroPrefsManager.getInstance().setClientID("");
            activity.showMessageDialog(activity.getString(R.string.session_expired),
                    activity.getString(R.string.your_session_is), new LinphoneActivityCallbacks(activity, 0));
            return;
        }
        listener.onGoToScreen();
    }

    /** Goes on after a message the launcher showed has been confirmed. */
    public static void continueLaunch(LinphoneLauncherActivity activity) {
        resumeLaunchFlow(activity);
    }

    public static void goToScreen(LinphoneLauncherActivity activity, Intent intent) {
        startIntent(activity, intent);
    }

    /** Opens the screen with the data and extras of the given intent (a notification's, a link's). */
    public static void goToScreen(LinphoneLauncherActivity activity, Application application, Class screen, Intent source) {
        Intent intent = new Intent(application, screen);
        // A null source opens the screen bare, apart from the launcher's extras that startIntent
        // adds.
        if (source != null) {
            intent.setData(source.getData());
            if (source.getExtras() != null) {
                // startIntent later adds the launcher's own extras on top of these, so the
                // launcher's value wins for a shared key.
                intent.putExtras(source.getExtras());
            }
        }
        startIntent(activity, intent);
    }

    /** Keeps the advertising id where the balance and login requests read it ("deviceid"). */
    public static void handleGoogleAdId(SharedPreferences deviceIds, String adId) {
        // apply writes to disk asynchronously, but readers in this process see the new value at
        // once.
        deviceIds.edit().putString("ads_id", adId).apply();
    }

    public static void launchScreen(LinphoneLauncherActivity activity, Class screen) {
        startIntent(activity, new Intent(activity, screen));
    }

    /** Starts the screen with the launcher's own extras (deep links), then ends the launcher. */
    public static void startIntent(LinphoneLauncherActivity activity, Intent intent) {
        // The launcher's extras are merged into the target, replacing any keys of the same name.
        if (activity.getIntent().getExtras() != null) {
            intent.putExtras(activity.getIntent().getExtras());
        }
        activity.startActivity(intent);
        // The finish is posted rather than called here, so it runs after the current step has
        // returned.
        activity.mHandler.post(new LauncherRunnable(activity, 2));
    }
}
