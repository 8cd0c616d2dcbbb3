/*
 * Drives the free-coins landing screen: its content stays hidden while data loads, it offers terms
 * and a choice to continue or leave, and it signs the user in with Google before continuing. Each
 * onResume installs a CoinsActionListener on the no-data fragment and, when online, shows loading
 * and starts an ApiRequest with a CoinsActionListener. onCoinCenterLoaded takes a successful
 * response, keeps the CoinCenter and its eligibility, sets button labels and the badge, and fills
 * the list with four fixed cards. The "of course" button opens the coins center for eligible users
 * who have been there before, or starts Google sign-in behind a non-cancelable progress dialog.
 * onActivityResult then either creates a GoogleAccountTask, dismisses the dialog on failure, or
 * retries sign-in after Play Services resolution.
 */
package numero.coins.landing;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.SignInResultHandler;

import coinslanding.CoinsActionListener;
import coinslanding.TopBarClickListener;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.Task;

import app.ui3.LoadingDialogFactory;

import com.zensavan.common.utils.tracking.EventLogHelper;

import java.util.ArrayList;

import numero.api.ApiRequest;
import numero.api.GoogleAccountTask;
import numero.base.BaseActivity;
import numero.bean.coins.CoinCenter;
import com.zensavan.coinscenter.CoinsCenterActivityNew;
import numero.coins.terms.TermOfUseActivity;
import numero.util.AppPreferences;
import numero.util.MessagePlaceHolderFragment;

import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

import model.ApiResponse;

import numero.notify.image.Formatter2;

import signin.GoogleSignInHelper;

import strings.StringConcat;

public class CoinsMainActivity extends BaseActivity implements View.OnClickListener {

