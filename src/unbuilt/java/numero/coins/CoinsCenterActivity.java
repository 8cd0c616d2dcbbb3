/*
 * Hosts a coins center with an action tab and an offers tab, which swap fragments in one
 * container, alongside a coin balance label and a banner ad. onCreate reads the stored balance and
 * picks the starting tab from the launch intent. onResume builds a new ad manager, loads the
 * banner and hands the manager to the action fragment when that fragment is added.
 * handleCoinCenterResponse applies server data: the mediator, the notification badge, the balance
 * and a once-only gift dialog. onNewIntent can start the action fragment's video from an incoming
 * intent, and the back key either returns to the main screen or finishes.
 */
package numero.coins;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdView;

import io.bidmachine.media3.exoplayer.mediacodec.h_2;

import java.util.Objects;

import numero.base.BaseActivity;
import numero.bean.coins.CoinCenter;
import numero.util.AppPreferences;
import numero.virtualmobile.MainActivity;

import org.linphone.LinphonePreferences;
import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

import coincenter.ActionFragment;
import coincenter.CoinsCenterCallback;
import coincenter.CoinsCenterEvents;
import coincenter.CoinsCenterTopBarListener;
import coincenter.OffersFragment;

import analytics.AnalyticsHelper;

import gift.GiftDialog;

import network.ApiResponse;

