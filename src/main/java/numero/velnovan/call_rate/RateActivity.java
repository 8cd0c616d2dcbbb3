/*
 * Shows call and SMS rates for one country. onCreate binds the views and reads the country ISO,
 * name, dial code and flag resource from the launching intent, falling back to the United States
 * and code 1 when no ISO is given. It then calls loadRateInfo, which shows the label and flag,
 * makes the progress bar visible and starts a BalanceApi and a CallRateFetcher for that ISO, each
 * reporting to its own RateScreenController on this activity. Tapping the country selector opens
 * LoginCountryListSearch through countrySearchLauncher.
 */
package numero.velnovan.call_rate;

import numero.assistant.callbacks.ActivityResultDispatcher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import images.GlideOptions;

import numero.api.BalanceApi;
import numero.assistant.LoginCountryListSearch;
import numero.base.BaseActivity;

import org.linphone.R;
import org.linphone.mediastream.Log;
import org.linphone.toolbars.TopActionBarFragment;

import velnovan.rates.CallRateFetcher;
import velnovan.rates.RateScreenController;

public class RateActivity extends BaseActivity implements View.OnClickListener {
	public TextView headerText, countryCodeText;
	public RecyclerView countryList, secondCountryList;
	public ImageView flagImage;
	/**
	 * Drawable resource id from the "countryFlagRes" extra; it is 0 when the extra is absent, and
	 * the US fallback does not reset it.
	 */
	public int countryFlagRes;
	public String countryName, countryCode;
	public static final int defaultValue = 0;
	public LinearLayout selectCountryLayout;
	public TopActionBarFragment topBarFragment;
	public ProgressBar progressBar;
	public String countryIso = "";

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rate);
		// Any exception while binding is logged and onCreate carries on; views bound after the
		// failing line stay null.
		try {
			topBarFragment = (TopActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
			topBarFragment.setOnBackClickListener(new RateScreenController(this));
			topBarFragment.setTitle(R.string.calls_sms_rates);

			progressBar = (ProgressBar) findViewById(R.id.countryFetchInProgress);
			countryCodeText = (TextView) findViewById(R.id.textView36);
			flagImage = (ImageView) findViewById(R.id.imageView9);
			selectCountryLayout =
					(LinearLayout) findViewById(R.id.select_coun);
			headerText = (TextView) findViewById(R.id.textView27);
			headerText = (TextView) findViewById(R.id.textView66);
			countryList = (RecyclerView) findViewById(R.id.recyclerView_countryList);
			ViewCompat.setNestedScrollingEnabled(countryList, false);
			secondCountryList = (RecyclerView) findViewById(R.id.recyclerView_countryList2);
			ViewCompat.setNestedScrollingEnabled(secondCountryList, false);
			selectCountryLayout.setOnClickListener(this);
		} catch (Exception e) {
			Log.e("numero.velnovan.call_rate.RateActivity", "Error in initalize Ui " + e);
		}

		Intent intent = getIntent();
		countryIso = intent.getStringExtra("countryIso");
		countryName = intent.getStringExtra("countryName");
		countryCode = intent.getStringExtra("countryCode");
		countryFlagRes = intent.getIntExtra("countryFlagRes", 0);

		// Only a null or empty ISO triggers the fallback, which also replaces name and code, so
		// missing extras give the label "United States +1".
		if (countryIso == null  || countryIso.equals("")) {
			countryIso = "US";
			countryName = "United States";
			countryCode = "1";
		}
		loadRateInfo();
	}

	public final void loadRateInfo() {
		// Errors from the label or the flag load are swallowed, so the requests below still start.
		try {
			countryCodeText.setText(countryName + " +" + countryCode);
			Glide.with(this).load(countryFlagRes).apply(GlideOptions.defaultOptions()).into(flagImage);

		} catch (Exception ignored) {
		}
		BalanceApi balanceApi = new BalanceApi(this);
		balanceApi.listener = new RateScreenController(this);
		progressBar.setVisibility(View.VISIBLE);
		new CallRateFetcher(this, countryIso).listener = new RateScreenController(this);

	}

	/**
	 * Registered in a field initializer, so it runs during construction, before the activity
	 * starts as registerForActivityResult requires; results go to an ActivityResultDispatcher for
	 * this activity.
	 */
	public final ActivityResultLauncher<Intent> countrySearchLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultDispatcher(this, 20));

	@Override
	public void onClick(View v) {

		if (v == selectCountryLayout) {
			Intent intent = new Intent(this, LoginCountryListSearch.class);
			countrySearchLauncher.launch(intent, null);
		}

	}

}
