/*
 * Lets a user replace the login number: onCreate reads the old number from the intent, shows it
 * with one leading plus, and fills the country code and flag from CountryHelper. On a confirm tap,
 * onClick normalises the typed number with getPhoneNumber and checks it with validatePhoneNumber
 * from BaseRegisterActivity. A valid number opens a ConfirmDialogFragment whose
 * ConfirmDialogCallback is given that number. handleNumberCheck turns a BaseResponse2 into a
 * success message, a verify-or-cancel bottom dialog, or the server's error text. The fields dialog
 * and pendingRequest are shared with onDestroy, which dismisses the one and stops the other.
 */
package numero.assistant.auth;

import animation.DialogCallback;

import app.bridge2.ViewState;
import app.country.CountryHelper;
import app.model.BaseResponse2;
import app.cyvaria.ConfirmBottomDialog2;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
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
import com.wang.avi.AVLoadingIndicatorView;

import numero.api.ChangeMobileNumberRequest;
import numero.assistant.LoginCountryListSearch;
import numero.assistant.callbacks.ActivityResultDispatcher;
import numero.assistant.callbacks.ChangeNumberCallback;
import numero.assistant.callbacks.ConfirmDialogCallback;
import numero.assistant.callbacks.ConfirmDialogFragment;
import numero.assistant.callbacks.PhoneNumberTextWatcher;
import numero.assistant.callbacks.PrivacyClickListener;
import numero.assistant.callbacks.TermsClickListener;

import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

import images.GlideOptions;

import formatting.OfferFormatter;

public class ChangeNumberActivity extends BaseRegisterActivity implements View.OnClickListener {
    /** The extra that carries the login number being changed. */
    public static final String ARG_Old_Number = "oldNumber";

    public static final int DEFAULT_FLAG_RESULT = 0;

