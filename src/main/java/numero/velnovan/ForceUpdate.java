/*
 * Shows an update screen. The text fills the new_versoin string with the "version" extra. Update
 * button clicks go to a ClickHandler built with this activity and code 7.
 */
package numero.velnovan;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import app.dalremex.ClickHandler;

import numero.base.BaseActivity;

import org.linphone.R;

public class ForceUpdate extends BaseActivity {

    public Button updateButton;
    public TextView versionText;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.force_update_layout);
        updateButton = findViewById(R.id.update);
        versionText = findViewById(R.id.textView40);
        updateButton.setOnClickListener(new ClickHandler(this, 7));
        versionText.setText(getString(R.string.new_versoin, getIntent().getStringExtra("version")));
    }
}
