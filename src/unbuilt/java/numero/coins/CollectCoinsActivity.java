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

import events.AnalyticsEvent;

import com.applovin.impl.bw_2;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.n_2;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.google.android.gms.ads.AdView;
import com.vungle.ads.internal.network.k_2;

import spin.SpinManager;

import sharelink.LinkContentBuilder;

import sharedialog.LinkShareDialog;

import numero.api.ApiRequest;
import numero.api.ApiTask;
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
import coincenter.CollectCoinsTopBarListener;

import analytics.AnalyticsHelper;

import enums.EnumOrdinals;

import hashtag.HashtagBuilder;

import network.ApiResponse;

/**
 * Screen listing ways to earn coins: lucky wheel, daily check-in, Facebook share, surprise box and
 * invites. The data comes from a CoinCenter response.
 */
public class CollectCoinsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code used to start WheelActivity and to match its result in onActivityResult.
     */
    public final int WHEEL_REQUEST_CODE = 10101;//against wheel activity
    public int lastAction;
    public int pendingCount;
    public boolean isLoading;
    public TopActionBarFragment topActionBar;
    public TextView coinsValueText, luckyWheelRewardedText, dailyCheckInRewardedText, shareFbRewardedText, luckyBoxRewardedText, inviteRewardedText, adLabel;
    public ScrollView mainContainer;
    public AdView adView;
    public LinearLayout coinsCenterContainer, luckyWheelLayout, dailyCheckInLayout, shareFbLayout, inviteLayout, surpriseBoxLayout;
    public MessagePlaceHolderFragment placeHolder;
    public CoinCenter coinCenter;
    public ApiTask requestQueue;
    public com.facebook.internal.m_2 adManager;
    public SpinManager adCallback;
    public static final int DEFAULT_VALUE = 0;
    public CallbackManagerImpl callbackManager;
    /**
     * Reset to 2 each time shareOnFacebook starts.
     */
    public int shareState = 2;
    public boolean shareInProgress;
    public Handler handler;
    public LinkShareDialog shareDialog;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_coins);

        topActionBar = (TopActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        topActionBar.setTitle(getString(R.string.collect_more_coins));
        topActionBar.setOnBtnsClickListener(new CollectCoinsTopBarListener(this));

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
        appconfig.AppConfig.INSTANCE.getClass();
        inviteLayout.setOnClickListener(this);

        adView = (AdView) findViewById(R.id.adView);
        adLabel = findViewById(R.id.adLable);
        coinsValueText = findViewById(R.id.coins_value);
        refreshCoinsBalance();

        // The spin manager is taken from the ad manager's c field, so the manager must be built
        // before this line.
        this.adManager = new com.facebook.internal.m_2(this, new CollectCoinsEvents(this));
        this.adCallback = (SpinManager) adManager.c;


        //initialize ads
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new com.appodeal.ads.adapters.admobmediation.mrec.a_2(this, adRequest, 3));


        // The list stays hidden until bindCoinCenter receives a successful response.
        mainContainer.setVisibility(View.GONE);
        // Facebook sharing is set up only when a connection exists at creation. Otherwise
        // callbackManager and shareDialog stay null, and shareOnFacebook would fail inside its
        // catch.
        if (placeHolder.checkConnection()) {
            callbackManager = new CallbackManagerImpl();
            shareDialog = new LinkShareDialog(this);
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
            int requestCode = shareDialog.requestCode;
            com.facebook.share.internal.n_2 resultCallback = new com.facebook.share.internal.n_2(requestCode, shareCallback);
            int sdkState = sdkstate.SdkState.CURRENT;
            manager.a.put(requestCode, resultCallback);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // calling super method
        super.onActivityResult(requestCode, resultCode, data);

        // This runs before the wheel check so share dialog results reach the Facebook callback.
        if (callbackManager != null)
            callbackManager.onActivityResult(requestCode, resultCode, data);

        // The wheel returns its new enabled state as a string. A null data or coinCenter is caught
        // and ignored.
        if (requestCode == WHEEL_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    String wheelState = data.getStringExtra("lucky_wheel_enabled");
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
        // The wheel opens only after coin center data has loaded; until then, a tap does nothing.
        if (v == luckyWheelLayout) {
            if (this.coinCenter != null) {
                Intent intent = new Intent(this, WheelActivity.class);
                intent.putExtra("lucky_wheel_enabled", this.coinCenter.luckyWheelEnabled);
                startActivityForResult(intent, WHEEL_REQUEST_CODE);
            }
        } else if (v == dailyCheckInLayout) {
            openDailyCheckIn();
        } else if (v == shareFbLayout) {
            if (checkConnectionWithShowMessage()) {
                try {
                    showInterstitialAd();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (v == surpriseBoxLayout) {
            // Assumes coinCenter is loaded; a tap before the first response throws.
            Log.d("Surprise", "goToSurpriseBox: " + n_2.D(coinCenter.surpriseBoxState));

            // Ordinal 0 opens the surprise box. 1 shows a not-enough-coins message with the
            // required coins. 2 shows a come-back-tomorrow message. Messages are posted after 500
            // ms.
            switch (EnumOrdinals.ordinal(coinCenter.surpriseBoxState)) {
                case 0:
                    startActivity(new Intent(this, SurpriseBoxActivity.class));
                    break;
                case 1:
                    String msg = getString(R.string.you_need_more_coins);
                    String coins = coinCenter.surpriseBoxCoins;

                    new Handler().postDelayed(new k_2(16, this, msg, coins), 500);
                    break;
                case 2:
                    String msg2 = getString(R.string.come_back_tomorrow);
                    String coins2 = coinCenter.surpriseBoxCoins;
                    String insertMetadata = getString(R.string.come_back_tomorrow_msg, coins2);
                    new Handler().postDelayed(new k_2(16, this, msg2, insertMetadata), 500);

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
        // The executor is shut down so pending requests stop after the screen is gone.
        super.onDestroy();
        if (this.adManager != null) {
            this.adManager.o();
            if (this.handler != null) {
                this.handler.removeCallbacksAndMessages(null);
            }

        }
        if (requestQueue != null) {
            requestQueue.executor.shutdownNow();
        }
    }


    /**
     * The balance and offers reload on every resume, so results from child screens such as daily
     * check-in show up on return.
     */
    @Override
    public final void onResume() {
        super.onResume();
        refreshCoinsBalance();
        placeHolder.retryListener = new CollectCoinsLoadListener(this);
        loadOffers();
    }


    /**
     * Action 4 (Facebook share) is shown after an interstitial when one is ready. Otherwise it
     * runs at once. The ad view is hidden while the ad shows.
     */
    public final void showInterstitialAd() {
        lastAction = 4;
        try {
            com.facebook.internal.m_2 manager;
            appconfig.AppConfig.INSTANCE.getClass();
            manager = adManager;
            mediation.AdMediator currentMediator = ((mediation.AdMediator) manager.a);
            org.linphone.mediastream.Log.d("currentMediator ->"+currentMediator.toString());

            if (currentMediator.isAdReady()) {
                currentMediator.showAd();
                adView.setVisibility(View.GONE);

            } else {
                performAction(4);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Action codes: 1 wheel, 2 invite, 3 daily check-in, 4 Facebook share, 5 back to MainActivity
     * with a cleared task. Any other value only shows the banner again.
     */
    public final void performAction(int mLastAction) {
        if (mLastAction == 3) {
            openDailyCheckIn();
        } else if (mLastAction == 4) {
            shareOnFacebook();
        } else if (mLastAction == 2) {
            openInviteFriends();
        } else if (mLastAction == 1) {
            if (this.coinCenter != null) {
                Intent intent = new Intent(this, WheelActivity.class);
                intent.putExtra("lucky_wheel_enabled", this.coinCenter.luckyWheelEnabled);
                startActivityForResult(intent, WHEEL_REQUEST_CODE);
            }
        } else if (mLastAction == 5) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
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
        shareState = 2;
        if (this.coinCenter != null) {
            // A status of "0" shows a message instead of the share dialog. A null status throws.
            if (this.coinCenter.shareFacebookStatus.equals("0")) {
                showMessageDialog(getString(R.string.thank_you), getString(R.string.share_facebook_eror_msg));
            } else {
                ShareLinkContent shareLinkContent = null;
                boolean canShow;
                // The share proceeds if either the native dialog or its fallback can show link
                // content; if neither can, it silently does nothing.
                canShow = LinkShareDialog.canShow(ShareLinkContent.class);
                canShow = canShow || LinkShareDialog.canShowFallback(ShareLinkContent.class);
                if (canShow) {

                    AnalyticsHelper analyticsHelper = AnalyticsHelper.getInstance(this);
                    Bundle bundle = bw_2.r(analyticsHelper);
                    bundle.putString("clint_id", analyticsHelper.clientId);
                    bundle.putString("real_number", analyticsHelper.realNumber);
                    AnalyticsHelper.logEvent(bundle, AnalyticsEvent.SHARE_FACEBOOK);

                    Uri shareLinkUri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.app");

                    LinkContentBuilder linkContent2 = new LinkContentBuilder();
                    linkContent2.contentUrl = shareLinkUri;
                    linkContent2.quote = "I love this app!\uD83D\uDE0D  \nI can own a free USA number, \nand register in social media,\n make cheap calls, roam free anywhere,\n make private calls and much more! \nCheck it out!\uD83E\uDD29";
                    HashtagBuilder builder = new HashtagBuilder(0);
                    builder.hashtag = "#ExampleApp";
                    linkContent2.shareHashtag = new ShareHashtag(builder);
                    shareLinkContent = new ShareLinkContent(linkContent2);
                    try {
                        shareDialog.show(shareLinkContent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    /**
     * Hides the list and shows loading when a connection exists. Without one, the placeholder
     * handles the offline state.
     */
    public final void loadOffers() {
        coinsCenterContainer.setVisibility(View.GONE);
        if (placeHolder.checkConnection()) {
            placeHolder.showLoading();

            ApiRequest apiRequest = new ApiRequest(this);
            apiRequest.callback = new CollectCoinsLoadListener(this);
        }
    }

    /**
     * updateCoinsText runs before coinsCount is reparsed, so the label shows the previous count;
     * the stored string is written back unchanged.
     */
    public final void refreshCoinsBalance() {
        String coinsValue = String.valueOf(AppPreferences.getInstance().getCoins());
        updateCoinsText(coinsValue);
        try {
            coinsCount = Integer.parseInt(coinsValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (coinsCount > 0) {
            AnalyticsHelper analyticsHelper = AnalyticsHelper.getInstance(this);
            analyticsHelper.logHasCoins();
        }
    }

    public final void openDailyCheckIn() {
        if (this.coinCenter != null) {
            Intent dailyCheckInIntent = new Intent(CollectCoinsActivity.this, DailyCheckIn.class);
            dailyCheckInIntent.putExtra("user_coins", String.valueOf(coinsCount));
            dailyCheckInIntent.putExtra("isCheckedInToday", this.coinCenter.isCheckedInToday);
            dailyCheckInIntent.putExtra("daily_checkin_reward", this.coinCenter.dailyCheckinReward);
            startActivity(dailyCheckInIntent,
                    ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.fadein, R.anim.fadeout)
                            .toBundle());
        }
    }

    /**
     * An unloaded coinCenter throws inside the try and nothing opens.
     */
    public final void openInviteFriends() {
        try {
            Intent inviteIntent = new Intent(CollectCoinsActivity.this, InviteFriends.class);
            inviteIntent.putExtra("palce_from", "coin_center");
            inviteIntent.putExtra("collected_coinsa", this.coinCenter.collectedInviteCoins);
            startActivity(inviteIntent,
                    ActivityOptions.makeCustomAnimation(this, R.anim.fadein, R.anim.fadeout)
                            .toBundle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int coinsCount = 0;

    /**
     * A failed response shows its message in the placeholder. On success, any binding error is
     * caught, so the views stay partly filled.
     */
    public final void bindCoinCenter(ApiResponse response) {
        if (response.isSuccess()) {
            try {
                mainContainer.setVisibility(View.VISIBLE);
                this.coinCenter = (CoinCenter) response.data;

                //apply current mediator
                String mediator = coinCenter.currentMediator;
                AppPreferences.getInstance().putString("currentMediator", mediator);

                topActionBar.notificationBadge(this.coinCenter.notificationCount);
                String coins = this.coinCenter.coins;
                try {
                    int currentCoins = Integer.parseInt(coinCenter.coins);
                    AnalyticsHelper.getInstance(this).logCollectedCoins(currentCoins);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                updateCoinsText(coins);

                dailyCheckInRewardedText.setText(this.coinCenter.dailyCheckinReward);
                shareFbRewardedText.setText(this.coinCenter.shareFacebookReward);

                //Rewarded visuals of (Invite friend)
                String textValue = getString(R.string.collected_s);
                String coinsNum = this.coinCenter.collectedInviteCoins;

                String text2 = "" + textValue + " " + coinsNum + " ";

                SpannableString word = new SpannableString(text2);
                // The bold, enlarged span covers just the number. Example: "Collected" (9
                // characters) gives start 10, and "25" gives end 12.
                int start = textValue.length() + 1;
                int end = start + coinsNum.length();
                try {
                    // Invite coins of 20 or more are logged on every successful load, not once.
                    if (Integer.parseInt(coinsNum) >= 20) {
                        AnalyticsHelper analyticsHelper = AnalyticsHelper.getInstance(this);
                        AnalyticsEvent key = AnalyticsEvent.INVITE_COINS_COLLECTED;
                        analyticsHelper.getClass();
                        Bundle b = new Bundle();
                        b.putString("clint_id", analyticsHelper.clientId);
                        b.putString("real_number", analyticsHelper.realNumber);
                        AnalyticsHelper.logEvent(b, key);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    // The spans are applied to word, but text2 is what gets shown below, so the
                    // styling does not appear.
                    word.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    word.setSpan(new RelativeSizeSpan(1.33f), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                luckyBoxRewardedText.setText(this.coinCenter.surpriseBoxCoins + "+");

                inviteRewardedText.setText(text2);
                String maxWheelCoins = "" + coinCenter.maxLuckyWheelCoins;
                org.linphone.mediastream.Log.d("baseResponse  maxLuckyWheelCoins =>"+ maxWheelCoins);
                luckyWheelRewardedText.setText(maxWheelCoins + "+");

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            placeHolder.showMessage(0, response.getMessage());
        }
    }

    /**
     * Writes mCoins to preferences as the stored balance, but displays coinsCount. A value of
     * "200" schedules a task after 2 seconds (2000 ms).
     */
    public final void updateCoinsText(String mCoins) {
        try {
            if (mCoins.equals("200")) {
                Handler handler2 = new Handler();
                handler2.postDelayed(new io.bidmachine.media3.exoplayer.mediacodec.h_2(this, 18), 2000);
            }
            String sCoin = getString(R.string.s_coins, String.valueOf(coinsCount));
            coinsValueText.setText(sCoin);
            AppPreferences preferences = AppPreferences.getInstance();
            preferences.setCoins(mCoins);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

}
