/*
 * Handles the code-entry step of phone verification. onCreate reads the "phon_number" and
 * "countryIso" extras and starts phone verification with FirebaseAuth, sending events to the
 * shared callbacks object and setting smsProvider to "firebase". The resend and whatsapp buttons
 * set smsProvider to "other" and go through VerifyReCaptcha with a VerificationMethod channel.
 * submitCode routes a typed code either to a credential sign-in built from verificationId, or to a
 * BaseRecord request whose answer reaches onVerifyResponse through MultiCallback. Each success
 * path saves the country ISO, marks the MobileVerifiedNumber as verified and passes it to
 * completeVerification.
 */
package numero.assistant.auth;

import app.model.BaseResponse2;
import app.model.MobileVerifiedNumber;
import app.country.CountryHelper;

import numero.assistant.callbacks.MultiCallback;
import numero.assistant.callbacks.PhoneVerificationCallbacks;
import numero.assistant.callbacks.ResendCountdownTimer;
import numero.assistant.callbacks.VerificationCallback;
import numero.assistant.callbacks.VerificationMethod;
import numero.assistant.callbacks.VerificationRecaptchaListener;

import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.zensavan.common.utils.NumeroPrefsManager;
import com.zensavan.common.utils.VerifyReCaptcha;
import com.zensavan.common.utils.tracking.EventLogHelper;
import com.wang.avi.AVLoadingIndicatorView;

import in.aabhasjindal.otptextview.OtpTextView;

import java.util.concurrent.TimeUnit;

import numero.api.BaseRecord;
import numero.api.RequestRunnable;

import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

import otp.BundleDetailsHolder;

public class VerificationActivity extends BaseRegisterActivity implements View.OnClickListener {

  /**
   * At most one countdown is kept: startResendTimer cancels any existing one first, and onDestroy
   * cancels the last one.
   */
  public ResendCountdownTimer resendTimer;
  public Button confirmButton;
  public OtpTextView otpView;
  public TextView resendButton;

  public String countryIso, phoneNumber;

  public TextView errorCodeText;
  public TextView userNumberText;
  public AVLoadingIndicatorView loadingIndicator;

