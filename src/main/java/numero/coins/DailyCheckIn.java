/*
 * Runs the daily coin check-in screen. It shows the user's coin balance and this week's check-in
 * days, lets the user claim today's reward, and toggles a daily reminder. onCreate binds the views
 * and reads the launch extras. refreshNoDataState then starts an ApiRequest with a CheckInListener
 * callback, and showCoinData and bindWeekStatus fill the screen from the response data. A claim
 * goes through handleAction, which records pendingAction and, only when canCheckIn is set, calls
 * showRewardAd. The source extra decides where navigateBack goes, and the finishing flag lets
 * onBackPressed finally close the screen.
 */
package numero.coins;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.wang.avi.AVLoadingIndicatorView;

import dialogs.AppDialog;

import java.util.ArrayList;

import model.ApiResponse;
import model.CoinDay;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

import numero.api.ApiRequest;
import numero.api.NotificationMarker;
import numero.base.BaseActivity;
import numero.bean.coins.CoinCenter;
import numero.notifications.NotificationCenter;
import numero.util.AppPreferences;
import numero.util.IntentHelper;
import numero.util.MessagePlaceHolderFragment;
import numero.virtualmobile.MainActivity;

import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

import numero.ads.networks.AdMob;
import numero.coins.reminder.DailyReminder;

import rewards.CheckInListener;
import rewards.CheckInTimer;
import rewards.FadeOutListener;
import rewards.LoadCallback;
import rewards.ProgressDialogFragment;

import session.SessionManager;

import text.StringFormatter;

/**
 * The activity is its own OnClickListener, so onClick tells the check-in button and the reminder
 * checkbox apart by reference.
 */
public class DailyCheckIn extends BaseActivity implements View.OnClickListener {
    public TextView totalCoinsText;
    public AVLoadingIndicatorView loadingIndicator;
    public TextView checkInButton;
    public TextView day1Text, day2Text, day3Text, day4Text, day5Text, day6Text, day7Text;
    public TextView day1Icon, day2Icon, day3Icon, day4Icon, day5Icon, day6Icon;

