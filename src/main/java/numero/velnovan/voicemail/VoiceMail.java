/*
 * Voicemail settings screen. onCreate inflates the layout and routes the top bar's back click to a
 * result callback. It looks up the views, restores the switch and email from the private
 * "voicemail" preferences, shows the loading indicator and starts a background query whose result
 * goes to a callback. It then wires the click listeners and keeps the email field's enabled state
 * tied to the switch. onBackPressed either handles back through the intent's "normal_back" extra
 * or restarts MainActivity in a fresh task.
 */
package numero.velnovan.voicemail;

import android.app.ActivityOptions;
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

import com.zensavan.common.utils.NumeroPrefsManager;
import com.wang.avi.AVLoadingIndicatorView;

import app.background.tasks.BackgroundTask;

import numero.base.BaseActivity;
import numero.virtualmobile.MainActivity;

import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

import app.voicemail.VoiceMailQueryRequest;
import app.voicemail.VoiceMailClickListener;
import app.voicemail.VoiceMailResultCallback;

public class VoiceMail extends BaseActivity {
    // Fields
    public String email = "";

    public View contentLayout;
    public ImageView screenImage;
    public TextView statusText;
    public Button connectButton , saveButton;
    public SwitchCompat enableSwitch;
    public AVLoadingIndicatorView loadingIndicator;
    public EditText emailField;

    // Constants
    public static final int STATE_IDLE = 0;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voice_mail);

        // Failures in setup are only logged, and onCreate then carries on with the rest of its
        // steps.
        try {
            TopActionBarFragment topBar = (TopActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
            if (topBar != null) {
                topBar.setTitle(R.string.menu_voicemail);
                // The back click is routed to a VoiceMailResultCallback built with argument 3.
                topBar.setOnBackClickListener(new VoiceMailResultCallback(this, 3));
            }

            // Find Views
            loadingIndicator = findViewById(R.id.avi);
           connectButton = findViewById(R.id.connect_voicemail);
            saveButton = findViewById(R.id.save);
            // Save starts hidden whatever the layout declares.
            saveButton.setVisibility(View.GONE);
            emailField = findViewById(R.id.email);
            enableSwitch = findViewById(R.id.switch1);
            statusText = findViewById(R.id.textView28);
            screenImage = findViewById(R.id.screen_img);
            contentLayout = findViewById(R.id.lay2);

            // Set up Initial States
            if (NumeroPrefsManager.getInstance().isVerified()) {
                // Connect is enabled only for verified users; otherwise it keeps its state from
                // the layout.
                connectButton.setEnabled(true);

            }

        } catch (Exception e) {
            Log.e("numero.velnovan.voicemail.VoiceMail", "Error in initalize Ui " + e);
        }

        // Additional Initializations
        checkConnectionWithShowMessage();
        // Both keys come from the app-private "voicemail" file, with "" as the default when a key
        // is missing.
        SharedPreferences pref = getSharedPreferences("voicemail", MODE_PRIVATE);
        String email = pref.getString("voicemail_email", "");
        // Only the exact string "1" counts as enabled. A missing key or "0" unchecks the switch
        // and blanks the field, even when an email is stored.
        if (pref.getString("is_enabeled", "").equals("1")) {
            enableSwitch.setChecked(true);
            emailField.setText(email);
        } else {
            enableSwitch.setChecked(false);
            emailField.setText("");
        }
   // The indicator is made visible before the query starts.
   loadingIndicator.setVisibility(View.VISIBLE); // Show loading indicator while making the req
        VoiceMailQueryRequest queryRequest= new VoiceMailQueryRequest(this);
         // A BackgroundTask wrapping the request, with argument 23, is submitted to the request's
         // own executor.
         queryRequest.executor.execute(new BackgroundTask(queryRequest, 23));

        // The query result is handled by a VoiceMailResultCallback with argument 1, stored on the
        // request.
        queryRequest.callback = new VoiceMailResultCallback(this,1) ;

     // Set Up Listeners
        enableSwitch.setOnClickListener(new VoiceMailClickListener(this,0));
        // The three buttons share one listener class, told apart by index: 0 is the switch, 1 is
        // save and 2 is connect.
        saveButton.setOnClickListener(new VoiceMailClickListener(this,1));
        connectButton.setOnClickListener(new VoiceMailClickListener(this,2));

        // Set initial enable state of email field
        emailField.setEnabled(enableSwitch.isChecked());

        // This listener is attached after the restored checked state was set, so that restore
        // never reached it. That is why the enabled state is copied from the switch by hand just
        // before.
        enableSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> emailField.setEnabled(isChecked));
    }

    @Override
    public final void onBackPressed() {
        // The "normal_back" extra takes over back handling completely; MainActivity is then not
        // launched.
        if (getIntent() != null && getIntent().hasExtra("normal_back")) {
            // A missing boolean value defaults to true. With false the activity is not closed, and
            // only the fade transition is applied.
            if (getIntent().getBooleanExtra("normal_back",true))  super.onBackPressed() ;
            overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            return ;
        }
        // Without the extra, back goes to MainActivity instead of the previous screen.
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // CLEAR_TASK together with NEW_TASK clears the existing task, so MainActivity becomes the
        // root of a fresh task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(intent,
                ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.fadein, R.anim.fadeout).toBundle());

        // Finishing here keeps this screen from staying open behind the launch.
        finish();
    }}
