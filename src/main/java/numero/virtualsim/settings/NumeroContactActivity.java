/*
 * Shows a static contact layout under the shared top bar, with nothing loaded or stored.
 */
package numero.virtualsim.settings;

import android.os.Bundle;

import numero.base.BaseActivity;

import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

/**
 * The settings' contact page: how to reach the app's team, under the settings' top bar.
 */
public class NumeroContactActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_numero_contact);
        TopActionBarFragment topBar = (TopActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        topBar.setTitle(R.string.contact_us);
        // The top bar's back arrow runs the same onBackPressed as the system back key.
        topBar.setOnBackClickListener(this::onBackPressed);
    }
}
