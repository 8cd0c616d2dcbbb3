/*
 * Shows voicemail settings: an enable switch, an email field, and connect and save buttons.
 * onCreate binds the views inside a try that only logs failures, then restores the switch and
 * email from the "voicemail" shared preferences. It then starts BackgroundTask mode 1, attaches
 * the click listeners, and makes the email field editable only while the switch is on. Back either
 * behaves normally or returns to MainActivity, depending on the "normal_back" extra.
 */
package numero.velnovan;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentManager;
import androidx.preference.a_2;

import com.wang.avi.AVLoadingIndicatorView;

import voicemail.VoiceMailActions;
import voicemail.VoiceMailClickListener;

import tasks.BackgroundTask;

import numero.base.BaseActivity;
import numero.util.AppPreferences;
import numero.virtualmobile.MainActivity;

import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

public class VoiceMail extends BaseActivity {
    public SwitchCompat enableSwitch;
    public EditText emailField;
    public View contentLayout;
    public Button connectButton;
    public Button saveButton;
    public ImageView screenImage;
    public AVLoadingIndicatorView loadingIndicator;
    public TextView statusText;
    public static final int MODE_DEFAULT = 0;
    public String emailValue;
    public String voicemailEmail = "";
    public String voicemailState = "";
    public String savedState;

    @Override
    public void onBackPressed() {
        // With the extra present but set to false, super.onBackPressed is skipped. Only the fade
        // transition is applied, so the screen stays.
        if (getIntent() != null && getIntent().hasExtra("normal_back")) {
            if (this.getIntent().getBooleanExtra("normal_back", true)) {
                super.onBackPressed();
            }
            overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent,
                    ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.fadein, R.anim.fadeout).toBundle());
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voice_mail);

        // An exception here is logged and onCreate carries on with whatever views were bound
        // before it.
        try {
            FragmentManager fm = getSupportFragmentManager();
            TopActionBarFragment actionBar = (TopActionBarFragment) fm.findFragmentById(R.id.fragment);
            actionBar.setTitle(R.string.menu_voicemail);
            actionBar.setOnBackClickListener(new VoiceMailActions(this, 1));

            loadingIndicator = findViewById(R.id.avi);
            connectButton = findViewById(R.id.connect_voicemail);
            saveButton = findViewById(R.id.save);
            // The save button starts hidden.
            saveButton.setVisibility(View.GONE);
            emailField = findViewById(R.id.email);
            enableSwitch = findViewById(R.id.switch1);

            statusText = findViewById(R.id.textView28);

            screenImage = findViewById(R.id.screen_img);
            contentLayout = findViewById(R.id.lay2);

            // The connect button is enabled only when preferences allow it. Otherwise it keeps the
            // state set by the layout.
            if (AppPreferences.getInstance().canConnectVoicemail()) {
                connectButton.setEnabled(true);
            }
        } catch (Exception e) {
            Log.e("numero.velnovan.VoiceMail", "Error in initalize Ui " + e);
        }

        checkConnectionWithShowMessage();

        SharedPreferences preferences = getSharedPreferences("voicemail", Context.MODE_PRIVATE);
        String email = preferences.getString("voicemail_email", "");
        // The flag is stored as a string. Only "1" counts as enabled, and the saved email is shown
        // only in that case.
        String enabled = preferences.getString("is_enabeled", "");
        if (enabled.equals("1")) {
            enableSwitch.setChecked(true);
            emailField.setText(email);
        } else {
            enableSwitch.setChecked(false);
            emailField.setText("");
        }

        new BackgroundTask(this, 1).execute();
        enableSwitch.setOnClickListener(new VoiceMailClickListener(this, 0));
        saveButton.setOnClickListener(new VoiceMailClickListener(this, 1));
        connectButton.setOnClickListener(new VoiceMailClickListener(this, 2));
        // The email field's editability follows the restored switch state when the screen is
        // created.
        if (enableSwitch.isChecked()) {
            emailField.setEnabled(true);
        } else {
            emailField.setEnabled(false);
        }

        // This listener is attached after the setChecked call above, so restoring the saved state
        // does not trigger it.
        enableSwitch.setOnCheckedChangeListener(new a_2(this, 3));
    }
}