	public static final int NONE_STATE = 0;
	public RecyclerView itemsRecyclerView;
	public TopActionBarFragment actionBarFragment;
	public TextView freeStuffMsg;
	public Button ofCourseButton;
	public Button notNowButton;
	public AdView adView;
	public TextView agreeTermsText;
	public MessagePlaceHolderFragment noDataFragment;
	public LinearLayout containerLayout;
	/**
	 * Null until a successful response arrives; the terms link click is ignored while it is null.
	 */
	public CoinCenter coinCenter;
	public GoogleSignInHelper googleSignInHelper;
	public AlertDialog progressDialog;
	/**
	 * Stays false until onCoinCenterLoaded copies the server's flag, so before data loads the
	 * button always takes the sign-in path.
	 */
	public boolean isEligible;
	/**
	 * Set after a successful Google sign-in; onDestroy shuts down its executor.
	 */
	public GoogleAccountTask accountTask;

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Everything here, including the superclass call, runs only once onClick has created a
		// sign-in helper.
		if (googleSignInHelper != null) {
			super.onActivityResult(requestCode, resultCode, data);
			GoogleSignInHelper helper = googleSignInHelper;
			// 1002: Google Play Services resolution, 2323: Google sign-in
			if (requestCode != 1002) {
				if (requestCode == 2323) {
					Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
					if (task.isSuccessful()) {
						GoogleSignInAccount account = task.getResult();
						String displayName = account.getDisplayName();
						String email = account.getEmail();
						String familyName = account.getFamilyName();
						String givenName = account.getGivenName();
						Uri photoUrl = account.getPhotoUrl();
						Log.d("googleAccount", "data name       ==> " + displayName);
						Log.d("googleAccount", "data email      ==> " + email);
						Log.d("googleAccount", "data familyName ==> " + familyName);
						Log.d("googleAccount", "data givenName  ==> " + givenName);
						Log.d("googleAccount", "data photoUrl   ==> " + photoUrl);
						// onActivityResult reads the handler from the helper and skips account
						// handling when it is null.
						SignInResultHandler handler = helper.resultHandler;
						if (handler != null) {
							Log.d("Success", "onGetAccountFinished:Success");
							// The new task is stored on the handler's owner and gets the handler
							// as its callback.
							handler.owner.accountTask =
									new GoogleAccountTask(handler.owner, account);
							handler.owner.accountTask.callback = handler;
						}
					} else {
						// With no exception attached, the message falls back to a single space; it
						// is only logged.
						String message;
						if (task.getException() != null) {
							message = task.getException().getMessage();
							Log.d("requestCode", "onActivityResult: task.getException()" + task.getException());
						} else {
							message = " ";
						}
						Log.d("requestCode", StringConcat.concat("onActivityResult: message", message));
						SignInResultHandler handler = helper.resultHandler;
						if (handler != null) {
							// Dismissing here matters because the dialog was made non-cancelable
							// in onClick, so the user could not close it otherwise.
							Dialog dialog = handler.owner.progressDialog;
							if (dialog != null) {
								dialog.dismiss();
							}
						}
					}
				}
			} else if (resultCode != RESULT_OK) {
				// A failed Play Services resolution only logs and does not retry sign-in.
				Log.d("YoutubeApi",
						"This app requires Google Play Service. Please install Google Play Service on your device and relaunch this app.");
			} else {
				// After a successful resolution, the same helper starts sign-in again.
				helper.signIn();
			}
		}
	}

	@Override
	public void onClick(View view) {
		if (view == ofCourseButton) {
			// The same condition as in onCoinCenterLoaded: a user who has been to the coins center
			// before and is eligible goes straight there, with no sign-in.
			if (AppPreferences.getInstance().getBoolean("AccessBeforeToCoinsCenterBefore") && isEligible) {
				openCoinsCenter();
			} else if (checkConnectionWithShowMessage()) {
				googleSignInHelper = new GoogleSignInHelper(this);
				boolean googlePlayServiceStatus =
						GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == 0;
				if (googlePlayServiceStatus) {
					progressDialog = LoadingDialogFactory.createProgressDialog(this, getString(R.string.please_wait));
					progressDialog.show();
					// Made non-cancelable so the user cannot dismiss it while sign-in runs; the
					// failure branch of onActivityResult dismisses it.
					progressDialog.setCancelable(false);
					googleSignInHelper.signIn();
					googleSignInHelper.resultHandler = new SignInResultHandler(this, 15);
				} else {
					alertDialog(getString(R.string.google_service_not_exist), new CoinsActionListener(this));
				}
			}
		} else if (view == notNowButton) {
			onBackPressed();
		} else if (view == agreeTermsText && coinCenter != null) {
			String termsUrl = coinCenter.termsLink;
			EventLogHelper.getInstance().clickCoinsCenterTerms();
			Intent intent = new Intent(this, TermOfUseActivity.class);
			// TermOfUseActivity receives the terms URL under the "link" key and opens with a fade
			// animation.
			intent.putExtra("link", termsUrl);
			startActivity(intent, ActivityOptions.makeCustomAnimation(this, R.anim.fadein, R.anim.fadeout).toBundle());
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coins_main);
		actionBarFragment = (TopActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
		actionBarFragment.setTitle(R.string.free_coins_center);
		actionBarFragment.showNotificationBtn();
		actionBarFragment.setOnBtnsClickListener(new TopBarClickListener(this));
		noDataFragment = (MessagePlaceHolderFragment) getSupportFragmentManager().findFragmentById(R.id.no_data_fragment);
		adView = (AdView) findViewById(R.id.adView);
		freeStuffMsg = (TextView) findViewById(R.id.get_free_stuff_msg);
		ofCourseButton = (Button) findViewById(R.id.of_course_btn);
		notNowButton = (Button) findViewById(R.id.not_now_btn);
		agreeTermsText = (TextView) findViewById(R.id.free_coins_agree_terms_of_use);
		agreeTermsText.setOnClickListener(this);
		ofCourseButton.setOnClickListener(this);
		notNowButton.setOnClickListener(this);
		containerLayout = (LinearLayout) findViewById(R.id.container);
		// Hidden at creation and again at each load; none of the shown code here makes it visible.
		containerLayout.setVisibility(View.GONE);
		itemsRecyclerView = (RecyclerView) findViewById(R.id.items_recyclerView);
		// Ad loading is wrapped so that an exception from the ad SDK does not stop onCreate.
		try {
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
			adView.setAdListener(new AdListener() {});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		if (accountTask != null) {
			// Stopping the account task's executor keeps its work from outliving the activity.
			accountTask.executor.shutdownNow();
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		// The no-data fragment gets a new listener on each resume, before the reload.
		noDataFragment.helper = new CoinsActionListener(this);
		// Reloads on every resume, so returning from the coins center or terms screen refreshes
		// the data.
		loadLandingData();
	}

	public final void loadLandingData() {
		containerLayout.setVisibility(View.GONE);
		// When offline, no request is made and the container stays hidden.
		if (noDataFragment.hasInternetConnection()) {
			noDataFragment.showLoading();
			ApiRequest callback = new ApiRequest(this);
			callback.listener = new CoinsActionListener(this);
		}
	}

	public final void openCoinsCenter() {
		Intent intent = new Intent(this, CoinsCenterActivityNew.class);
		if (getIntent().hasExtra("influencer")) {
			// The influencer flag is forwarded only if the launching intent has it, so the default
			// false applies only when the key is present.
			boolean isInfluenced = getIntent().getBooleanExtra("influencer", false);
			intent.putExtra("influencer", isInfluenced);
		}
		startActivity(intent);
	}

	public final void onCoinCenterLoaded(ApiResponse apiResponse) {
		// A failed response or null data leaves the screen as it was, with the container still
		// hidden.
		if (apiResponse.isSuccess()) {
			CoinCenter coinCenter = (CoinCenter) apiResponse.data;
			if (coinCenter != null) {
				this.coinCenter = coinCenter;
				isEligible = coinCenter.eligible;
				String currentMediator = coinCenter.androidMediator;
				// The server's Android mediator is kept under "currentMediator" in preferences.
				AppPreferences.getInstance().putString("currentMediator", currentMediator);
				// Returning eligible users have the free-stuff message hidden and see "back"
				// instead of "yes, but not now".
				if (AppPreferences.getInstance().getBoolean("AccessBeforeToCoinsCenterBefore") && isEligible) {
					freeStuffMsg.setVisibility(View.GONE);
					ofCourseButton.setText(R.string.of_course);
					notNowButton.setText(R.string.back);
				} else {
					freeStuffMsg.setVisibility(View.VISIBLE);
					ofCourseButton.setText(R.string.of_course);
					notNowButton.setText(R.string.yes_but_not_now);
				}
				actionBarFragment.notificationBadge(coinCenter.unreadNotificationsCount);
				try {
					// Integer.parseInt throws on null or non-numeric coins; the catch logs it and
					// skips the event, and the balance is still saved below.
					int coins = Integer.parseInt(coinCenter.coins);
					EventLogHelper.getInstance().collectedCoins(coins);
				} catch (Exception e) {
					e.printStackTrace();
				}
				ArrayList<LandingItem> items = new ArrayList<>();
				LandingItem item = new LandingItem();
				item.oldCoins = coinCenter.coinsPerNumberOld;
				// The first card's old description is formatted with the old per-number coins and
				// the fixed value "5".
				item.oldCoinsDescription = getString(R.string.s_coins_s_min_day, item.oldCoins, "5");
				item.newCoins = coinCenter.coinsPerNumber;
				item.newCoinsDescription = getString(R.string.s_coins, item.newCoins);
				// Only the first (1) and third (2) cards set daysLeft; the other two keep the
				// default 0.
				item.daysLeft = 1;
				item.backgroundRes = R.drawable.coins_mobile_no_bg;
				item.description = getString(R.string.get_number_hint);
				item.iconRes = R.drawable.img_oin_number;
				item.title = getString(R.string.usa_mobile_number);
				items.add(item);
				item = new LandingItem();
				int numerocoin = 0;
				try {
					numerocoin = Integer.parseInt("0");
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				int managercoin = 0;
				try {
					managercoin = Integer.parseInt("0");
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				// Both values parse from "0" and double to 0, so the top-up card shows 0 for both
				// its old and new coin counts.
				numerocoin = numerocoin * 2;
				managercoin = managercoin * 2;
				item.newCoins = String.valueOf(numerocoin);
				item.oldCoins = String.valueOf(managercoin);
				item.oldCoinsDescription = getString(R.string.topup_s_s_coins, "0", Formatter2.concatNumber("", managercoin));
				item.newCoinsDescription = getString(R.string.topup_s_s_coins, "0", Formatter2.concatNumber("", numerocoin));
				item.backgroundRes = R.drawable.coins_local_top_up_bg;
				item.description = getString(R.string.coins_topup_hint);
				item.iconRes = R.drawable.img_coins_topup;
				item.title = getString(R.string.local_top_up);
				items.add(item);
				item = new LandingItem();
				item.oldCoins = "0";
				item.newCoins = "0";
				item.daysLeft = 2;
				item.oldCoinsDescription = getString(R.string.s_coins, "0");
				item.newCoinsDescription = getString(R.string.s_coins, "0");
				item.backgroundRes = R.drawable.coins_calling_credit_bg;
				item.description = getString(R.string.get_calling_credit_hint, "2");
				// The calling-credit card has no hint; only the eSIM card sets one.
				item.hint = null;
				item.iconRes = R.drawable.img_get_calling_credit;
				item.title = getString(R.string.numero_calling_credit);
				items.add(item);
				item = new LandingItem();
				item.newCoins = "0";
				item.oldCoins = "0";
				item.backgroundRes = R.drawable.coins_data_esim_bg;
				item.description = getString(R.string.coins_esim_hint_1);
				item.title = getString(R.string.esim_mobile_data);
				item.hint = getString(R.string.coins_esim_hint_2);
				// The eSIM card is the only one given an action listener.
				item.actionListener = new CoinsActionListener(this);
				item.oldCoinsDescription = getString(R.string.s_coins, 0);
				item.newCoinsDescription = getString(R.string.s_coins, 0);
				items.add(item);
				// The adapter gets the four cards in fixed order: mobile number, local top-up,
				// calling credit, eSIM.
				LandingItemsAdapter adapter = new LandingItemsAdapter(items);
				LinearLayoutManager layoutManager = new LinearLayoutManager(this);
				itemsRecyclerView.setLayoutManager(layoutManager);
				itemsRecyclerView.setAdapter(adapter);
				String notification = coinCenter.coins;
				// The raw coins string is saved as the balance, even when it failed to parse
				// above.
				AppPreferences.getInstance().saveCoinBalance(notification);
			}
		}
	}
}