    public TextView checkText;
    public String savedText;
    public CheckBox reminderCheckBox;
    public DailyReminder reminderScheduler;
    /**
     * Set early for the center and push sources, then overwritten by showCoinData from the
     * server's todayCheckedIn value; handleAction checks it before ACTION_CLAIM_BONUS does
     * anything.
     */
    public boolean canCheckIn=false;
    public ApiRequest apiRequest;
    /**
     * Holds the "from" launch extra; it stays empty when the extra is absent, which makes
     * navigateBack fall through to the plain back path.
     */
    public String source = "";
    public boolean isLoaded;
    public boolean isReady;
    public MessagePlaceHolderFragment noDataFragment;
    public KonfettiView konfettiView;
    public LinearLayout container;
    public AdView adView;
    public TextView adLabel;
    public AdMob adLoader;
    public CheckInTimer countDownTimer;
    public ProgressDialogFragment progressDialog;
    public long lastUpdateTime;
    /**
     * Today's reward exactly as the server sent it, kept by showCoinData; it is never parsed as a
     * number here.
     */
    public String rewardAmount;
    /**
     * Passed as the last argument of the CheckInTimer that startCountDown creates.
     */
    public static final int baseOffset = 0;
    /**
     * Holds the last action given to handleAction; onBackPressed logs its previous value before
     * overwriting it with ACTION_GO_BACK.
     */
    public int pendingAction;
    /**
     * Action codes for handleAction; any other value is stored in pendingAction but triggers
     * nothing.
     */
    private static final int ACTION_TOGGLE_REMINDER = 1;
    private static final int ACTION_CLAIM_BONUS     = 2;
    private static final int ACTION_GO_BACK         = 4;
    /**
     * Set by navigateBack just before it calls onBackPressed, so that call reaches the system back
     * handling instead of going round through handleAction again.
     */
    public boolean finishing = false;
    public Handler handler;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daily_checkin_layout_new);

        // Any exception while binding views is swallowed, so every field the block had not yet
        // reached stays null for the rest of onCreate.
        try {
            TopActionBarFragment topBar = (TopActionBarFragment)
                    getSupportFragmentManager().findFragmentById(R.id.fragment);
            topBar.setTitle(R.string.daily_check_in);

            noDataFragment = (MessagePlaceHolderFragment)
                    getSupportFragmentManager().findFragmentById(R.id.no_data_fragment);

            container          = findViewById(R.id.container);
            totalCoinsText     = findViewById(R.id.textView66);
            loadingIndicator   = findViewById(R.id.avi);
            checkInButton      = findViewById(R.id.textView48);

            day1Text = findViewById(R.id.textView1);
            day2Text = findViewById(R.id.textView2);
            day3Text = findViewById(R.id.textView3);
            day4Text = findViewById(R.id.textView4);
            day5Text = findViewById(R.id.textView5);
            day6Text = findViewById(R.id.textView6);
            day7Text = findViewById(R.id.textView7);
            day1Icon = findViewById(R.id.textView8);
            day2Icon = findViewById(R.id.textView9);
            day3Icon = findViewById(R.id.textView10);
            day4Icon = findViewById(R.id.textView11);
            day5Icon = findViewById(R.id.textView12);
            day6Icon = findViewById(R.id.textView13);

            TextView day7Icon   = findViewById(R.id.textView14);

            reminderCheckBox = findViewById(R.id.checkBox);
            checkText        = findViewById(R.id.check_txt);
            konfettiView     = findViewById(R.id.konfettiView);
            adView           = findViewById(R.id.adView);
            adLabel          = findViewById(R.id.adLable);

            checkInButton.setOnClickListener(this);
            reminderCheckBox.setOnClickListener(this);
            checkText.setText("");
        } catch (Exception ignored) {}

        // When a notification id is present, it is saved in preferences and passed to a
        // NotificationMarker built with this activity.
        if (getIntent().hasExtra("notific_id")) {
            String notifId = getIntent().getStringExtra("notific_id");
            AppPreferences.getInstance().setNotificationId(notifId);
            new NotificationMarker(this, notifId);
        }
        // Opening from the notification center or a push enables checking in before any server
        // data arrives; other sources leave canCheckIn false until showCoinData runs.
        if (getIntent().hasExtra("from")) {
            source = getIntent().getStringExtra("from");
            if (source.equals("center") || source.equals("push")) canCheckIn = true;
        }

        IntentHelper.handle(this, getIntent());

        reminderScheduler = new DailyReminder(this, 3323);
        // The checkbox starts from the same preference key that toggleReminder writes.
        reminderCheckBox.setChecked(AppPreferences.getInstance().getBoolean("activeDailyCheckinReminder"));

        noDataFragment.helper = new CheckInListener(this, 0);
        refreshNoDataState();
    }

    /**
     * Hides the main content while data loads. Only when the placeholder reports a connection does
     * it show loading and create a new ApiRequest, whose callback is a CheckInListener with code
     * 2. Without a connection, nothing else happens here and the content stays hidden.
     */
    public final void refreshNoDataState() {
        container.setVisibility(View.GONE);
        if (noDataFragment.hasInternetConnection()) {
            noDataFragment.showLoading();
            apiRequest = new ApiRequest(this);
            apiRequest.callback = new CheckInListener(this, 2);
        }
    }

    /**
     * Expects response.data to be a CoinCenter with coins, todayCheckedIn and dailyCheckinReward
     * set. A todayCheckedIn of "0" enables the button with the check-in label; any other value,
     * such as "1", disables it and shows the already-checked text.
     */
    public final void showCoinData(ApiResponse response) {
        CoinCenter data = (CoinCenter) response.data;
        String coins = data.coins; totalCoinsText.setText(coins);
        String isDone = data.todayCheckedIn;

        if (isDone.equals("0")) { canCheckIn = true;  checkInButton.setEnabled(true);  checkInButton.setText(R.string.check_in_now); }
        else                    { canCheckIn = false; checkInButton.setEnabled(false); checkInButton.setText(R.string.already_check); }

        String reward = data.dailyCheckinReward; rewardAmount = reward;
        checkText.setText(getString(R.string.check_in_to_earn, reward));
    }

    /**
     * Durations grow with the day index, so the week appears one entry after another: day 0 fades
     * in over 300 ms and day 6 over 2100 ms.
     */
    public static void fadeIn(TextView v, int day) {
        AlphaAnimation a = new AlphaAnimation(0f, 1f);
        v.setVisibility(View.VISIBLE);
        a.setInterpolator(new AccelerateInterpolator());
        a.setDuration((day + 1) * 300L);
        v.startAnimation(a);
    }

    /**
     * Durations shrink toward the end of the week: day 0 takes 1200 ms, day 5 takes 200 ms and day
     * 6 takes 0 ms.
     */
    public static void fadeOut(TextView v, int day) {
        AlphaAnimation a = new AlphaAnimation(1f, 0f);
        a.setInterpolator(new AccelerateInterpolator());
        a.setDuration((6 - day) * 200L);
        a.setAnimationListener(new FadeOutListener(v));
        v.startAnimation(a);
    }

    /**
     * Each loop pass fades out the icon and text of one of days one to six, so earlier days take
     * longer to vanish; day7Text is faded out on every pass.
     */
    public final void animateDays() {
        for (int i = 0; i < 6; i++) {
            if      (i == 0) { fadeOut(day1Icon, i); fadeOut(day1Text, 0); }
            else if (i == 1) { fadeOut(day2Icon, i); fadeOut(day2Text, 1); }
            else if (i == 2) { fadeOut(day3Icon, i); fadeOut(day3Text, 2); }
            else if (i == 3) { fadeOut(day4Icon, i); fadeOut(day4Text, 3); }
            else if (i == 4) { fadeOut(day5Icon, i); fadeOut(day5Text, 4); }
            else if (i == 5) { fadeOut(day6Icon, i); fadeOut(day6Text, 5); }
            fadeOut(day7Text, 6);
        }
    }

    /**
     * The list needs at least seven CoinDay entries, otherwise list.get throws
     * IndexOutOfBoundsException. All labels are set before the seven texts fade in with staggered
     * durations.
     */
    public final void bindWeekStatus(ArrayList list) {
        day1Text.setText(((CoinDay) list.get(0)).getLabel());
        day2Text.setText(((CoinDay) list.get(1)).getLabel());
        day3Text.setText(((CoinDay) list.get(2)).getLabel());
        day4Text.setText(((CoinDay) list.get(3)).getLabel());
        day5Text.setText(((CoinDay) list.get(4)).getLabel());
        day6Text.setText(((CoinDay) list.get(5)).getLabel());
        day7Text.setText(((CoinDay) list.get(6)).getLabel());

        fadeIn(day1Text, 0); fadeIn(day2Text, 1); fadeIn(day3Text, 2);
        fadeIn(day4Text, 3); fadeIn(day5Text, 4); fadeIn(day6Text, 5);
        fadeIn(day7Text, 6);

        // icons are shown day by day until the first day marked done
        if (((CoinDay) list.get(0)).isHappy())  { day1Icon.setBackgroundResource(R.drawable.ic_happy); fadeIn(day1Icon, 0); if (((CoinDay) list.get(0)).isDone()) return; }
        else { if (((CoinDay) list.get(0)).isDone()) return; day1Icon.setBackgroundResource(R.drawable.ic_sad); fadeIn(day1Icon, 0); }
        // For days one to five, a happy day always gets its icon and ends the run if it is also
        // done, while a done day that is not happy ends the run before any icon. Example: if day 1
        // is happy and not done and day 2 is not happy but done, day 1 gets a happy icon and
        // nothing is shown from day 2 on.
        if (((CoinDay) list.get(1)).isHappy())  { day2Icon.setBackgroundResource(R.drawable.ic_happy); fadeIn(day2Icon, 1); if (((CoinDay) list.get(1)).isDone()) return; }
        else { if (((CoinDay) list.get(1)).isDone()) return; day2Icon.setBackgroundResource(R.drawable.ic_sad); fadeIn(day2Icon, 1); }
        if (((CoinDay) list.get(2)).isHappy())  { day3Icon.setBackgroundResource(R.drawable.ic_happy); fadeIn(day3Icon, 2); if (((CoinDay) list.get(2)).isDone()) return; }
        else { if (((CoinDay) list.get(2)).isDone()) return; day3Icon.setBackgroundResource(R.drawable.ic_sad); fadeIn(day3Icon, 2); }
        if (((CoinDay) list.get(3)).isHappy())  { day4Icon.setBackgroundResource(R.drawable.ic_happy); fadeIn(day4Icon, 3); if (((CoinDay) list.get(3)).isDone()) return; }
        else { if (((CoinDay) list.get(3)).isDone()) return; day4Icon.setBackgroundResource(R.drawable.ic_sad); fadeIn(day4Icon, 3); }
        if (((CoinDay) list.get(4)).isHappy())  { day5Icon.setBackgroundResource(R.drawable.ic_happy); fadeIn(day5Icon, 4); if (((CoinDay) list.get(4)).isDone()) return; }
        else { if (((CoinDay) list.get(4)).isDone()) return; day5Icon.setBackgroundResource(R.drawable.ic_sad); fadeIn(day5Icon, 4); }
        // The sixth day gets an icon with no done check, and the seventh day's icon is never set
        // by this method.
        if (((CoinDay) list.get(5)).isHappy())  { day6Icon.setBackgroundResource(R.drawable.ic_happy); fadeIn(day6Icon, 5); }
        else                                    { day6Icon.setBackgroundResource(R.drawable.ic_sad); fadeIn(day6Icon, 5); }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The rewarded video is destroyed, and the handler's pending callbacks removed, only when
        // onResume has created an AdMob loader.
        if (adLoader != null) {
            adLoader.destroyRewardedVideo();
            if (handler != null) handler.removeCallbacksAndMessages(null);
        }
        // Stops the request's executor and interrupts any work still in flight.
        if (apiRequest != null) apiRequest.executor.shutdownNow();
        if (countDownTimer != null) { countDownTimer.cancel(); countDownTimer = null; }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume: initializes the ads SDK, loads the banner 500 ms later through a
        // Handler on the main thread, and replaces adLoader with a new AdMob whose callback is a
        // LoadCallback.
        MobileAds.initialize(this);
        AdRequest adRequest = new AdRequest.Builder().build();
        new Handler().postDelayed(() -> adView.loadAd(adRequest), 500);
        // The listener is an empty AdListener subclass, so ad events change nothing on screen, and
        // adLabel is shown whether or not the banner loads.
        adView.setAdListener(new AdListener() {});
        adLabel.setVisibility(View.VISIBLE);
        adLoader = new AdMob(this);
        adLoader.setAdsCallback(new LoadCallback(this));
    }

    /**
     * Shows a non-cancelable progress dialog tagged "ss", cancels any earlier CheckInTimer, and
     * then starts a new one, so the field never holds two running timers.
     */
    public final void startCountDown() {
        progressDialog = new ProgressDialogFragment();
        progressDialog.setCancelable(false);
        progressDialog.setCancelable(false);
        progressDialog.setArguments(new Bundle());
        progressDialog.show(getSupportFragmentManager(), "ss");
        progressDialog.setCancelable(false);
        if (countDownTimer != null) countDownTimer.cancel();
        countDownTimer = new CheckInTimer(this, 3000, 50, baseOffset);
        countDownTimer.start();
    }

    @Override
    public void onClick(View v) {
        // The check-in button only starts the countdown when checkConnectionWithShowMessage
        // returns true.
        if (v == reminderCheckBox) { toggleReminder(); }
        else if (v == checkInButton && checkConnectionWithShowMessage()) { startCountDown(); }
    }

    public final void toggleReminder() {
        // Passes 26 hours in milliseconds (26 * 60 * 60 * 1000 = 93,600,000) to setReminder. The
        // checkbox state is stored afterwards in both branches, so onCreate restores it.
        if (reminderCheckBox.isChecked()) reminderScheduler.setReminder(26 * 60 * 60 * 1000L);
        else                              reminderScheduler.cancelReminder();
        AppPreferences.getInstance().putBoolean("activeDailyCheckinReminder", reminderCheckBox.isChecked());
    }

    public final void showGiftDialog(int amount) {
        // For an amount of 50, the message is the gift text, " 50 ", the coins word, a blank line
        // and the collect text. The confirm button gets a CheckInListener with code 4, while the
        // cancel button has no listener set here.
        String message = getString(R.string.coins_gift_msg) + " " + amount + " " + getString(R.string.coins)
                        + "\n\n " + getString(R.string.let_them_collect);
        AppDialog dialog = new AppDialog(this);
        dialog.headText = getString(R.string.coins_gift_title);
        dialog.mainText = message;
        dialog.yesText = getString(R.string.invite_friends);
        dialog.yesListener = new CheckInListener(this, 4);
        dialog.topImageRes = R.drawable.giphy;
        dialog.noText = getString(R.string.cancel);
        dialog.show();

        // confetti streams in from just above the top edge, across the whole width, for 5 s
        // (ARGB colour ints: yellow, green, red and blue)
        konfettiView.build().addColors(-256, -16711936, -65536, -16776961).setDirection(44.0, 359.0)
                .setFadeOutEnabled(true).setTimeToLive(2000L).addShapes(Shape.Square.INSTANCE, Shape.Circle.INSTANCE)
                .addSizes(new Size(12, 5.0f)).setPosition(-50.0f, konfettiView.getWidth() + 50f, -50.0f, -50f)
                .streamFor(300, 5000L);
    }

    /**
     * Exits according to source. "center" opens NotificationCenter and "push" opens MainActivity,
     * each with fade animations followed by finish(). Any other source sets finishing and goes
     * through onBackPressed, so the system back behaviour closes the screen. Exceptions are
     * printed, not rethrown.
     */
    public final void navigateBack() {
        try {
            if (source.equals("center")) {
                startActivity(new Intent(this, NotificationCenter.class), ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.fadein, R.anim.fadeout).toBundle());
                finish();
            } else if (source.equals("push")) {
                startActivity(new Intent(this, MainActivity.class), ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.fadein, R.anim.fadeout).toBundle());
                finish();
            } else {
                finishing = true;
                onBackPressed();
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    @Override
    public final void onBackPressed() {
        // Without the finishing flag, every back press is routed to handleAction(ACTION_GO_BACK),
        // which in turn calls navigateBack.
        if (finishing) { super.onBackPressed(); return; }
        Log.d("TAG", "displayInterstitial: 11 action ->" + StringFormatter.format(pendingAction));
        handleAction(ACTION_GO_BACK);
    }

    /**
     * Records the action before dispatching it; a claim request is ignored while canCheckIn is
     * false.
     */
    public final void handleAction(int action) {
        pendingAction = action;
        if      (action == ACTION_TOGGLE_REMINDER) toggleReminder();
        else if (action == ACTION_CLAIM_BONUS && canCheckIn) showRewardAd();
        else if (action == ACTION_GO_BACK) navigateBack();
    }

    /**
     * Skipped once the activity is destroyed; otherwise SessionManager.refresh runs with a new
     * LoadCallback, and any exception is only printed.
     */
    public final void showRewardAd() {
        try {
            if (!isDestroyed()) SessionManager.refresh(this, new LoadCallback(this));
        } catch (Exception e) { e.printStackTrace(); }
    }
}
