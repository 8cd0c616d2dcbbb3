/*
 * Collects a country code and phone number for registration, checks them with the
 * BaseRegisterActivity helpers, and opens a confirm dialog whose SessionBinding listener receives
 * the validated number. onCreate wires the views, fills the code field and flag from
 * CountryHelper, and shows the support button only when deleted-user data is stored. onClick
 * ignores confirm taps that come within one second of the last accepted one, then calls
 * submitPhoneNumber when a connection is available. The static setClickableLinks turns named
 * phrases of a TextView into tappable spans, and ChangeNumberActivity uses it too.
 */
package numero.assistant.auth;

import numero.assistant.callbacks.ClickableLinkSpan;
import numero.assistant.callbacks.ConfirmDialogFragment;
import numero.assistant.callbacks.RegistrationActivityResultHandler;
import numero.assistant.callbacks.PhoneNumberWatcher;
import numero.assistant.callbacks.RegistrationPrivacyClickListener;
import numero.assistant.callbacks.RegistrationTermsClickListener;

import app.bridge2.SessionBinding;
import app.country.CountryHelper;

import images.GlideOptions;

import formatting.OfferFormatter;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.Glide;
import com.zensavan.common.utils.NumeroPrefsManager;
import com.zensavan.common.utils.tracking.cleverTap.CleverTapEventLogHelper;

import numero.assistant.LoginCountryListSearch;

import org.linphone.R;
import org.linphone.mediastream.Log;
import org.linphone.toolbars.TopActionBarFragment;

public class Registration2Activity extends BaseRegisterActivity implements View.OnClickListener {
    public static final int DEFAULT_FLAG_RESULT = 0;
    /**
     * Holds the elapsedRealtime milliseconds of the last accepted confirm tap. It starts at 0, so
     * the first tap passes the one-second check.
     */
    public long lastClickTime = 0;
    public TextView errorMsg;
    public TextView rulesText;
    public EditText phoneNumberField;
    public ImageView numberStatus;
    public LinearLayout numberContainer;
    public CountryHelper countryInfo;
    public Button confirmButton;
    public TextView countryCodeText;
    public ImageView flagImage;
    /**
     * This editable code field is what submitPhoneNumber reads. countryCodeText only displays the
     * plus-prefixed code.
     */
    public EditText codeField;
    public LinearLayout flagContainer;
    public String countryName;

