/*
 * Runs a prize-wheel screen: it shows the coin balance, spins a ten-slot wheel toward a weighted
 * random slot, shows a dialog for each spin's prize, and offers a rewarded video for more spins
 * and a daily reminder. onResume rebuilds the wheel with spinning disabled. onCoinsLoaded and
 * onSpinResult turn spinning back on from the returned flags and refresh the counters that
 * updateSpinsText and updateWatchButton show. Every user action goes through the shared
 * pendingAction field, which callers set before handleAction reads it. The chosen slot is saved
 * under Last_wheel_try until a successful result clears it, so an unfinished spin resumes on the
 * same slot.
 */
package numero.coins;

import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.rewarded.RewardedAd;

import model.ApiResponse;

import rewards.RewardType;

import rewardedads.SpinManager;

import wheelevents.LuckyWheelListener;

import adcallbacks.AdRewardCallback;

import java.util.ArrayList;
import java.util.Random;

import numero.api.ApiRequest;
import numero.api.NotificationMarker;
import numero.base.BaseActivity;
import numero.bean.coins.CoinCenter;
import numero.coins.invite.InviteFriends;
import numero.notifications.NotificationCenter;
import numero.util.AppPreferences;
import numero.virtualmobile.MainActivity;

import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

import coinslisteners.CoinsLoadListener;
import coinslisteners.DialogClickListener;
import com.zensavan.common.utils.tracking.EventLogHelper;
import coinslisteners.ReminderCheckListener;

import dialogs.AppDialog;

import rubikstudio.library.LuckyWheelView;

import numero.coins.reminder.DailyReminder;

import spinresults.SpinResult;

import tasks.WheelApiTask;

import rubikstudio.library.model.LuckyItem;

import compat.ContextColors;

public class WheelActivity extends BaseActivity implements View.OnClickListener, LuckyWheelListener {

    public static final int DEFAULT_ZERO = 0;

    public Button spinButton;
    public TopActionBarFragment actionBar;
    public AdView adView;
    public TextView chanceText;
    public TextView adLabel;
    public TextView coinsText;
    /**
     * Assigned in onResume; handleAction and onSpinResult write through prefs.sharedPreferences,
     * so they rely on onResume having run first.
     */
    public AppPreferences prefs;

    public Button watchVideoButton;
    /**
     * Final list that onResume clears and refills on every resume, so slots are never duplicated;
     * the order items are added in is the slot order the spin target indexes.
     */
    public final ArrayList<LuckyItem> wheelItems = new ArrayList<LuckyItem>();
    public ApiRequest balanceRequest;
    /**
     * coinsBalance is the locally stored balance shown until a server response replaces it;
     * wonBalance is the amount inserted into the Balance and Coins prize dialogs.
     */
    public String coinsBalance, wonBalance;
    public TextView spinsCountText;
    public WheelApiTask loadTask;
    public DailyReminder reminderScheduler;
    /**
     * luckyWheelEnabled is set only from a spin result and is handed back to the caller when
     * leaving, so it is null if no spin finished; prizeType picks which dialog onSpinResult shows.
     */
    public String luckyWheelEnabled, prizeType, prizeName;
    /**
     * Starts as "" so that, without a "from" extra, leaving takes the return-a-result path in
     * handleAction.
     */
    public String fromScreen = "";
    public LuckyWheelView wheelView;

    /**
     * Counters from the server: totalSpins is the spin limit, remainingSpins what is left of it,
     * maxVideos the cap on rewarded videos, watchedVideos those already watched and extraSpins
     * earned spins not yet used.
     */
    public int remainingSpins, totalSpins, maxVideos, watchedVideos, extraSpins;
    /**
     * -1 means no spin is waiting for a result; otherwise it holds the slot index 0 to 9 that is
     * also persisted under Last_wheel_try.
     */
    public int lastWheelTry = -1;
    // 1 = spin the wheel, 2 = re-enable spinning, 3 = leave the screen, any other = show the banner ad
    public int pendingAction;
    public boolean spinning = false;
    public boolean adPending = false;
    /**
     * Recreated on every resume with a CoinsLoadListener; its isAdReady answer decides whether the
     * watch-video button is enabled and whether a rewarded ad is shown.
     */
    public SpinManager spinHelper;