public class CoinsCenterActivity extends BaseActivity {
    public TabBarCoins tabBar;
    public FrameLayout contentContainer;
    public ActionFragment actionFragment;
    public OffersFragment offerFragment;
    /**
     * Balance shown by updateCoinsText, which displays this field rather than its argument, so the
     * field must be set before each call.
     */
    public int coins;
    public TopActionBarFragment topActionBar;
    public TextView coinsText, adLabel;
    public AdView adView;
    public LinearLayout coinsCenterContainer;
    public Handler handler;
    /**
     * Replaced with a new instance on every onResume and passed on to the action fragment there.
     */
    public com.facebook.internal.m_2 adManager;
    public static final int DEFAULT_VALUE = 0;
    public CoinCenter coinCenter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_number_center);

        topActionBar = (TopActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        // The top bar and the tab bar are looked up by fragment id, and each block is skipped when
        // its lookup finds nothing.
        if (topActionBar != null) {
            topActionBar.setTitle(R.string.free_coins_center);
            topActionBar.showSecondBtnn(R.drawable.ic_about_coins);
            topActionBar.showNotificationBtn();
            topActionBar.setOnBtnsClickListener(new CoinsCenterTopBarListener(this));
        }

        tabBar = (TabBarCoins) getSupportFragmentManager().findFragmentById(R.id.tabBar);
        if (tabBar != null) {
            tabBar.actionLabel.setText(R.string.action);
            tabBar.offerLabel.setText(R.string.offers);
            tabBar.tabListener = new CoinsCenterEvents(this);
        }

        contentContainer = findViewById(R.id.container);
        coinsCenterContainer = findViewById(R.id.coins_center_container);
        coinsText = findViewById(R.id.txt3);
        adView = findViewById(R.id.adView);
        adLabel = findViewById(R.id.adLable);

        // A non-numeric stored value leaves coins at 0, so the label shows 0 and no has-coins
        // event is logged.
        String coinsValue = String.valueOf(AppPreferences.getInstance().getCoins());
        try {
            coins = Integer.parseInt(coinsValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateCoinsText(coinsValue);
        if (coins > 0) {
            AnalyticsHelper analyticsHelper = AnalyticsHelper.getInstance(this);
            analyticsHelper.logHasCoins();
        }

        // The mere presence of "Coins_offers" selects the offers tab, whatever its value; without
        // a tab bar no fragment is shown at all.
        if (getIntent().hasExtra("Coins_offers")) {
            if (tabBar != null) {
                tabBar.selectOfferTab();
                showOfferFragment();
            }
        } else {
            if (tabBar != null) {
                tabBar.selectActionTab();
                showActionFragment();
            }
        }

        if (getIntent().hasExtra("notificationCount")) {
            int notificationCount = getIntent().getIntExtra("notificationCount", 0);
            topActionBar.notificationBadge(notificationCount);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results are ignored here.
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the value "GoToWatchVideo" of the "ConisCenter_Action" extra acts here; any other
        // value is ignored.
        if (intent != null && intent.hasExtra("ConisCenter_Action")) {
            if ("GoToWatchVideo".equals(intent.getStringExtra("ConisCenter_Action"))) {
                // The flag is written into the intent and read back from its extras below, so that
                // check sees true whenever this branch runs.
                intent.putExtra("watch_video", true);
                if (!isDestroyed()) {
                    ActionFragment fragmentAction = actionFragment;
                    if (fragmentAction != null) {
                        Bundle bundle = intent.getExtras();
                        Objects.requireNonNull(bundle);
                        // When checkConnectionWithShowMessage returns false, the button stays
                        // enabled and no video starts.
                        if (bundle.getBoolean("watch_video") && fragmentAction.checkConnectionWithShowMessage()) {
                            fragmentAction.watchVideoButton.setEnabled(false);
                            try {
                                // watchVideo runs only while the fragment is both added and not
                                // detached; its exceptions are logged.
                                if (!fragmentAction.isDetached() && fragmentAction.isAdded()) {
                                    fragmentAction.watchVideo(false);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        org.linphone.mediastream.Log.d("onresume", "coinsss");
        org.linphone.mediastream.Log.d("admob ==> initMobileAds");
        // A new manager is built on every resume; onDestroy and onBackPressed act on whichever one
        // was built last.
        this.adManager = new com.facebook.internal.m_2(this, new CoinsCenterEvents(this));
        //initialize ads
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new com.appodeal.ads.adapters.admobmediation.mrec.a_2(this, adRequest, 2));

        Fragment actionFragment = this.actionFragment;
        // Only an added action fragment receives the manager and the ready call.
        if (actionFragment != null && actionFragment.isAdded()) {
            ActionFragment myFragm = this.actionFragment;
            com.facebook.internal.m_2 adManager = this.adManager;
            if (adManager != null) {
                myFragm.adManager = adManager;
                org.linphone.mediastream.Log.d("admob onResume 1111");
                myFragm.onAdManagerReady();
            }
        }
        LinphonePreferences.instance().setAccountEnabled2(0, false);

    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        // Handler callbacks are cleared only when an ad manager exists, because that check is
        // nested inside this one.
        if (this.adManager != null) {
            this.adManager.o();
            if (this.handler != null) {
                this.handler.removeCallbacksAndMessages(null);
            }

        }
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        if (this.adManager != null) {
            this.adManager.o();
        }
        // Without the "normal_back" extra, back restarts the main screen in a fresh, cleared task
        // and returns without calling finish.
        if (getIntent() == null || !getIntent().hasExtra("normal_back")) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent, ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.fadein, R.anim.fadeout).toBundle());
            return;
        }
        // With the extra present, true, which is also the default when the value is not a boolean,
        // finishes the screen. False leaves it open, so back does nothing.
        if (getIntent().getBooleanExtra("normal_back", true)) {
            finish();
        }
    }


    public final void showActionFragment() {

        Fragment actionFragment = getSupportFragmentManager().findFragmentByTag("actionFragment");
        this.actionFragment = new ActionFragment();
        actionFragment = this.actionFragment;
        boolean removeActionFragment = false;
        ActionFragment myFragm = ((ActionFragment) actionFragment);
        // The reload listener gets mode 1 and the navigation listener mode 2; the offers tab's
        // reload listener uses mode 0.
        myFragm.reloadListener = new CoinsCenterCallback(this,1);
        myFragm.navigationListener = new CoinsCenterCallback(this,2);

        // No fragment switch is attempted once the activity is destroyed.
        if (!this.isDestroyed()) {
            switchContent(this.actionFragment, "actionFragment", this.contentContainer.getId(), removeActionFragment);
        }
    }

    public final void showOfferFragment() {
        boolean removeOfferFragment = true;
        // The flag is always true, so any fragment tagged "offerFragment" is removed in its own
        // commit before the new one is switched in.
        if (removeOfferFragment) {
            FragmentManager fMan = getSupportFragmentManager();
            Fragment tmpFragment = fMan.findFragmentByTag("offerFragment");
            if (tmpFragment != null) {
                FragmentTransaction fTran = fMan.beginTransaction();
                fTran.remove(tmpFragment).commit();
            }
        }
        this.offerFragment = new OffersFragment();

        this.offerFragment.reloadListener = new CoinsCenterCallback(this,0);

        if (!this.isDestroyed()) {
            switchContent(this.offerFragment, "offerFragment", this.contentContainer.getId(), removeOfferFragment);
        }
    }

    public final void handleCoinCenterResponse(ApiResponse response) {
        // A failed response changes nothing on this screen.
        if (response.isSuccess()) {
            coinsCenterContainer.setVisibility(View.VISIBLE);
            coinCenter = (CoinCenter) response.data;

            //apply current mediator
            String mediator = coinCenter.currentMediator;
            AppPreferences.getInstance().putString("currentMediator", mediator);


            topActionBar.notificationBadge(coinCenter.notificationCount);
            // A non-numeric coins string keeps the old balance and skips the analytics log; the
            // label is still updated below.
            try {
                int currentCoins = Integer.parseInt(coinCenter.coins);
                // coins is assigned before updateCoinsText displays the field, so a parse failure
                // leaves the old balance on the label.
                coins = currentCoins;
                org.linphone.mediastream.Log.d("Collected coins", "handleCoinCenterResponse: " + currentCoins);
                AnalyticsHelper.getInstance(this).logCollectedCoins(currentCoins);
            } catch (Exception e) {
                e.printStackTrace();
            }
            updateCoinsText(coinCenter.coins);

            // The gift dialog needs both preference flags unset and an unclaimed profile gift.
            // "FirstLauncherToCoinsCenter" is written before the dialog opens, so the dialog shows
            // at most once while preferences keep that flag.
            if (!AppPreferences.getInstance().getBoolean("AccessBeforeToCoinsCenterBefore")) {
                boolean firstLaunchDone = AppPreferences.getInstance().getBoolean("FirstLauncherToCoinsCenter");
                org.linphone.mediastream.Log.d("profileComplete", "handleCoinCenterResponse: " + coinCenter.profileComplete);

                if (!firstLaunchDone && !coinCenter.profileGift.claimed) {
                    AppPreferences.getInstance().putBoolean("FirstLauncherToCoinsCenter", true);
                    profileCompleteDialog(coinCenter.profileGift.reward);
                }
            }
        }
    }

    private void profileCompleteDialog(String reward) {
        GiftDialog userProfileDialog = new GiftDialog();
        Bundle datas = new Bundle();
        datas.putString("reward", reward);
        userProfileDialog.setArguments(datas);
        userProfileDialog.show(getSupportFragmentManager(), "GiftDialog");


    }

    /**
     * Displays the coins field, not mCoins; mCoins is only compared with "200", and a match
     * schedules a task on a new Handler after 20 seconds (20000 ms).
     */
    public final void updateCoinsText(String mCoins) {
        try {
            if (mCoins.equals("200")) {
                Handler handler2 = new Handler();

                handler2.postDelayed(new h_2(this, 17), 20000);
            }
            String sCoin = getString(R.string.s_coins, String.valueOf(coins));
            coinsText.setText(sCoin);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }


}
