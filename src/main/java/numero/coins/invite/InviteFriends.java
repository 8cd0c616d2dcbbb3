/*
 * Builds the invite-friends screen and shows its first tab. onCreate inflates the layout, sets the
 * top bar's title and back handler, labels the two tabs, loads a banner ad and creates an AdMob
 * helper with its own callback. When the launching intent carries "palce_from", collectedCoins is
 * read from the "collected_coinsa" extra; otherwise it keeps its default. It ends by showing a
 * fresh InviteFriendsFragment in the content frame. onDestroy releases the helper's rewarded video
 * before the superclass teardown.
 */
package numero.coins.invite;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import handlers.InviteCallback;

import invitation.BackClickListener;

import numero.ads.networks.AdMob;
import numero.base.BaseActivity;
import numero.base.TabsBar;
import numero.util.AppPreferences;

import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

public class InviteFriends extends BaseActivity implements View.OnClickListener {

	public InviteFriendsFragment inviteFragment;
	public static final int NONE_STATE = 0;
	public TabsBar tabsBar;
	public BaseInviteFriends inviteHelper;
	public AdView adView;
	public FrameLayout adContainer;
	public FrameLayout contentContainer;
	public TextView adLabel;
	public AdMob tracker;
	/**
	 * Defaults to "0" when the intent has no "palce_from" extra; if that key is present but
	 * "collected_coinsa" is not, Bundle.getString yields null here.
	 */
	public String collectedCoins = "0";

	@Override
	public void onClick(View view) {}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invite_friends_activity);
		TopActionBarFragment topActionBarFragment = (TopActionBarFragment)
				getSupportFragmentManager().findFragmentById(R.id.fragment);
		topActionBarFragment.setTitle(R.string.invite_friends_free);
		topActionBarFragment.setOnBackClickListener(new BackClickListener(this));
		tabsBar = (TabsBar) getSupportFragmentManager().findFragmentById(R.id.tabBar);
		tabsBar.setTexts(R.string.invite_friends, R.string.accepted_invitations);
		tabsBar.listener = new InviteCallback(this, 1);
		adView = (AdView) findViewById(R.id.adView);
		adLabel = (TextView) findViewById(R.id.adLable);
		adContainer = (FrameLayout) findViewById(R.id.adView22);
		contentContainer = (FrameLayout) findViewById(R.id.content);
		AppPreferences.getInstance().isAdFree();
		MobileAds.initialize(this);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		adView.setAdListener(new AdListener() {});
		tracker = new AdMob(this);
		// The AdMob helper is kept in a field so onDestroy can release its rewarded video.
		tracker.setAdsCallback(new InviteCallback(this, 8));
		if (getIntent().hasExtra("palce_from")) {
			getIntent().getExtras().getString("palce_from");
			collectedCoins = getIntent().getExtras().getString("collected_coinsa");
		}
		showInviteFragment();
	}

	@Override
	public final void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public final void onDestroy() {
		// tracker is null if onCreate never reached its assignment, so the guard avoids a crash
		// during teardown.
		if (tracker != null) {
			tracker.destroyRewardedVideo();
		}
		super.onDestroy();
	}

	@Override
	public final void onResume() {
		super.onResume();
	}

	public final void exitActivity() {
		// Runs the superclass back handling directly, which callers can use to leave the screen.
		super.onBackPressed();
	}

	public final void showInviteFragment() {
		// The fragment gets an empty argument bundle.
		Bundle data = new Bundle();
		inviteFragment = new InviteFriendsFragment();
		inviteFragment.setArguments(data);
		// The first tab is selected before the swap so the tab bar matches the fragment being
		// shown.
		tabsBar.selectFirstTab();
		switchContent(inviteFragment, contentContainer.getId(), false);
	}
}
