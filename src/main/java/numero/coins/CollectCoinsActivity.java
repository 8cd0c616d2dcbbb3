/*
 * Runs a coin-earning screen. It shows the stored coin balance and, when the device is online,
 * requests coin-center data and fills the reward labels for the wheel, daily check-in, sharing,
 * surprise box and invites. onCreate wires the views, and builds the share dialog and its callback
 * manager only when a connection exists. Each onResume refreshes the balance and starts a new
 * request through loadOffers, and bindCoinCenter turns a response into coinCenter and the labels.
 * Taps route through onClick, and performAction maps integer action codes 1 to 5 onto the same
 * destinations. Both balance paths end in updateCoinsText, which writes the parsed balance to the
 * label and to preferences.
 */
package numero.coins;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

import numero.ads.AdsUtils;
import numero.ads.Mediator;
import numero.api.ApiRequest;
import numero.api.ApiRequest2;
import numero.base.BaseActivity;
import numero.bean.coins.CoinCenter;
import numero.coins.invite.InviteFriends;
import numero.coins.surprisebox.SurpriseBoxActivity;
import numero.util.AppPreferences;
import numero.util.MessagePlaceHolderFragment;
import numero.virtualmobile.MainActivity;

import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

import coincenter.CollectCoinsEvents;
import coincenter.CollectCoinsLoadListener;
import coinslanding.TopBarClickListener;

import com.zensavan.common.utils.tracking.EventLogHelper;

import model.ApiResponse;