  public TextView whatsappButton;
/**
 * A credential sign-in needs this to be non-null. While it is null, verifyWithFirebase asks the
 * user to resend, and onVerifyResponse does not fall back to Firebase.
 */
public String verificationId = null;
  /**
   * Used to make verification requests
   */
  public FirebaseAuth firebaseAuth;
  public static final int DEFAULT_FLAG_RESULT = 0;
  /**
   * Holds "" until set, "firebase" after onCreate starts verification, and "other" after a resend
   * or whatsapp tap. submitCode compares case-insensitively, so the empty value left when onCreate
   * was offline sends codes down the server path.
   */
  public String smsProvider = "";
  /**
   * The field initializer runs before onCreate, so this instance exists when it is checked and
   * passed to PhoneAuthOptions.
   */
  public final PhoneVerificationCallbacks callbacks = new PhoneVerificationCallbacks(this);

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_verify_2);

    // If the toolbar fragment is missing, the null call throws, and the catch lets the rest of the
    // setup continue.
    try {
      TopActionBarFragment f
              = (TopActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);

      f.transparentBg();
      f.noToolbar();
    } catch (Exception e) {
      e.printStackTrace();
    }
    loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.avi);
    errorCodeText = (TextView) findViewById(R.id.error_code);

    userNumberText = (TextView) findViewById(R.id.user_number);
    confirmButton = (Button) findViewById(R.id.confirm_and_continue_btn);
    confirmButton.setOnClickListener(this);

    // Firebase ============
    firebaseAuth = FirebaseAuth.getInstance();
    otpView = (OtpTextView) findViewById(R.id. otp_view_2);

    otpView.setOtpListener(new BundleDetailsHolder(this));

    // Facebook's install report, whose SDK internals stood here, is left to the Facebook SDK,
    // which this app does not start.

    resendButton = (TextView) findViewById(R.id.resend_btn);
    whatsappButton = (TextView) findViewById(R.id.whatsapp_btn);
    resendButton.setOnClickListener(this);
    whatsappButton.setOnClickListener(this);


    // Handle external links
    if (this.getIntent().hasExtra("deepLinkTarget")) {
      deepLinkTarget = this.getIntent().getStringExtra("deepLinkTarget");
    }

    CountryHelper ch = new CountryHelper(this);

    // Verification starts only when the number extra is present. Otherwise the screen shows
    // without a number or a sent code.
    if (this.getIntent().hasExtra("phon_number")) {
      phoneNumber = this.getIntent().getStringExtra("phon_number");

      countryIso = this.getIntent().getStringExtra("countryIso");
      // If countryIso not found get from shared preferences
      if (countryIso == null || countryIso.isEmpty()) {
        countryIso = NumeroPrefsManager.getInstance().getLoginCountryIso();
      }
      // For example, "4479" is shown as "(+4479)", and "+4479" is kept as is.
      String displayNumber = !phoneNumber.startsWith("+") ? "+" + phoneNumber : phoneNumber;
      userNumberText.setText("(" + displayNumber + ")");

      NumeroPrefsManager.getInstance().setBoolean("isGooglePlayServicesAvailable", true);
      // Check if network connected
      if (checkConnectionWithShowMessage()) {

          // While the countdown runs, the whatsapp option is hidden and resend is disabled.
          whatsappButton.setVisibility(View.INVISIBLE);

          resendButton.setEnabled(false);
          startResendTimer();
          smsProvider = "firebase";
          // send service request ===========================
          FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
          String phoneStr = "+" + phoneNumber;

          // Build the phone auth options (60 seconds auto-retrieval timeout) and start verification
          TimeUnit unit = TimeUnit.SECONDS;
          FirebaseAuth auth = Preconditions.checkNotNull(firebaseAuth);
          // Converting 60 seconds to seconds leaves 60, which lies inside the 0 to 120 range
          // checked below, so no exception is thrown.
          long timeout = unit.convert(60L, unit);
          Long timeoutSeconds = timeout;
          Preconditions.checkNotNull(auth, "FirebaseAuth instance cannot be null");
          Preconditions.checkNotNull(timeoutSeconds, "You must specify an auto-retrieval timeout; please call #setTimeout()");
          Preconditions.checkNotNull(callbacks,
                  "You must specify callbacks on your PhoneAuthOptions. Please call #setCallbacks()");
          if (timeout < 0L || timeout > 120L) {
            throw new IllegalArgumentException("We only support 0-120 seconds for sms-auto-retrieval timeout");
          }
          Preconditions.checkNotEmpty(phoneStr,
                  "The given phoneNumber is empty. Please set a non-empty phone number with #setPhoneNumber()");
          // Both checkArgument calls receive true and cannot throw. Only the null, range and
          // empty-number checks can stop the request.
          Preconditions.checkArgument(true,
                  "You cannot require sms validation without setting a multi-factor session.");
          Preconditions.checkArgument(true, "A phoneMultiFactorInfo must be set for second factor sign-in.");
          PhoneAuthOptions options = PhoneAuthOptions.newBuilder(auth).setPhoneNumber(phoneStr)
                  .setTimeout(timeoutSeconds, unit).setActivity(this).setCallbacks(callbacks).build();
          Preconditions.checkNotNull(options);
          // This sends the code, and its outcome arrives on the callbacks object rather than as a
          // return value.
          PhoneAuthProvider.verifyPhoneNumber(options);
      }
    }

  }

  public final void startResendTimer() {

    if (resendTimer != null) {
      resendTimer.cancel();
      resendTimer = null;
    }

    resendTimer = new ResendCountdownTimer(this);
    resendTimer.start();
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();

    if (resendTimer != null) {
      resendTimer.cancel();
      resendTimer = null;
    }
  }

  /**
   * Receives the sign-in Task from verifyWithFirebase through VerificationCallback tag 1. On
   * success, getIdToken(true) forces a fresh token, and its result goes to VerificationCallback
   * tag 2.
   */
  public final void onSignInComplete(Task task) {
    if (task.isSuccessful()) {
      FirebaseUser user = ((AuthResult) task.getResult()).getUser();
      user.getIdToken(true).addOnCompleteListener(new VerificationCallback(this, 2));
    } else {
      getString(R.string.alert);
      String errMsg = getString(R.string.Verification_code_incorrect);
      errorCodeText.setText(errMsg);
      errorCodeText.setVisibility(View.VISIBLE);
    }
  }

  public final void onFirebaseVerifyResponse(BaseResponse2 response) {

    if (response.isSuccess()) {

      // The country ISO is saved only after the server accepts the verification.
      NumeroPrefsManager.getInstance().setLoginCountryIso(countryIso);
      try {

        // The analytics call is wrapped so a logging failure cannot stop completeVerification.
        EventLogHelper.getInstance().verifyUsingFirebase();
      } catch (Exception e) {
        e.printStackTrace();
      }
      MobileVerifiedNumber data = (MobileVerifiedNumber) (response.data);

      Log.d("registarNumber", "verifyMobileByFirebaseResponse: data ==> " + data);
      data.isVerified = "1";

      Log.d("registarNumber", "verifyMobileByFirebaseResponse: data ==> " + data);

      completeVerification(data);
    } else {
      String errMsg = getString(R.string.alert);
      errMsg = response.getMessage();
      errorCodeText.setText(errMsg);
      errorCodeText.setVisibility(View.VISIBLE);
    }

    // The loading indicator is hidden on both branches, ending the spinner shown by
    // verifyWithFirebase.
    loadingIndicator.setVisibility(View.INVISIBLE);
  }
  public final void onVerifyResponse(BaseResponse2 response, String code) {

    // verify Response
    // ===============================================
    if (response.isSuccess()) {
      NumeroPrefsManager.getInstance().setLoginCountryIso(countryIso);
      EventLogHelper.getInstance().verifyUsingAmazon();
      // For example, "+4479 " becomes "4479", and that value replaces data.mobile before the
      // record is marked verified.
      String modifiedPhone = phoneNumber.replace("+", "");
      modifiedPhone = modifiedPhone.trim();

      MobileVerifiedNumber data = (MobileVerifiedNumber) (response.data);

      data.mobile = modifiedPhone;
      Log.d("registarNumber", "verifyMobileNumberResponse: data ==> " + data);
      data.isVerified = "1";

      Log.d("registarNumber", "verifyMobileNumberResponse: data ==> " + data);

      completeVerification(data);
      // Handing the device's push token to Facebook's SDK, whose internals stood here, is left to
      // that SDK, which this app does not start.
    } else {

      // After a server-side failure with provider "other", the same code is retried through
      // Firebase when a verificationId exists. Otherwise the server message is shown.
      if (smsProvider.equals("other")) {
        if (verificationId != null) {
          // call firebase verify
          verifyWithFirebase(code);
        } else {
          String errMsg = response.getMessage();
          errorCodeText.setText(errMsg);
          errorCodeText.setVisibility(View.VISIBLE);

        }

      } else {
        String errMsg = response.getMessage();
        errorCodeText.setText(errMsg);
        errorCodeText.setVisibility(View.VISIBLE);

      }
    }
    loadingIndicator.setVisibility(View.INVISIBLE);
  }

  public final void submitCode(String code ) {
    if (checkConnectionWithShowMessage()) {

      if (smsProvider.equalsIgnoreCase("firebase")) {
        verifyWithFirebase(code);
      } else {
        loadingIndicator.setVisibility(View.VISIBLE);
        // This local shadows the field, so the request carries the SIM country rather than the
        // extra or the saved ISO.
        String countryIso = CountryHelper.getSimCountryCode(this);

        BaseRecord request = new BaseRecord(this);
        request.response = new BaseResponse2();
        request.phoneNumber = phoneNumber;
        request.code = code;
        request.countryIso = countryIso;
        // If no device id has been stored, the request carries the default "no".
        request.deviceId = getSharedPreferences("deviceid", MODE_PRIVATE).getString("device_id", "no");
        request.androidId = Settings.Secure.getString(getContentResolver(), "android_id");
        request.executor.execute(new RequestRunnable(request, 0));
        // MultiCallback with tag 2 later delivers the server answer and the typed code to
        // onVerifyResponse.
        request.callback = new MultiCallback(2, this, code);
      }
    }
  }
  public final void verifyWithFirebase(String code) {
      try {

          org.linphone.mediastream.Log.d(new String[]{"verificationId", "verificverifyUsingFirebaseationId code= " + code});
          if (verificationId != null) {
            // The credential pairs the id from the sent code with the typed code, and
            // signInWithCredential checks it asynchronously.
            PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, code);
            loadingIndicator.setVisibility(View.VISIBLE);

            firebaseAuth.signInWithCredential(credential).addOnCompleteListener(new VerificationCallback(this,1));
          }else {
            errorCodeText.setText(R.string.try_resned_code);
            errorCodeText.setVisibility(View.VISIBLE);

          }
      } catch (Exception e) {
          // Exceptions are only printed, so a failure here shows no error message.
          e.printStackTrace();
      }

  }

  @Override
  public void onClick(View v) {
    if (v == confirmButton) {
      String verificationCode = otpView.getOTP();
      // An empty OTP shows a prompt and sends nothing.
      if (verificationCode.length() == 0) {
        errorCodeText.setText(R.string.enter_verification_code);
        errorCodeText.setVisibility(View.VISIBLE);

      } else {
        errorCodeText.setVisibility(View.INVISIBLE);
        submitCode(verificationCode);
      }
    } else if (v == resendButton) {
      if (checkConnectionWithShowMessage()) {
        whatsappButton.setVisibility(View.INVISIBLE);

        resendButton.setEnabled(false);
        startResendTimer();
        // A resend switches to the server path, so later codes go through submitCode's BaseRecord
        // branch.
        smsProvider = "other";
        org.linphone.mediastream.Log.d(new String[]{ "confirmMobileNumber currentUsedSmsProvider =>" + smsProvider});
        VerificationMethod channel = VerificationMethod.SMS;
        org.linphone.mediastream.Log.d(new String[]{"confirmMobileNumber VerifyReCaptcha =>1 "});
        // reCAPTCHA runs first, and VerificationRecaptchaListener then carries the chosen SMS
        // channel.
        VerifyReCaptcha.verifyRecaptcha(this, new VerificationRecaptchaListener(this ,channel));
      } else {
        // When offline, the button stays enabled so the user can try again.
        resendButton.setEnabled(true);
      }
    } else if (v == whatsappButton) {

      whatsappButton.setEnabled(false);
        // Remove underline
      whatsappButton.setPaintFlags(0);
      // Check network
      // ===============================
        if (checkConnectionWithShowMessage()) {
            smsProvider = "other";
            whatsappButton.setVisibility(View.INVISIBLE);
            resendButton.setEnabled(false);
            startResendTimer();

            // set verification channel =======================
            VerificationMethod channel = VerificationMethod.WhatsApp;
            org.linphone.mediastream.Log.d(new String[]{"confirmMobileNumber VerifyReCaptcha =>1 "});
            VerifyReCaptcha.verifyRecaptcha(this, new VerificationRecaptchaListener(this , channel ));


        }
    }
  }
}