    public boolean videoAvailable = true;

    public FrameLayout watchVideoLayout;

    public CheckBox checkBox;
    public LinearLayout checkboxLayout;


    /**
     * Labels drawn on the wheel slots; showGiftDialog separately compares its argument with the
     * literal "10".
     */
    public final String prizeOneCoin = "1";
    public final String prizeTwoCoins = "2";
    public final String prizeThreeCoins = "3";
    public final String prizeFourCoins = "4";
    public final String prizeFiveCoins = "5";
    public final String prizeTenCoins = "10";
    public final String prizeHalfCoin = "0.5";
    public final String prizeCentCoin = "0.01";
    public final String prizeGift = "Gift";
    public final String prizeGoodLuck = "Good luck";


    // --- Update "watch video" button based on ad availability ---

    public final void updateWatchButton() {
        // The button is usable only while fewer videos were watched than maxVideos and an ad is
        // loaded; for example maxVideos 3 and watchedVideos 3 disable it whatever the ad state. It
        // is refreshed after every balance or spin update so it follows the new counters.
        if (watchedVideos < maxVideos) {
            if (spinHelper.isAdReady()) {
                watchVideoButton.setEnabled(true);
            } else {
                watchVideoButton.setEnabled(false);
                videoAvailable = true;
            }
        } else {
            watchVideoButton.setEnabled(false);
        }
    }

    // --- Run the pending action ---