    public LinearLayout flagContainer;

    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult before
     * the activity is started. A flag tap launches the country picker through it, and its result
     * goes to ActivityResultDispatcher with tag 0.
     */
    public final ActivityResultLauncher<Intent> countryPickerLauncher =
        registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultDispatcher(this, 0));
    /**
     * Holds the bottom dialog from the "-1" branch of handleNumberCheck so onDestroy can dismiss
     * it.
     */
    public ConfirmBottomDialog2 dialog;
    public TextView codeText;
    public TextView errorMsg;
    public EditText phoneNumberField;
    public ImageView numberStatus;
    public LinearLayout numberContainer;
    public TextView rulesText;
    public Button confirmButton;

    public AVLoadingIndicatorView loadingIndicator;

    /**
     * countryName is filled from CountryHelper.countryIso, so it holds the ISO value rather than a
     * display name.
     */
    public String countryCode, countryName;



    public ImageView flagImage;
    public TextView currentNumberText;
    public String oldNumber;

    /**
     * When non-null at teardown, onDestroy stops its executor and removes its queued task from its
     * handler.
     */
    public ChangeMobileNumberRequest pendingRequest;

    /**
     * The target is named by a class-name string, so the compiler does not check it. If no such
     * activity exists, startActivity throws ActivityNotFoundException.
     */
    public static void openTermsPage(ChangeNumberActivity activity, String link, int title) {
        // The part "coins" names this screen by its class once it is in the build.
        Intent intent = new Intent().setClassName(activity, "numero.coins.terms.TermOfUseActivity");
        intent.putExtra("link", link);
        intent.putExtra("title", title);

        ActivityOptions options =
            ActivityOptions.makeCustomAnimation(activity, R.anim.fadein, R.anim.fadeout);
        activity.startActivity(intent, options.toBundle());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_change_mobile);

        // findFragmentById can return null. The cast then passes and the first call throws a
        // NullPointerException, which is caught so the rest of onCreate still runs.
        try {
            TopActionBarFragment f
                    = (TopActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);

            f.transparentBg();
            // Hide Toolbar
            f.noToolbar();
        } catch (NullPointerException ne) {
            ne.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        codeText = (TextView) findViewById(R.id.c_code);

        rulesText = (TextView) findViewById(R.id.register_rules);

        flagContainer = (LinearLayout) findViewById(R.id.flag_container);
        flagContainer.setOnClickListener(this);
        // setClickableLinks searches each phrase after the previous match, so the terms pair must
        // come before the privacy pair, as in the rules text.
        Pair termsLink = new Pair(getString(org.linphone.R.string.terms), new TermsClickListener(this));
        Pair privacyLink = new Pair(getString(org.linphone.R.string.privacy_policy),
            new PrivacyClickListener(this));

        Registration2Activity.setClickableLinks(rulesText, termsLink, privacyLink);
        phoneNumberField = (EditText) findViewById(R.id.phone_number);
        flagImage = (ImageView) findViewById(R.id.flag);
        numberStatus = (ImageView) findViewById(R.id.number_status);
        confirmButton = (Button) findViewById(R.id.confirm_and_continue_btn);
        numberContainer = (LinearLayout) findViewById(R.id.number_container);

        errorMsg = (TextView) findViewById(R.id.error_msg);
        confirmButton.setOnClickListener(this);


        loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.avi);


        currentNumberText = (TextView) findViewById(R.id.current_number_is_s);
        phoneNumberField.addTextChangedListener(new PhoneNumberTextWatcher(this));

        // Check if extra exist for previous number
        if (this.getIntent().hasExtra("oldNumber")) {
            oldNumber = this.getIntent().getStringExtra("oldNumber");
            // Every plus is removed and one is added back, so "+441234" and "441234" both display
            // as "+441234".
            if (oldNumber != null) if (oldNumber.contains("+")) {
                oldNumber = oldNumber.replace("+", "");
            }
            oldNumber = "+" + oldNumber;
            currentNumberText.setText(getString(R.string.current_number_is_s, oldNumber));
        }

        // Set country flag & country code
        CountryHelper cH = new CountryHelper(this);
        int countryFlagRes = cH.flagResId;
        countryCode = cH.countryCode;
        countryName = cH.countryIso;

        // codeText holds the plus-prefixed code, and onClick reads this same text back as the
        // country code.
        OfferFormatter.setPrefixedText(new StringBuilder("+"), countryCode, codeText);
        // A resource id of 0 means CountryHelper found no flag, so the generic unknown icon is
        // used.
        if (countryFlagRes == 0) {
            countryFlagRes = R.drawable.ic_unknown;
        }
        // If the Glide call throws, the exception is printed and the flag is set directly from the
        // resource id.
        try {

            Glide.with(this)
                .load(countryFlagRes)
                .apply(GlideOptions.defaultOptions())
                    .into(flagImage);
        } catch (Exception e) {
            e.printStackTrace();
            flagImage.setImageResource(countryFlagRes);
        }
        phoneNumberField.requestFocus();
    }

    @Override
    public final void onDestroy() {
        // An exception from dismiss is printed, so teardown still reaches super.onDestroy().
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // shutdownNow interrupts a running request and removeCallbacks drops a posted task, so
        // neither runs against this destroyed screen.
        if (pendingRequest != null) {
            pendingRequest.executor.shutdownNow();
            pendingRequest.handler.removeCallbacks(pendingRequest.task);
        }

        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v == confirmButton) {
            if (checkConnectionWithShowMessage()) {
                String countryCodeS = codeText.getText().toString().trim();
                String number = phoneNumberField.getText().toString().trim();

                // The normalised number is written back into the field, so the user sees exactly
                // the value that was validated.
                number = getPhoneNumber(countryCodeS, number);
                phoneNumberField.setText(number);
                // A null result means the number failed validation. A non-null result is the
                // number shown in the confirm dialog and handed to its callback.
                String confirmationMobileNumber = validatePhoneNumber(countryCodeS, number);
                if (confirmationMobileNumber != null) {
                    errorMsg.setVisibility(View.INVISIBLE);
                    // set number  status icon
                    numberStatus.setVisibility(View.VISIBLE);
                    numberStatus.setImageResource(R.drawable.ic_pass);
                    numberContainer.setBackgroundResource(R.drawable.phone_number_bg_pass);

                    ConfirmDialogFragment f = ConfirmDialogFragment.newInstance(confirmationMobileNumber, getString(R.string.confirm_no_msg_2));
                    f.listener = new ConfirmDialogCallback(0, this, confirmationMobileNumber);
                    if (!f.isVisible()) {
                        f.show(getSupportFragmentManager()
                        );
                    }
                } else {
                    errorMsg.setVisibility(View.GONE);

                    numberStatus.setVisibility(View.VISIBLE);
                    numberStatus.setImageResource(R.drawable.ic_failed_no);
                    numberContainer.setBackgroundResource(R.drawable.phone_number_bg_error);
                }
            }
        }
        else if (v == this.flagContainer) {
            // Launched through countryPickerLauncher so the picked country comes back through
            // ActivityResultDispatcher.
            Intent intent = new Intent(this, LoginCountryListSearch.class);
            countryPickerLauncher
                .launch(intent, null);
        }
    }

    // Handle Number check request response
    public final void handleNumberCheck(BaseResponse2 response, String phoneNumber) {
        if (response.isSuccess()) {
            // Number Updated successfully!
            showMessageDialog("", getString(R.string.successfully_change_number), new ChangeNumberCallback(this, phoneNumber));
        }
        else {
            String responseCode = response.getResponseCode();
            // Code "-1" opens a bottom dialog with verify and cancel buttons. ViewState receives
            // the phone number that the verify action works on.
            if (responseCode.equals("-1")) {
                // Number already exists: offer verification
                String title = getString(R.string.alert);
                String message = getString(R.string.number_exist_err_msg);
                String firstButtonTxt = getString(R.string.verify_me);
                String secButtonTxt = getString(R.string.cancel);
                dialog = ConfirmBottomDialog2.newInstance(title, message, firstButtonTxt, secButtonTxt,
                    new ViewState(this, phoneNumber));
                try {
                    if (!dialog.isVisible())
                        dialog.show(getSupportFragmentManager());
                } catch (Exception e) { e.printStackTrace(); }
            }
            else {
                // Any other failure code shows the server's own message under an alert title.
                showMessageDialog(getString(R.string.alert), response.getMessage(), new DialogCallback(2));
            }
        }
    }

}