public class CollectCoinsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the wheel screen; onActivityResult reads the wheel's enabled flag back only
     * for results carrying this code.
     */
    public final int WHEEL_REQUEST_CODE = 10101;//against wheel activity
    /**
     * Action code recorded before an interstitial is tried; it uses the same codes as
     * performAction, where 4 is the share.
     */
    public int lastAction;
    public int pendingCount;
    public boolean isLoading;
    public TopActionBarFragment topActionBar;
    public TextView coinsValueText, luckyWheelRewardedText, dailyCheckInRewardedText, shareFbRewardedText, luckyBoxRewardedText, inviteRewardedText, adLabel;
    public ScrollView mainContainer;
    public AdView adView;
    public LinearLayout coinsCenterContainer, luckyWheelLayout, dailyCheckInLayout, shareFbLayout, inviteLayout, surpriseBoxLayout;
    public MessagePlaceHolderFragment placeHolder;
    /**
     * Data from the last successful response. It is null until bindCoinCenter runs, so the wheel,
     * check-in and invite actions do nothing useful before then.
     */
    public CoinCenter coinCenter;
    public ApiRequest2 requestQueue;
    public AdsUtils adManager;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Created only when onCreate finds a connection, which is why onActivityResult checks it for
     * null before forwarding results.
     */
    public CallbackManagerImpl callbackManager;
    public int shareState = 2;
    public boolean shareInProgress;
    public Handler handler;
    public ShareDialog shareDialog;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_coins);

        topActionBar = (TopActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        topActionBar.setTitle(getString(R.string.collect_more_coins));
        topActionBar.setOnBtnsClickListener(new TopBarClickListener(this));

        luckyWheelLayout = findViewById(R.id.lucky_wheel);
        luckyWheelRewardedText = findViewById(R.id.lucky_wheel_rewarded);
        luckyWheelLayout.setOnClickListener(this);

        coinsCenterContainer = findViewById(R.id.coins_center_container);

        placeHolder = (MessagePlaceHolderFragment) getSupportFragmentManager().findFragmentById(R.id.no_data_fragment);

        mainContainer = findViewById(R.id.main_container);

        dailyCheckInLayout = findViewById(R.id.lin_daily_checkin);
        dailyCheckInRewardedText = findViewById(R.id.lin_daily_checkin_rewarded);
        dailyCheckInLayout.setOnClickListener(this);

        shareFbLayout = findViewById(R.id.lin_Share_fb);
        shareFbRewardedText = findViewById(R.id.lin_Share_fb_rewarded);
        shareFbLayout.setOnClickListener(this);


        surpriseBoxLayout = findViewById(R.id.lin_surp_box);
        surpriseBoxLayout.setOnClickListener(this);
        luckyBoxRewardedText = findViewById(R.id.lucky_box_rewarded);
        inviteRewardedText = findViewById(R.id.lin_invite_rewarded);

        inviteLayout = findViewById(R.id.lin_invite);
        inviteLayout.setOnClickListener(this);

        adView = (AdView) findViewById(R.id.adView);
        adLabel = findViewById(R.id.adLable);
        coinsValueText = findViewById(R.id.coins_value);
        // Shows the stored balance before any network data arrives; coinsValueText must already be
        // bound, since updateCoinsText writes to it.
        refreshCoinsBalance();

        // The ad manager hears its interstitial's close through the screen's events.
        this.adManager = new AdsUtils(this, new CollectCoinsEvents(this));


        //initialize ads
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {});


        // The main content stays hidden until a successful response makes bindCoinCenter show it.
        mainContainer.setVisibility(View.GONE);
        // Offline at creation, the share dialog and callback manager are never built, so
        // shareDialog stays null for the life of this screen.
        if (placeHolder.hasInternetConnection()) {
            callbackManager = new CallbackManagerImpl();
            shareDialog = new ShareDialog(this);
            CollectCoinsEvents shareCallback = new CollectCoinsEvents(this);
            CallbackManagerImpl manager = callbackManager;
            boolean isImpl = manager instanceof CallbackManagerImpl;
            if (!isImpl) {
                throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
            }
            if (!isImpl) {
                throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
            }
            // register the share result callback under the dialog's request code
            shareDialog.registerCallback(manager, shareCallback);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // calling super method
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is forwarded first so the share dialog's registered callback sees its own
        // request code; the wheel check below is independent of it.
        if (callbackManager != null)
            callbackManager.onActivityResult(requestCode, resultCode, data);

        if (requestCode == WHEEL_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // A null data intent or a null coinCenter throws inside this try and is only
                // logged, leaving the wheel flag unchanged.
                try {
                    String wheelState = data.getStringExtra("lucky_wheel_enabled");
                    // A missing extra keeps the previous flag.
                    if (wheelState != null) {
                        coinCenter.luckyWheelEnabled = wheelState;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the fields bound in onCreate; a view matching none
        // of them is ignored.
        if (v == luckyWheelLayout) {
            // Before the first successful load coinCenter is null and the tap does nothing.
            if (this.coinCenter != null) {
                Intent intent = new Intent(this, WheelActivity.class);
                intent.putExtra("lucky_wheel_enabled", this.coinCenter.luckyWheelEnabled);
                startActivityForResult(intent, WHEEL_REQUEST_CODE);
            }
        } else if (v == dailyCheckInLayout) {
            openDailyCheckIn();
        } else if (v == shareFbLayout) {
            // Sharing starts only when checkConnectionWithShowMessage returns true, and then
            // always goes through showInterstitialAd rather than straight to the share dialog.
            if (checkConnectionWithShowMessage()) {
                try {
                    showInterstitialAd();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (v == surpriseBoxLayout) {
            Log.d("Surprise", "goToSurpriseBox: " + coinCenter.surpriseBoxStatus.name());

            // Dispatch is by the status enum's declaration position. Position 0 opens the surprise
            // box screen, and 1 shows the more-coins message with the target. Position 2 shows the
            // come-back message with the target formatted into it, and any other position does
            // nothing.
            switch (coinCenter.surpriseBoxStatus.ordinal()) {
                case 0:
                    startActivity(new Intent(this, SurpriseBoxActivity.class));
                    break;
                case 1:
                    String msg = getString(R.string.you_need_more_coins);
                    String coins = coinCenter.surpriseBoxTarget;

                    // The dialog appears half a second (500 ms) after the tap, posted on a new
                    // Handler each time.
                    new Handler().postDelayed(() -> showMessageDialog(msg, coins), 500);
                    break;
                case 2:
                    String msg2 = getString(R.string.come_back_tomorrow);
                    String coins2 = coinCenter.surpriseBoxTarget;
                    String insertMetadata = getString(R.string.come_back_tomorrow_msg, coins2);
                    new Handler().postDelayed(() -> showMessageDialog(msg2, insertMetadata), 500);

                    break;
            }

        } else if (v == inviteLayout) {
            if (checkConnectionWithShowMessage()) {
                openInviteFriends();
            }
        }
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.adManager != null) {
            this.adManager.onDestroy();
            if (this.handler != null) {
                this.handler.removeCallbacksAndMessages(null);
            }

        }
        // Set only once loadOffers has run while online, hence the null check.
        if (requestQueue != null) {
            requestQueue.executor.shutdownNow();
        }
    }


    @Override
    public final void onResume() {
        super.onResume();
        // Each resume re-reads the stored balance and starts a fresh request, so coins changed on
        // another screen show up when this one returns.
        refreshCoinsBalance();
        // The placeholder's helper is replaced with a new listener on every resume, before
        // loadOffers runs.
        placeHolder.helper = new CollectCoinsLoadListener(this);
        loadOffers();
    }


    public final void showInterstitialAd() {
        // Recorded before the ad attempt, with the same code that performAction(4) uses for the
        // share.
        lastAction = 4;
        try {
            AdsUtils manager;
            manager = adManager;
            Mediator currentMediator = manager.getCurrentMediator();
            // A null mediator throws here; the catch logs it and neither the ad nor the share
            // runs.
            org.linphone.mediastream.Log.d("currentMediator ->"+currentMediator.toString());

            // With an interstitial ready, it is shown, the banner is hidden and the share does not
            // start here. With none ready, the share starts at once through performAction(4).
            if (currentMediator.isInterstitialLoaded()) {
                currentMediator.showInterstitial();
                adView.setVisibility(View.GONE);

            } else {
                performAction(4);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Maps an action code to a destination: 1 wheel, 2 invite friends, 3 daily check-in, 4 share
     * and 5 main screen. Any other code, such as 0, only makes the banner visible again.
     */
    public final void performAction(int mLastAction) {
        if (mLastAction == 3) {
            openDailyCheckIn();
        } else if (mLastAction == 4) {
            shareOnFacebook();
        } else if (mLastAction == 2) {
            openInviteFriends();
        } else if (mLastAction == 1) {
            // Same as the wheel tap in onClick: nothing happens until coinCenter is loaded.
            if (this.coinCenter != null) {
                Intent intent = new Intent(this, WheelActivity.class);
                intent.putExtra("lucky_wheel_enabled", this.coinCenter.luckyWheelEnabled);
                startActivityForResult(intent, WHEEL_REQUEST_CODE);
            }
        } else if (mLastAction == 5) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // New-task together with clear-task starts the main screen as the only activity in a
            // fresh task, so this screen is dropped as well.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent,
                    ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.fadein, R.anim.fadeout)
                            .toBundle());
        } else {

            try {
                adView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public final void shareOnFacebook() {
        // Reset on every share attempt, whatever the outcome below.
        shareState = 2;
        if (this.coinCenter != null) {
            // The string "0" blocks sharing and shows a thank-you message instead of the dialog.
            if (this.coinCenter.fbCanShare.equals("0")) {
                showMessageDialog(getString(R.string.thank_you), getString(R.string.share_facebook_eror_msg));
            } else {
                ShareLinkContent shareLinkContent = null;
                boolean canShow;
                canShow = ShareDialog.canShow(ShareLinkContent.class);
                // When the platform reports that link content cannot be shown, nothing happens and
                // no event is logged.
                if (canShow) {

                    // The event is logged as the dialog is about to open, before any share result
                    // is known.
                    EventLogHelper.getInstance().FacebookShareInCoinCentre();

                    Uri shareLinkUri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.app");

                    ShareLinkContent.Builder linkContent2 = new ShareLinkContent.Builder();
                    linkContent2.setContentUrl(shareLinkUri);
                    linkContent2.setQuote("I love this app!\uD83D\uDE0D  \nI can own a free USA number, \nand register in social media,\n make cheap calls, roam free anywhere,\n make private calls and much more! \nCheck it out!\uD83E\uDD29");
                    ShareHashtag.Builder builder = new ShareHashtag.Builder();
                    builder.setHashtag("#ExampleApp");
                    linkContent2.setShareHashtag(builder.build());
                    shareLinkContent = linkContent2.build();
                    // Exceptions from show are logged and swallowed, including the null
                    // shareDialog left when onCreate found no connection.
                    try {
                        shareDialog.show(shareLinkContent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    public final void loadOffers() {
        // The container is hidden at the start of each load.
        coinsCenterContainer.setVisibility(View.GONE);
        // Offline, no request is made and the placeholder is left as it is, so the main content
        // stays hidden.
        if (placeHolder.hasInternetConnection()) {
            placeHolder.showLoading();

            // Held so that onDestroy stops it: a late answer then reaches no gone screen.
            ApiRequest apiRequest = new ApiRequest(this);
            // The field is typed ApiRequest2, so ApiRequest must be assignable to it; each load
            // replaces the previous reference.
            requestQueue = apiRequest;
            apiRequest.callback = new CollectCoinsLoadListener(this);
        }
    }

    /**
     * Shows the stored balance; the stored string is written back unchanged.
     */
    public final void refreshCoinsBalance() {
        String coinsValue = String.valueOf(AppPreferences.getInstance().getCoins());
        updateCoinsText(coinsValue);
        // The value is parsed a second time even though updateCoinsText already set coinsCount. If
        // parsing fails, both leave coinsCount at its previous value, which is 0 on first run.
        try {
            coinsCount = Integer.parseInt(coinsValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The collect-coins event is logged on every refresh with a positive balance, which
        // includes each onCreate and onResume.
        if (coinsCount > 0) {
            EventLogHelper.getInstance().collectCoins();
        }
    }

    public final void openDailyCheckIn() {
        // The loaded coinCenter supplies the checked-in flag and the reward, so nothing opens
        // before the first successful response.
        if (this.coinCenter != null) {
            Intent dailyCheckInIntent = new Intent(CollectCoinsActivity.this, DailyCheckIn.class);
            // The balance is sent from coinsCount as a string, so 150 becomes "150".
            dailyCheckInIntent.putExtra("user_coins", String.valueOf(coinsCount));
            dailyCheckInIntent.putExtra("isCheckedInToday", this.coinCenter.todayCheckedIn);
            dailyCheckInIntent.putExtra("daily_checkin_reward", this.coinCenter.dailyCheckinReward);
            startActivity(dailyCheckInIntent,
                    ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.fadein, R.anim.fadeout)
                            .toBundle());
        }
    }

    public final void openInviteFriends() {
        try {
            // A null coinCenter throws when reading the invite count; the catch logs it and no
            // screen opens.
            Intent inviteIntent = new Intent(CollectCoinsActivity.this, InviteFriends.class);
            inviteIntent.putExtra("palce_from", "coin_center");
            inviteIntent.putExtra("collected_coinsa", this.coinCenter.coinsFromInvitation);
            startActivity(inviteIntent,
                    ActivityOptions.makeCustomAnimation(this, R.anim.fadein, R.anim.fadeout)
                            .toBundle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Last parsed balance, written by updateCoinsText and refreshCoinsBalance and read by
     * openDailyCheckIn; it stays 0 until a parse succeeds.
     */
    public int coinsCount = 0;

    public final void bindCoinCenter(ApiResponse response) {
        // On failure the response message goes to the placeholder and the main content stays
        // hidden.
        if (response.isSuccess()) {
            try {
                // The screen is shown before any field is read, so a failure later in this try
                // leaves it visible with only the labels set so far.
                mainContainer.setVisibility(View.VISIBLE);
                this.coinCenter = (CoinCenter) response.data;

                //apply current mediator
                String mediator = coinCenter.androidMediator;
                AppPreferences.getInstance().putString("currentMediator", mediator);

                topActionBar.notificationBadge(this.coinCenter.unreadNotificationsCount);
                String coins = this.coinCenter.coins;
                try {
                    // A non-numeric coins value skips only the analytics event; updateCoinsText
                    // below then fails the same parse and leaves label and preferences unchanged.
                    int currentCoins = Integer.parseInt(coinCenter.coins);
                    EventLogHelper.getInstance().collectedCoins(currentCoins);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                updateCoinsText(coins);

                dailyCheckInRewardedText.setText(this.coinCenter.dailyCheckinReward);
                shareFbRewardedText.setText(this.coinCenter.fbShareReward);

                //Rewarded visuals of (Invite friend)
                String textValue = getString(R.string.collected_s);
                String coinsNum = this.coinCenter.coinsFromInvitation;

                // Made of the label, a space, the count and a trailing space.
                String text2 = "" + textValue + " " + coinsNum + " ";

                SpannableString word = new SpannableString(text2);
                // The span bounds cover just the count: with a 9-character label and coinsNum
                // "25", start is 10 and end is 12, spanning the two digits.
                int start = textValue.length() + 1;
                int end = start + coinsNum.length();
                try {
                    // Invitation counts of 20 or more log an event; "19" or a non-numeric value
                    // does not.
                    if (Integer.parseInt(coinsNum) >= 20) {
                        EventLogHelper.getInstance().coinsFromInvitation();
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    word.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    word.setSpan(new RelativeSizeSpan(1.33f), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Targets get a trailing plus sign, so "500" shows as "500+".
                luckyBoxRewardedText.setText(this.coinCenter.surpriseBoxTarget + "+");

                inviteRewardedText.setText(text2);
                String maxWheelCoins = "" + coinCenter.maxLuckyWheelCoins;
                org.linphone.mediastream.Log.d("baseResponse  maxLuckyWheelCoins =>"+ maxWheelCoins);
                luckyWheelRewardedText.setText(maxWheelCoins + "+");

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            placeHolder.showImageAndText(0, response.getMessage());
        }
    }

    /**
     * Writes mCoins to preferences as the stored balance and displays it. A value of "200"
     * schedules a task after 2 seconds (2000 ms).
     */
    public final void updateCoinsText(String mCoins) {
        // Parsing comes first, so a non-numeric value such as "abc" throws before the label or
        // preferences change, and both keep their old values.
        try {
            coinsCount = Integer.parseInt(mCoins);
            // The raw text is compared, not the parsed number. "0200" parses to 200 and is shown
            // but schedules nothing; only exactly "200" does.
            if (mCoins.equals("200")) {
                Handler handler2 = new Handler();
                // At 200 coins the app's review prompt shows two seconds later.
                handler2.postDelayed(() -> showReviewDialog(null), 2000);
            }
            String sCoin = getString(R.string.s_coins, String.valueOf(coinsCount));
            coinsValueText.setText(sCoin);
            AppPreferences preferences = AppPreferences.getInstance();
            // The given string is stored, not coinsCount, so "0200" is saved as "0200".
            preferences.setCoins(mCoins);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

}