    public final void handleAction() {
        // Dispatches on whatever code is currently stored in pendingAction, so every caller must
        // set that field immediately before calling.
        switch (pendingAction) {
            case 1: {
                EventLogHelper.getInstance().spinWheelAction();

                // Reuse the stored target of an unfinished spin, otherwise pick a new one
                int target = lastWheelTry;
                // A stored target of 0 or more comes from a spin that never got a successful
                // result, so reopening the screen spins to that same slot again instead of drawing
                // a new one.
                if (target <= -1) {


                    target = getRandomValue();

                    lastWheelTry = target;
                    // The target is persisted before the animation starts so it survives the
                    // activity being destroyed mid-spin; apply() writes in the background.
                    prefs.sharedPreferences.edit().putInt("Last_wheel_try", target).apply();
                }
                // The index counts slots in the order wheelItems was filled in onResume, so target
                // 7 lands on the "1" coin slot.
                wheelView.startLuckyWheelWithTargetIndex(target);

                break;
            }
            // Reached when no rewarded ad is ready, so the spin controls disabled in onResume
            // become usable again right away.
            case 2:
                adPending = false;

                spinButton.setEnabled(true);
                spinsCountText.setEnabled(true);
                break;
            // Leaving the screen: the destination depends on the "from" extra read in onResume.
            case 3:
                try {
                    if (fromScreen.equals("center")) {

                        Intent intent = new Intent(WheelActivity.this, NotificationCenter.class);
                        // Opens the notification list with a fade and finishes, so back from there
                        // does not return to the wheel.
                        startActivity(intent, ActivityOptions.makeCustomAnimation(getApplicationContext(), org.linphone.R.anim.fadein, org.linphone.R.anim.fadeout).toBundle());
                        finish();

                    } else if (fromScreen.equals("push")) {

                        Intent intent = new Intent(WheelActivity.this, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // Starts MainActivity in a cleared task; no finish() is called on this
                        // path.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent, ActivityOptions.makeCustomAnimation(getApplicationContext(), org.linphone.R.anim.fadein, org.linphone.R.anim.fadeout).toBundle());


                    } else {
                        try {
                            // Default path: hands luckyWheelEnabled back to the calling activity
                            // as the lucky_wheel_enabled extra, then finishes.
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("lucky_wheel_enabled", luckyWheelEnabled);

                            setResult(RESULT_OK, returnIntent);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        finish();
                    }

                } catch (Exception e) {
                    // Any failure while leaving is only printed, and the activity stays open.
                    e.printStackTrace();
                }
                break;
            default:
                // Any other code, such as the 4 that showAdNow sets, reveals the banner ad view.
                adView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Draws a slot index with fixed weights out of 200: slot 0 gets 8, slot 1 gets 3, slot 2 gets
     * 2, slot 3 gets 10, slots 4 and 5 get 2 each, slot 6 gets 38, slot 7 gets 111 (12 + 80 + 19),
     * slot 8 gets 13 and slot 9 gets 11.
     */
    private int getRandomValue() {

        final int maxInclusive = 200;

        // Ranges of the random number {min, max, wheel position}
        final int[][] probabilities = {
                {0, 7, 0},
                {8, 10, 1},
                {11, 12, 2},
                {13, 22, 3},
                {23, 24, 4},
                {25, 26, 5},
                {27, 64, 6},
                {65, 76, 7},
                {77, 89, 8},
                {90, 100, 9},
                {101, 180, 7},

                {181, 200, 7},
        };


        Random random = new Random();

        // nextInt(200) yields 0 to 199, so the 200 at the top of the last range is never drawn;
        // every value from 0 to 199 falls in exactly one range, so the loop always returns before
        // the fallback.
        int r = random.nextInt(maxInclusive); // 0 to 199

        // Iterate through probability ranges
        for (int[] prob : probabilities) {
            int min = prob[0];
            int max = prob[1];
            int value = prob[2];

            // Ranges are inclusive at both ends; for example r = 150 fails every row up to {90,
            // 100} and matches {101, 180}, returning slot 7.
            if (r >= min && r <= max) {
                return value;
            }

        }


        // fallback (should never happen)
        return 0;
    }


// --- Request action: show a rewarded ad or handle immediately ---

    public final void requestAction(int action) {
        // The code is stored first; only 1 and 2 do anything here, so any other code is stored and
        // then dropped without running handleAction.
        pendingAction = action;
        if (action != 2) {
            if (action == 1) {

                pendingAction = action;
                handleAction();
            }

            return;
        } else {
            boolean isAvailable;
            // With an ad loaded, the manager is tagged with RewardType.IncreaseSpins, prepared,
            // and the ad shown with an AdRewardCallback carrying 15; handleAction is not called on
            // this path, so the controls stay as they are.
            if (spinHelper.isAdReady()) {
                SpinManager adManager = spinHelper;
                adManager.rewardType = RewardType.IncreaseSpins;
                adManager.prepareToShow();
                RewardedAd rewardedAd = adManager.rewardedAd;
                if (rewardedAd != null) {
                    rewardedAd.show(adManager.activity, new AdRewardCallback(adManager, 15));
                }
                isAvailable = true;
            } else {
                isAvailable = false;
            }
            // Without a ready ad, case 2 runs at once and re-enables the spin button and counter.
            if (!isAvailable) {
                pendingAction = action;
                handleAction();
            }
        }
    }

    // --- Back press ---

    @Override
    public final void onBackPressed() {
        // Back does not call super, so leaving always follows the fromScreen rules in
        // handleAction.
        pendingAction = 3;
        handleAction();
    }

    // --- Click handler: spin, watch video, reminder ---


    @Override
    public void onClick(View view) {
        // The spin button and the spins counter both start a spin, and only when a connection is
        // available.
        if (view == spinsCountText || view == spinButton) {

            if (checkConnectionWithShowMessage()) {
                requestAction(1);
                return;
            } else
                return;

        } else if (view == watchVideoButton) {


            if (checkConnectionWithShowMessage()) {
                requestAction(2);
                return;
            } else
                return;

        } else if (view == checkboxLayout) {
            // The box flips only when connected, but updateReminder runs either way, so offline it
            // simply saves the unchanged state again.
            if (checkConnectionWithShowMessage()) {
                checkBox.setChecked(!checkBox.isChecked());
            }

            updateReminder();
            return;
        }

    }

    // --- Invite friends ---

    public final void openInvite() {
        // Opens the invite screen on top with a fade; this activity is not finished and stays
        // below it.
        Intent intent = new Intent(WheelActivity.this, InviteFriends.class);
        startActivity(intent, ActivityOptions.makeCustomAnimation(getApplicationContext(), org.linphone.R.anim.fadein, org.linphone.R.anim.fadeout).toBundle());
    }

    // --- Activity lifecycle ---

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Binds the views once. The spin button, counter and wheel listeners are attached only in
        // onResume and only when a connection is available, so offline the spin controls stay
        // without listeners.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wheel);
        getWindow().setStatusBarColor(ContextColors.getColor(this, R.color.transparent));
        spinButton = (Button) findViewById(R.id.spin_btn);
        actionBar = (TopActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        actionBar.setTitle(R.string.wheel_of_fun);
        actionBar.setOnBackClickListener(new DialogClickListener(this, 1));
        adView = (AdView) findViewById(R.id.adView);
        adLabel = (TextView) findViewById(R.id.adLable);
        chanceText = (TextView) findViewById(R.id.chance_num);
        coinsText = (TextView) findViewById(R.id.textView66);
        spinsCountText = (TextView) findViewById(R.id.spins_count_txt);



        checkBox = (CheckBox) findViewById(R.id.checkBox);
        checkBox.setOnCheckedChangeListener(new ReminderCheckListener(this));
        checkboxLayout = (LinearLayout) findViewById(R.id.linear_checkbox);

        checkboxLayout.setOnClickListener(this);



        wheelView = (LuckyWheelView) findViewById(R.id.luckyWheel);
        watchVideoLayout = (FrameLayout) findViewById(R.id.lin_watch_video);
        watchVideoButton = (Button) findViewById(R.id.watch_video_btn);
        watchVideoButton.setOnClickListener(this);
        // Stays disabled until updateWatchButton runs after server data arrives.
        watchVideoButton.setEnabled(false);

        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner is requested at once; the listener below reveals it through showAdNow as soon
        // as it loads.
        adView.loadAd(adRequest);

        // A banner that fills shows at once.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showAdNow();
            }
        });


    }

    @Override
    public final void onDestroy() {
        // shutdownNow interrupts running work and drops queued tasks on each executor, so pending
        // requests stop when the screen is destroyed.
        if (loadTask != null) {
            loadTask.executor.shutdownNow();
        }
        if (spinHelper != null) {
            spinHelper.cancel();
        }
        if (balanceRequest != null) {
            balanceRequest.executor.shutdownNow();
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        // Runs on every return to the screen and resets the UI to a waiting state before any
        // server data arrives.
        super.onResume();

        prefs = AppPreferences.getInstance();
        coinsBalance = String.valueOf(prefs.getCoins());

        // Restores a target saved by a spin that did not finish, or -1 when none is waiting.
        lastWheelTry = prefs.sharedPreferences.getInt("Last_wheel_try", -1);

        coinsText.setText(coinsBalance + " " + getString(R.string.coins));
        // Spinning stays disabled until onCoinsLoaded or onSpinResult enables it from the returned
        // flag.
        spinButton.setEnabled(false);
        spinsCountText.setEnabled(false);

        // Everything below needs a connection; when offline the wheel gets no items, the reminder
        // scheduler is not created, and the spin controls get no listeners.
        if (checkConnectionWithShowMessage()) {

            balanceRequest = new ApiRequest(this);
            balanceRequest.listener = new DialogClickListener(this, 0);

            // The scheduler exists only after a connected resume, which is why updateReminder
            // checks it for null.
            reminderScheduler = new DailyReminder(this, 1231);


            // The checkbox is restored from the saved WheelReminder preference.
            checkBox.setChecked(AppPreferences.getInstance().getBoolean("WheelReminder"));

            // A screen opened from a notification marks that notification as read in preferences
            // and through NotificationMarker.
            if (getIntent().hasExtra("notific_id")) {
                final String id = getIntent().getStringExtra("notific_id");
                AppPreferences.getInstance().markNotificationRead(id);
                new NotificationMarker(this, id);
            }
            if (getIntent().hasExtra("from")) {
                fromScreen = getIntent().getStringExtra("from");

                if (fromScreen.equals("center")) {

                } else if (fromScreen.equals("push")) {

                } else {

                }
            }


            // --- Build the wheel items ---

            if (!wheelItems.isEmpty()) {
                // Cleared first because onResume runs on every return and would otherwise append
                // another ten slots.
                wheelItems.clear();
            }


            // Slot order from index 0: 4, 5, 10, 0.5, 0.01, Gift, Good luck, 1, 2, 3;
            // getRandomValue's weights refer to these indexes.
            LuckyItem lKitKat = new LuckyItem();
            lKitKat.topText = prizeFourCoins;
            lKitKat.icon = R.drawable.ic_w_4_coin;
            lKitKat.color = Color.parseColor("#b759a1");
            wheelItems.add(lKitKat);
            LuckyItem lLollipop = new LuckyItem();
            lLollipop.topText = prizeFiveCoins;
            lLollipop.icon = R.drawable.ic_w_5_coin;
            lLollipop.color = Color.parseColor("#745da4");
            wheelItems.add(lLollipop);
            LuckyItem lMarshmallow = new LuckyItem();
            lMarshmallow.topText = prizeTenCoins;
            lMarshmallow.icon = R.drawable.ic_w_6_coin;
            lMarshmallow.color = Color.parseColor("#5d6eb3");
            wheelItems.add(lMarshmallow);
            LuckyItem lNougat = new LuckyItem();
            lNougat.topText = prizeHalfCoin;
            lNougat.icon = R.drawable.ic_w_e_coin;
            lNougat.color = Color.parseColor("#027dc2");
            wheelItems.add(lNougat);

            LuckyItem lNougat6 = new LuckyItem();
            lNougat6.topText = prizeCentCoin;
            lNougat6.icon = R.drawable.ic_w_e_coin_1;
            lNougat6.color = Color.parseColor("#25a7e0");
            wheelItems.add(lNougat6);

            LuckyItem lNougat12 = new LuckyItem();
            lNougat12.topText = prizeGift;
            lNougat12.icon = R.drawable.ic_w_gift;
            lNougat12.color = Color.parseColor("#66c4af");
            wheelItems.add(lNougat12);


            LuckyItem lNougat13 = new LuckyItem();
            lNougat13.topText = prizeGoodLuck;
            lNougat13.icon = R.drawable.ic_w_good_luck;
            lNougat13.color = Color.parseColor("#c2d733");
            wheelItems.add(lNougat13);
            LuckyItem lFroyo = new LuckyItem();
            lFroyo.topText = prizeOneCoin;
            lFroyo.icon = R.drawable.ic_w_1_coin;
            lFroyo.color = Color.parseColor("#f6ca09");
            wheelItems.add(lFroyo);

            LuckyItem lFroyo8 = new LuckyItem();
            lFroyo8.topText = prizeTwoCoins;
            lFroyo8.icon = R.drawable.ic_w_2_coin;
            lFroyo8.color = Color.parseColor("#f69120");
            wheelItems.add(lFroyo8);

            LuckyItem lFroyo9 = new LuckyItem();
            lFroyo9.topText = prizeThreeCoins;
            lFroyo9.icon = R.drawable.ic_w_3_coin;
            lFroyo9.color = Color.parseColor("#ee6298");
            wheelItems.add(lFroyo9);

            wheelView.setData(wheelItems);
            wheelView.setRound(5);
            wheelView.setLuckyWheelTextColor(Color.parseColor("#ffffff"));
            spinButton.setOnClickListener(this);

            spinsCountText.setOnClickListener(this);
            // Touch is turned off, so the wheel turns only when a spin is requested through
            // handleAction.
            wheelView.setTouchEnabled(false);

            wheelView.setLuckyRoundItemSelectedListener(this);
        }
        // A new SpinManager is created on every resume, even offline; onDestroy cancels only the
        // one held at that time.
        spinHelper = new SpinManager(this, new CoinsLoadListener(this));


    }

    // --- Reminder ---

    public final void updateReminder() {
        checkBox.isChecked();

        if (reminderScheduler != null) {

            if (checkBox.isChecked()) {
                // Schedules the reminder 25 hours ahead, which is 90,000,000 ms.
                reminderScheduler.setReminder(DateUtils.HOUR_IN_MILLIS * 25);
            } else {
                reminderScheduler.cancelReminder();
            }

        }
        // Persist the reminder preference
        AppPreferences.getInstance().putBoolean(
                "WheelReminder",
                checkBox.isChecked()
        );
    }

    // --- Show the banner ad now ---

    public final void showAdNow() {

        // Routes through handleAction with code 4, which falls to the default branch and shows the
        // banner.
        pendingAction = 4;
        handleAction();
    }

    // --- Success callback from API: load balance ---

    public final void onCoinsLoaded(ApiResponse apiResponse) {

        // The response data is cast to CoinCenter; any other type throws ClassCastException here.
        CoinCenter coinCenter = (CoinCenter) apiResponse.data;

        // Only the exact value "0" disables spinning; null or any other value enables it.
        if (coinCenter.luckyWheelEnabled != null && coinCenter.luckyWheelEnabled.equals("0")) {
            spinButton.setEnabled(false);
                spinsCountText.setEnabled(false);
        } else {
            spinButton.setEnabled(true);
            spinsCountText.setEnabled(true);
        }

        totalSpins = coinCenter.maxLuckyWheelSpins;
        remainingSpins = coinCenter.availableSpins;

        maxVideos = coinCenter.luckyWheelMaxRewardedSpins;
        watchedVideos = coinCenter.gainedSpinsCount;
        // Extra spins are earned minus used; for example 3 gained and 1 used leave 2.
        extraSpins = coinCenter.gainedSpinsCount - coinCenter.gainedUsedSpins;

        coinsText.setText(coinCenter.coins + " " + getString(R.string.coins));
        updateSpinsText();

        updateWatchButton();
        // The counter is revealed only once real numbers are set.
        spinsCountText.setVisibility(View.VISIBLE);
    }

    // --- Success callback from API: spin result ---

    public final void onSpinResult(SpinResult spinResult) {


        // A null result is ignored; a status other than "1" shows the come-back-tomorrow dialog
        // and disables spinning.
        if (spinResult != null) {
            if (spinResult.status != null && spinResult.status.equals("1")) {

                // Each successful spin restarts the reminder so it fires 25 hours after the latest
                // spin, but only if the user enabled it.
                if (AppPreferences.getInstance().getBoolean("WheelReminder")) {
                    reminderScheduler.cancelReminder();
                    reminderScheduler.setReminder(DateUtils.HOUR_IN_MILLIS * 25);
                }


                // prizeType is dereferenced without a null check, so it must hold a value before a
                // successful result arrives.
                if (prizeType.equals("Balance")) {
                    String message = getString(R.string.you_won_) + " " + wonBalance + " " + getString(R.string.eruo_cred) + "\n\n " + getString(R.string.let_them_collect);
                    AppDialog myDialog = new AppDialog(this);

                    myDialog.headText = getString(R.string.coins_gift_title);
                    myDialog.mainText = message;
                    myDialog.yesText = getString(R.string.invite_friends);
                    myDialog.yesListener = new DialogClickListener(this, 7);
                    myDialog.topImageRes = R.drawable.giphy;
                    myDialog.noText = getString(R.string.cancel);
                    myDialog.noListener = new DialogClickListener(this, 8);
                    myDialog.show();
                } else if (prizeType.equals("Coins")) {
                    showGiftDialog(wonBalance);
                } else if (prizeType.equals("Number")) {
                    String number = spinResult.number;
                    // A Number prize with an empty or null number falls back to the coin dialog
                    // with coinsWon.
                    if (number != null && !number.isEmpty()) {
                        EventLogHelper.getInstance().wheelWinNumber();

                        String message = getString(R.string.you_won_) + number + "\n\n " +
                                getString(R.string.let_them_collect);
                        DialogClickListener listener = new DialogClickListener(this, 9);
                        AppDialog myDialog = new AppDialog(this);

                        myDialog.headText = getString(R.string.coins_gift_title);
                        myDialog.mainText = message;
                        myDialog.yesText = getString(R.string.invite_friends);
                        myDialog.topImageRes = R.drawable.giphy;
                        myDialog.yesListener = new DialogClickListener(this, 10);
                        myDialog.noText = getString(R.string.cancel);
                        myDialog.noListener = listener;
                        myDialog.show();
                    } else {
                        showGiftDialog(spinResult.coinsWon);
                    }
                } else if (prizeType.equals("No-Luck")) {

                    String message = getString(R.string.no_luck_msg);
                    AppDialog myDialog = new AppDialog(this);

                    myDialog.headText = message;
                    myDialog.mainText = "";
                    myDialog.buttonBackgroundRes = R.drawable.confirm_btn_bg_active;
                    myDialog.yesText = getString(R.string.tyr);
                    myDialog.topImageRes = R.drawable.sad_face;
                    myDialog.yesListener = new DialogClickListener(this, 11);

                    myDialog.show();


                }


                // The server balance replaces both the shown text and the locally stored coins.
                if (spinResult.balance != null) {
                    String balance = spinResult.balance;


                    coinsText.setText("" + balance + " " + getString(R.string.coins));
                    AppPreferences.getInstance().setCoins(balance);
                }

                luckyWheelEnabled = spinResult.wheelEnabled;

                // For example totalSpins 3 and usedSpins 2 leave remainingSpins 1.
                remainingSpins = totalSpins - spinResult.usedSpins;
                watchedVideos = spinResult.watchedVideos;
                extraSpins = spinResult.extraSpins;

                // Here only "1" enables spinning, so a null or missing flag disables it, unlike
                // onCoinsLoaded where only "0" disables.
                if (luckyWheelEnabled != null && luckyWheelEnabled.equals("1")) {
                    spinButton.setEnabled(true);
                    spinsCountText.setEnabled(true);
                } else {
                    spinButton.setEnabled(false);
                    spinsCountText.setEnabled(false);
                }

                updateSpinsText();
                updateWatchButton();
                // Clears the stored target so the next spin draws a new slot.
                lastWheelTry = -1;
                prefs.sharedPreferences.edit().putInt("Last_wheel_try", lastWheelTry).apply();

            } else {


                // On this failure path the stored target is kept, so a later spin goes to the same
                // slot.
                String message = getString(R.string.spin_combec_tomorw);
                AppDialog myDialog = new AppDialog(this);

                myDialog.headText = "";
                myDialog.mainText = message;
                myDialog.yesText = getString(R.string.ok);
                myDialog.topImageRes = R.drawable.sad_face;
                myDialog.yesListener = new DialogClickListener(this, 3);

                myDialog.show();

                spinButton.setEnabled(false);
                spinsCountText.setEnabled(false);

            }
        }

    }

    /**
     * Shows the coin prize dialog; the yes button always uses listener code 6, and the no button
     * uses 4, or 5 when the prize text is exactly "10".
     */
    public final void showGiftDialog(String prizeEuros) {

        String message = getString(R.string.coins_gift_msg) + " " + prizeEuros + " " + getString(R.string.coins) + "\n\n " + getString(R.string.let_them_collect);
        DialogClickListener listener = new DialogClickListener(this, 4);


        // The match is on the exact text, so "10.0" or " 10" still gets code 4.
        if (prizeEuros.equals("10")) {
            listener = new DialogClickListener(this, 5);
        }
        AppDialog myDialog = new AppDialog(this);

        myDialog.headText = getString(R.string.coins_gift_title);
        myDialog.mainText = message;
        myDialog.yesText = getString(R.string.invite_friends);
        myDialog.yesListener = new DialogClickListener(this, 6);
        myDialog.topImageRes = R.drawable.giphy;
        myDialog.noText = getString(R.string.cancel);
        myDialog.noListener = listener;
        myDialog.show();


    }

    public final void updateSpinsText() {

        // For example totalSpins 3, watchedVideos 2, remainingSpins 1 and extraSpins 1 give "2/5",
        // and the chance text shows 5.
        int maxSpins = totalSpins + watchedVideos;

        String spinsText = (remainingSpins + extraSpins) + "/" + maxSpins;

        spinsCountText.setText(spinsText);

        chanceText.setText(getString(R.string.you_have_chance_to_spin, String.valueOf(maxSpins)));
    }

}