    /**
     * A flag tap launches the country picker through this launcher, and
     * RegistrationActivityResultHandler handles its result with tag 0.
     */
    public final ActivityResultLauncher<Intent> countryPickerLauncher =
        registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new RegistrationActivityResultHandler(this, 0));
    public View loadingIndicator;

    {
        // Registers a permission-request contract at construction, as AndroidX requires before the
        // activity starts. Its result goes to the same handler class with tag 1.
        registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            new RegistrationActivityResultHandler(Registration2Activity.this, 1));
    }

    public ImageView supportButton;

    /**
     * Opens the terms screen by class-name string with fade animations. The link and the title
     * resource id travel as extras.
     */
    public static void openTermsPage(Registration2Activity activity, String link, int title) {
        // The parts "coins" and "account" name these screens by their classes once they are in the build.
        Intent intent = new Intent().setClassName(activity, "numero.coins.terms.TermOfUseActivity");
        intent.putExtra("link", link);
        intent.putExtra("title", title);

        ActivityOptions options =
            ActivityOptions.makeCustomAnimation(activity, R.anim.fadein, R.anim.fadeout);
        activity.startActivity(intent, options.toBundle());
    }

    /**
     * Make specific words/phrases on a TextView clickable.
     * <p>
     * Each pair holds a phrase contained in the TextView's text and the listener for it.
     * Note that <b>the order matters: links must follow the order of the phrases in the text.</b>
     *
     * @param textView TextView whose text gets the clickable phrases.
     * @param links    Pairs of phrase and click listener.
     */
    public static void setClickableLinks(TextView textView, Pair... links) {

        // wrap the text in a spannable string
        SpannableString ss = new SpannableString(textView.getText());
        // Starting at -1 makes the first search begin at index 0. Each later search starts one
        // past the previous match, so, in "Accept Terms and Privacy", "Terms" is found at 7 and
        // "Privacy" is searched from 8 and found at 17.
        var fromIndex = -1;

        for (Pair link: links) {
            ClickableLinkSpan clickableSpan = new ClickableLinkSpan(textView, link);

            // When a phrase is missing, indexOf gives -1 and setSpan throws for the negative
            // start. That link is skipped, and fromIndex is -1 again, so the next search restarts
            // at 0.
            fromIndex = textView.getText().toString().indexOf((String) link.first, fromIndex + 1);
            try {
                ss.setSpan(clickableSpan,
                    fromIndex,
                    fromIndex + ((String) link.first).length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception ignored) {
            }
        }

        // Without LinkMovementMethod, taps on a ClickableSpan are not delivered to it.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(ss, TextView.BufferType.SPANNABLE);
    }

    public final void submitPhoneNumber() {
        String countryCodeS = codeField.getText().toString().trim();
        String number = phoneNumberField.getText().toString().trim();

        String phoneNumber;
        try {
            // If normalising throws, the field is cleared to an empty string and validation runs
            // on that.
            phoneNumber = getPhoneNumber(countryCodeS, number);
        } catch (Exception e) {
            Log.d(new String[]{"Exception ", "getPhoneNumber: "});
            phoneNumber = "";
        }
        phoneNumberField.setText(phoneNumber);
        // validatePhoneNumber returns null for an invalid number. Otherwise it returns the number
        // that is confirmed and passed to SessionBinding.
        phoneNumber = validatePhoneNumber(countryCodeS, phoneNumber);

        // setText moves the caret to the start, so it is put back at the end after the rewrite.
        moveCursorToEnd();

        if (phoneNumber != null) {
            errorMsg.setVisibility(View.INVISIBLE);
            // set number  status icon
            numberStatus.setVisibility(View.VISIBLE);
            numberStatus.setImageResource(R.drawable.ic_pass);
            numberContainer.setBackgroundResource(R.drawable.phone_number_bg_pass);

            ConfirmDialogFragment f = ConfirmDialogFragment.newInstance(phoneNumber, getString(R.string.confirm_no_msg_2));
            f.listener = new SessionBinding(this, phoneNumber);

            // Showing a fragment dialog on a finishing activity can fail, so the dialog is shown
            // only while the activity is live.
            if (!isFinishing() && !f.isVisible()) {

                f.show(getSupportFragmentManager());
            }
        } else {
            errorMsg.setVisibility(View.VISIBLE);
            // set number  status icon
            numberStatus.setVisibility(View.VISIBLE);
            numberStatus.setImageResource(R.drawable.ic_failed_no);
            numberContainer.setBackgroundResource(R.drawable.phone_number_bg_error);
            moveCursorToEnd();
        }
    }

    public final void moveCursorToEnd() {
        // Placing the selection at the text length puts the caret after the last character.
        phoneNumberField.setSelection(phoneNumberField.getText().toString().length());
    }

    @Override
    public void onClick(View v) {


        if (v == confirmButton) {

            // Ignore repeated taps within one second
            if ((SystemClock.elapsedRealtime() - lastClickTime) < 1000) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();

            if (checkConnectionWithShowMessage())
                submitPhoneNumber();
        }
        else if (v == supportButton) {
            // The support screen is also named by a class-name string, so it is resolved only at
            // run time.
            startActivity(new Intent().setClassName(this, "numero.support.SupportActivity2"));
        }
        else if (v == flagContainer) {
            Intent intent = new Intent(this, LoginCountryListSearch.class);
            countryPickerLauncher
                .launch(intent, null);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_registration2);
        CleverTapEventLogHelper.getInstance().viewRegistrationPage();
        // Handle external links
        if (this.getIntent().hasExtra("deepLinkTarget")) {
            // deepLinkTarget is a BaseRegisterActivity field, kept so later steps can route to the
            // requested target.
            deepLinkTarget = this.getIntent().getStringExtra("deepLinkTarget");
            Log.d(new String[]{"deepLink", "deepLink sam==>" + deepLinkTarget});
        }

        try {
            TopActionBarFragment f
                = (TopActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);

            if (f != null) {
                // Hide Toolbar
                f.noToolbar();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        supportButton = (ImageView) findViewById(R.id.go_to_support_center);
        supportButton.setOnClickListener(this);
        // The support button starts hidden and appears only if NumeroPrefsManager returns
        // deleted-user data.
        supportButton.setVisibility(View.GONE);
        if (NumeroPrefsManager.getInstance().getDeletedUserData() != null) {
            supportButton.setVisibility(View.VISIBLE);
        }
        codeField = findViewById(R.id.code);

        rulesText = (TextView) findViewById(R.id.register_rules);
        phoneNumberField = findViewById(R.id.phone_number);
        flagImage = findViewById(R.id.flag);
        flagContainer = (LinearLayout) findViewById(R.id.flag_container);
        countryCodeText = (TextView) findViewById(R.id.c_code);
        numberStatus = (ImageView) findViewById(R.id.number_status);
        numberContainer = (LinearLayout) findViewById(R.id.number_container);
        errorMsg = (TextView) findViewById(R.id.error_msg);

        confirmButton = (Button) findViewById(R.id.confirm_and_continue_btn);

        confirmButton.setOnClickListener(this);
        flagContainer.setOnClickListener(this);
        loadingIndicator = findViewById(R.id.avi);

        Pair termsLink = new Pair(getString(org.linphone.R.string.terms), new RegistrationTermsClickListener(this));
        Pair privacyLink = new Pair(getString(org.linphone.R.string.privacy_policy),
            new RegistrationPrivacyClickListener(this));

        setClickableLinks(rulesText, termsLink, privacyLink);

        phoneNumberField.addTextChangedListener(new PhoneNumberWatcher(this));
        // Set country flag & country code
        countryInfo = new CountryHelper(this);
        int countryFlagRes = countryInfo.flagResId;
        countryName = countryInfo.countryIso;
        // The editable field gets the bare code, while countryCodeText below gets the
        // plus-prefixed form for display.
        codeField.setText(countryInfo.countryCode);

        // The load uses the application context, so it is not tied to this activity's lifecycle. A
        // flag that fails to load falls back to the unknown icon.
        Glide.with(getApplicationContext())
            .load(countryFlagRes)
            .error(R.drawable.ic_unknown)
                .apply(GlideOptions.defaultOptions())
                .into(flagImage);

        OfferFormatter.setPrefixedText(new StringBuilder("+"), countryInfo.countryCode, countryCodeText);
        phoneNumberField.requestFocus();

        moveCursorToEnd();
    }
}
