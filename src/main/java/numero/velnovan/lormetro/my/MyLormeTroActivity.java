/*
 * Sets up the My full eSIM screen: a titled top bar with Back, and, on first creation only, an
 * ActiveLormeTroFragment placed in R.id.container.
 */
package numero.velnovan.lormetro.my;

import android.os.Bundle;

import app.ui.clicks.ActiveLormeTroFragment;

import numero.base.BaseActivity;

import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

/**
 * My full eSIM: hosts the fragment that loads and shows the active full eSIM.
 */
public class MyLormeTroActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_lorme_tro);
        TopActionBarFragment topActionBar = (TopActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        topActionBar.setTitle(getString(R.string.my_full_esim));
        topActionBar.setOnBackClickListener(this::onBackPressed);
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy. commitAllowingStateLoss does not throw if state was already
        // saved.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new ActiveLormeTroFragment()).commitAllowingStateLoss();
        }
    }
}
