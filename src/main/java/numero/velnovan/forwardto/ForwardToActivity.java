/*
 * Lets the user turn call forwarding and voicemail on or off for their line and set the number
 * that calls are forwarded to. onCreate binds the views and derives the default dial code, country
 * name, flag and number hint from the SIM country. It then calls loadForwardStatus, whose response
 * handleStatusResponse applies to the switches and number fields. Turning the forwarding switch
 * off saves at once; turning it on reveals Save, which sends the dial code plus number through
 * saveForwarding, and handleForwardResponse then shows success, an error or a recharge prompt. The
 * voicemail switch sends its own request through updateVoicemailForward, and forwardType, sent
 * with every request, chooses which status fields are read.
 */
package numero.velnovan.forwardto;

import numero.assistant.callbacks.ActivityResultDispatcher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.SwitchCompat;

import app.model.BaseResponse2;

import app.callforward.BalanceInfo;
import app.callforward.CheckoutCallback;
import app.callforward.ForwardChangeCallback;
import app.callforward.ForwardChangeRequest;
import app.callforward.ForwardChangeTask;
import app.callforward.ForwardStatus;
import app.callforward.ForwardStatusListener;
import app.callforward.ForwardSwitchListener;
import app.callforward.StatusFetchTask;
import app.callforward.StatusRequest;

import app.voicemail.VoiceMailChangeRequest;
import app.voicemail.VoiceMailRunnable;

import com.bumptech.glide.Glide;
import com.zensavan.common.utils.Constants;
import com.zensavan.common.utils.tracking.EventLogHelper;
import com.wang.avi.AVLoadingIndicatorView;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;

import images.GlideOptions;

import java.util.Locale;

import app.cyvaria.ConfirmBottomDialog2;

import app.dispatch5.MultiTypeDispatcher;

import numero.assistant.LoginCountryListSearch;
import numero.base.BaseActivity;
import numero.base.TabsBar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.linphone.LinphoneManager;
import org.linphone.LinphoneUtils;
import org.linphone.R;
import org.linphone.core.LinphoneCore;
import org.linphone.core.LinphoneProxyConfig;
import org.linphone.toolbars.TopActionBarFragment;

import unnamed.CollectionUtils;

public class ForwardToActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * simCountryIso is the upper-cased SIM country, or "USA" without one; dialCode and
	 * countryIsoCode come from the CountryCodes entry matching it; dialCodeValue is the dial code
	 * text, with its "+", read when saving.
	 */
	public String simCountryIso, dialCode, countryIsoCode,
			countryName = "",
			dialCodeValue;
	public String phoneNumber = "";
	/**
	 * Static, as are the number input and the dial code view, so the static setHintForIso can
	 * reach them; they hold the views of the most recently created instance.
	 */
	public static ImageView countryFlagView;
	public AVLoadingIndicatorView loadingIndicator;
	/**
	 * balanceText is set from the forward response; forwardStatus is "enabled" or "disabled" and
	 * stays null until a status response or a forwarding switch click sets it.
	 */
	public String balanceText, forwardStatus;
	public SwitchCompat callForwardSwitch;
	public SwitchCompat voicemailSwitch;
	public TextView forwardInfoText;
	public Button saveButton;
	public static EditText phoneNumberInput;
	public static TextView dialCodeView;
	public View flagContainer;
	public TextView forwardOptionText;
	/**
	 * Sent as the enable value: "1" when forwarding is switched on or loaded as on, "0" when
	 * switched off.
	 */
	public String forwardFlag = "";
	/**
	 * Sent as the end reason with every forwarding and voicemail request; handleStatusResponse
	 * reads the forwarding fields for "7" and the dnd fields for "16".
	 */
	public String forwardType = "7";

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forward_to);
		// Exceptions while binding are ignored; views after the failing line stay null.
		try {

			TopActionBarFragment topActionBar = (TopActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
			topActionBar.setTitle(getString(R.string.menu_call_forawrding));
			topActionBar.setOnBackClickListener(new ForwardChangeCallback(this, 2));


				TabsBar tab = (TabsBar) getSupportFragmentManager().findFragmentById(R.id.tabBar);
				tab.setTexts(R.string.voicemail_follow, R.string.do_not_disturb);
				tab.listener = new ForwardStatusListener(this);
				topActionBar.transparentBg();

			findViewById(R.id.top_bar);
			countryFlagView = (ImageView) findViewById(R.id.country_flag);
			flagContainer = findViewById(R.id.flag_container);
			dialCodeView = (TextView) findViewById(R.id.dial_code);
			phoneNumberInput = (EditText) findViewById(R.id.phone_number);
			loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.countryFetchInProgress);
			callForwardSwitch = findViewById(R.id.switch1);
			voicemailSwitch = findViewById(R.id.switch2);
			forwardInfoText = (TextView) findViewById(R.id.textView23a);
			forwardInfoText.setText(getString(R.string.calls_are_forwarded) + " " + getString(R.string.offline_not_answering));
			saveButton = (Button) findViewById(R.id.save);
			// Save stays hidden until forwarding is switched on or loaded as on.
			saveButton.setVisibility(View.GONE);

			flagContainer.setOnClickListener(this);
			saveButton.setOnClickListener(this);
			voicemailSwitch.setOnClickListener(this);
			callForwardSwitch.setOnClickListener(this);



		} catch (Exception ignored) {
		}

		TelephonyManager manager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		// getSimCountryIso gives a lower-case two-letter code, or an empty string without a SIM,
		// so it is upper-cased to match the CountryCodes entries.
		simCountryIso = manager.getSimCountryIso().toUpperCase();
		if (simCountryIso.equalsIgnoreCase("IL")) {
			simCountryIso = "IL";
		}
		// Each entry is "dialCode,ISO", e.g. "44,GB" gives dialCode "44" and countryIsoCode "GB";
		// the first matching entry wins, and with no match both stay null.
		String[] rl = this.getResources().getStringArray(R.array.CountryCodes);
		int i;
		for (i = 0; i < rl.length; i++) {
			String[] g = rl[i].split(",");
			if (g[1].trim().equals(simCountryIso.trim())) {
				dialCode = g[0];
				countryIsoCode = g[1];
				break;
			}
		}

		try {
			JSONArray mJsonArray = new JSONArray(Constants.country_list);

			// The scan has no break, so the last entry whose short_code equals countryIsoCode
			// names the country; a null countryIsoCode makes equals throw, which is printed for
			// each entry and leaves countryName empty.
			for (i = 0; i < mJsonArray.length(); i++) {
				JSONObject jsonObject = mJsonArray.getJSONObject(i);
				String country = jsonObject.getString("country");
				String code = jsonObject.getString("code");
				String short_code = jsonObject.getString("short_code");
				try {
					if (countryIsoCode.equals(short_code)) {
						countryName = country;
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Without a SIM country the screen defaults to the United States and dial code 1.
		if (simCountryIso.equals("")) {
			simCountryIso = "USA";
			countryName = "United States";
			dialCode = "1";
		}
		// E.g. "United States" gives "united_states"; Locale.ENGLISH keeps the lower-casing
		// independent of the device language.
		String mDrawableName = countryName.trim().toLowerCase(Locale.ENGLISH).replace(" ", "_");
		int resID;
		dialCodeView.setText("+" + dialCode);


		try {
			String assetName = "com.esim.numero:mipmap/"
					+ mDrawableName;
			// A fully qualified "package:type/name" lets type and package be null; getIdentifier
			// returns 0 when no drawable matches.
			resID = getResources().getIdentifier(assetName, null,
					null);
		} catch (Exception e) {
			e.printStackTrace();
			resID = 0;
		}

		Glide.with(this).load(resID).apply(GlideOptions.defaultOptions()).into(countryFlagView);

		setHintForIso(simCountryIso);

		LinphoneCore mLc = LinphoneManager.getLcIfManagerNotDestroyedOrNull();
		if(mLc !=null)
		{
			LinphoneProxyConfig lDefaultProxyConfig = mLc.getDefaultProxyConfig();
			if(lDefaultProxyConfig!=null) {
				LinphoneUtils.getAddressDisplayName(lDefaultProxyConfig.getAddress());
			}
		}

		loadingIndicator.setVisibility(View.VISIBLE);

		loadForwardStatus();

		forwardOptionText = (TextView) findViewById(R.id.textView35);
		String forwardAll = getString(R.string.forward_all);
		String voicemail = getString(R.string.voicemail);

		forwardOptionText.setText("" + forwardAll + " " + voicemail);

		// The number input starts enabled only when the forwarding switch is already checked.
		phoneNumberInput.setEnabled(callForwardSwitch.isChecked());

		callForwardSwitch.setOnCheckedChangeListener(new ForwardSwitchListener());

	}


	/**
	 * Registered in a field initializer, before the activity starts as registerForActivityResult
	 * requires; results go to an ActivityResultDispatcher for this activity.
	 */
	public final ActivityResultLauncher<Intent> countrySearchLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultDispatcher(this, 21));

	@Override
	public void onClick(View v) {
		if (v == flagContainer) {
			Intent intent = new Intent(this, LoginCountryListSearch.class);
			countrySearchLauncher.launch(intent, null);
		} else if (v == saveButton) {
			// Nothing is sent when checkConnectionWithShowMessage returns false.
			if (checkConnectionWithShowMessage()) {
				// With forwarding on, an empty number switches it back off, hides Save and alerts
				// instead of saving; otherwise the current number and dial code are sent. With
				// forwarding off, the phoneNumber and dialCodeValue already stored are sent.
				if (forwardStatus.equals("enabled")) {
					phoneNumber = phoneNumberInput.getText().toString();
					dialCodeValue = dialCodeView.getText().toString();
					if (phoneNumber.equals("")) {
						callForwardSwitch.setChecked(false);
						saveButton.setVisibility(View.GONE);
						showMessageDialog(getString(R.string.alert), getString(R.string.enter_phone), R.drawable.alert_img_3);
					} else {
						saveForwarding();
					}
				} else {
					saveForwarding();
				}
			}
		} else if (v == voicemailSwitch) {

			// isChecked already holds the new state when the click arrives: unchecked sends "0"
			// and locks the number input, checked sends "1" and unlocks it.
			if (!voicemailSwitch.isChecked()) {
				updateVoicemailForward("0");
				phoneNumberInput.setEnabled(false);

			} else {
				updateVoicemailForward("1");
				phoneNumberInput.setEnabled(true);
			}
		} else if (v == callForwardSwitch) {

			// Switching off saves at once with flag "0"; switching on only sets the state and
			// shows Save, and nothing is sent until Save is pressed.
			if (!callForwardSwitch.isChecked()) {
				forwardFlag = "0";
				forwardStatus = "disabled";
				saveButton.setVisibility(View.GONE);
				// The number forwarded to until now, which the request and the message name.
				phoneNumber = phoneNumberInput.getText().toString();
				dialCodeValue = dialCodeView.getText().toString();
				saveForwarding();
			} else {
				forwardFlag = "1";
				forwardStatus = "enabled";
				saveButton.setVisibility(View.VISIBLE);
			}


		}
	}


	// save forwarding API call
	public final void saveForwarding() {
		loadingIndicator.setVisibility(View.VISIBLE);
		// The dial code text keeps its "+", so "+44" and "2071234567" give "+442071234567".
		String forwardNumber = "" + (dialCodeValue) + phoneNumber;
		String flag_var = forwardFlag;
		String forwardValue = forwardType;

		// The request carries a new BaseResponse2, the number, the enable flag and forwardType as
		// end reason; it runs on its executor and reports to a ForwardChangeCallback on this
		// activity.
		ForwardChangeRequest request = new ForwardChangeRequest(this);
		request.response = new BaseResponse2();
		request.followMeNumber = forwardNumber;
		request.enable = flag_var;
		request.callEndReason = forwardValue;
		request.executor.execute(new ForwardChangeTask(request, 0));
		request.listener = new ForwardChangeCallback(this, 1);
	}

	public final void handleForwardResponse(BaseResponse2 rawResult) {
		try {
			// The balance is parsed before the outcome is checked so the "-2" branch can show it,
			// e.g. "3.5" becomes "€3.50"; a cast or parse failure leaves balanceText as it was.
			BalanceInfo mBalanceInfo = (BalanceInfo) rawResult.data;
			double d_balance = Double.parseDouble(mBalanceInfo.balance);
			balanceText = "\u20ac".concat(String.format(Locale.ENGLISH, "%.2f", d_balance));

		} catch (Exception ignored) {
		}
		if (rawResult.isSuccess()) {
			EventLogHelper.getInstance().SetCallForwarding();
			String title = getString(R.string.success);
			String number = dialCodeValue + phoneNumber;

			String msg = "";
			// The message is chosen by forwardStatus and names the full number, e.g.
			// "+442071234567".
			if (forwardStatus.equalsIgnoreCase("enabled")) {
				String msg1 = getString(R.string.forward_number_successfully, number);
				msg = msg + msg1;
			}
			if (forwardStatus.equalsIgnoreCase("disabled")) {
				String msg1 = getString(R.string.forward_number_disable_successfully, number);
				msg = msg + msg1;
			}

			showMessageDialog(title, msg, R.drawable.success);
		} else if (rawResult.getResponseCode().equals("-1")) {
			callForwardSwitch.setChecked(false);
			saveButton.setVisibility(View.GONE);
			String title = getString(R.string.alert);
			showMessageDialog(title, rawResult.getMessage(), R.drawable.alert_img_3);
		} else if (rawResult.getResponseCode().equals("-2")) {
			// Code "-2" shows the current balance with a recharge prompt in a bottom dialog whose
			// buttons go to a MultiTypeDispatcher.
			callForwardSwitch.setChecked(false);
			saveButton.setVisibility(View.GONE);
			String balance = getString(R.string.your_balance) + balanceText;
			String rechargMsg = getString(R.string.please_recharge_your_account);
			String recharg = getString(R.string.recharg);
			String cancel = getString(R.string.cancel);

			ConfirmBottomDialog2 mConfirmBottomDialog = ConfirmBottomDialog2.newInstance(balance, rechargMsg, recharg, cancel, new MultiTypeDispatcher(this, 27));
			mConfirmBottomDialog.show(getSupportFragmentManager());
		} else {
			// Any other response code gets a generic error message.
			callForwardSwitch.setChecked(false);
			saveButton.setVisibility(View.GONE);

			String msg = getString(R.string.something_went_wrong);
			showMessageDialog(getString(R.string.alert), msg, R.drawable.alert_img_3);
		}
	}


	/**
	 * s is "1" to turn voicemail on or "0" to turn it off; it is also handed to the
	 * CheckoutCallback that receives the response.
	 */
	public final void updateVoicemailForward(String s) {
		loadingIndicator.setVisibility(View.VISIBLE);

		String forwardValue = forwardType;

		VoiceMailChangeRequest request = new VoiceMailChangeRequest(this);
		request.result = new BaseResponse2();
		request.enabled = s;
		request.endReason = forwardValue;
		request.executor.execute(new VoiceMailRunnable(request, 0));
		request.listener = new CheckoutCallback(0, this, s);
	}


	// receiver of updated stats
	public final void handleStatusResponse(BaseResponse2 result) {
		String resultForwardValue = result.getResponseCode();
		ForwardStatus data = (ForwardStatus) result.data;
		// Only response code "1" updates the screen; any other code leaves the switches as they
		// are.
		if (resultForwardValue.equals("1")) {
			if (forwardType.equals("7")) {
				if (data.forwardingEnabled.equals("1")) {
					callForwardSwitch.setChecked(true);
					saveButton.setVisibility(View.VISIBLE);
					forwardStatus = "enabled";
					// Save sends the flag as "enable": a loaded forwarding stays on when its number is changed.
					forwardFlag = "1";
					// The "+" is removed before splitting, e.g. "+442071234567" becomes
					// "442071234567".
					String contactNumber = data.forwardingNumber.replace("+", "").trim();
					fillFromPhoneNumber(contactNumber);
				} else {
					callForwardSwitch.setChecked(false);
					forwardStatus = "disabled";
					saveButton.setVisibility(View.GONE);
				}

				// The voicemail switch mirrors voicemailEnabled whether or not forwarding is on.
				if (data.voicemailEnabled.equals("1")) {
					voicemailSwitch.setChecked(true);
				} else {
					voicemailSwitch.setChecked(false);
				}
			} else if (forwardType.equals("16")) {
				// Exceptions here, such as from missing dnd fields, are ignored and leave the
				// remaining switches unchanged.
				try {
					if (data.dndEnabled.equals("1")) {
						callForwardSwitch.setChecked(true);
						saveButton.setVisibility(View.VISIBLE);
						forwardStatus = "enabled";
						forwardFlag = "1";
						String contactNumber = data.dndNumber.replace("+", "").trim();
						fillFromPhoneNumber(contactNumber);
					} else {
						callForwardSwitch.setChecked(false);
						saveButton.setVisibility(View.GONE);
					}
					if (data.dndVoicemailEnabled.equals("1")) {
						voicemailSwitch.setChecked(true);
					} else {
						voicemailSwitch.setChecked(false);
					}

				} catch (Exception ignored) {
				}
			}
		}
	}


	public static void setHintForIso(String isoCode) {
		// A new PhoneNumberUtil is built from the static input's context on each call.
		PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.createInstance(phoneNumberInput.getContext());
		// For a missing SIM the ISO is "USA", which matches no two-letter region.
		Phonenumber.PhoneNumber example = phoneNumberUtil.getExampleNumber(isoCode.toUpperCase());
		// getExampleNumber returns null for an unknown region, and the hint then keeps its earlier
		// value.
		if (example != null) {
			phoneNumberInput.setHint("e.g. " + example.getNationalNumber());
		}
	}

	public final void loadForwardStatus() {
		// The status request is sent only when checkConnectionWithShowMessage passes.
		if (checkConnectionWithShowMessage()) {


			StatusRequest request = new StatusRequest(this);
			request.response = new BaseResponse2();
			request.executor.execute(new StatusFetchTask(request, 0));
			request.listener = new ForwardChangeCallback(this, 0);
		}
	}


	// Splits the number into a dialing code of up to four digits and the local part.
	public final void fillFromPhoneNumber(String phoneNumber) {
		String txtCode = "", txtCountryCode = "", mobileNo;

		String[] rl = this.getResources().getStringArray(R.array.CountryCodes);

		int i = 0;
		int digitlength = 0;
		// Numbers shorter than four digits skip the search, so the dial code shows "+" alone and
		// the whole number stays as the local part.
		if (phoneNumber.length() >= 4) {
			// Entries are tried in array order and each is tested against the 4-, 3-, 2- and
			// 1-digit prefixes, so the first entry matching any prefix wins; e.g. "442071234567"
			// with entry "44,GB" matches "44", giving "+44", local "2071234567" and ISO "GB".
			while (i < rl.length) {
				String[] g = rl[i].split(",");
				if (g[0].trim().equals(phoneNumber.substring(0, 4).trim())) {
					txtCountryCode = g[1];
					txtCode = g[0];
					digitlength = 4;
					break;
				} else {
					if (g[0].trim().equals(phoneNumber.substring(0, 3).trim())) {
						txtCountryCode = g[1];
						txtCode = g[0];
						digitlength = 3;
						break;
					} else {
						if (g[0].trim().equals(phoneNumber.substring(0, 2).trim())) {
							txtCountryCode = g[1];
							txtCode = g[0];
							digitlength = 2;
							break;
						} else if (g[0].trim().equals(phoneNumber.substring(0, 1).trim())) {
							txtCountryCode = g[1];
							txtCode = g[0];
							digitlength = 1;
							break;
						}
					}

				}
				i++;

			}


		}
		CollectionUtils.logConcat("txtCountryCode11 ==>", txtCode, "txtCountryCode");

		dialCodeView.setText("+" + txtCode);
		// With no match digitlength is 0, so the whole number is kept.
		mobileNo = phoneNumber.substring(digitlength, phoneNumber.length());
		phoneNumberInput.setText(mobileNo);
		try{
			// getDisplayCountry names the country in the device's default language, e.g. "GB"
			// gives "United Kingdom" in English; an empty ISO gives an empty name.
			Locale locale = new Locale("",txtCountryCode);
			countryName = locale.getDisplayCountry();
		}catch(Exception ignored){}
		String mDrawableName = countryName.trim().toLowerCase().replace(" ", "_");
		// getIdentifier returns 0 when no drawable matches the name.
		int resID = getResources().getIdentifier("com.esim.numero:mipmap/"
				+ mDrawableName, null, null);
		Glide.with(this).load(resID).apply(GlideOptions.defaultOptions()).into(countryFlagView);
	}
}
