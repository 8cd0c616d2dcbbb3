/*
 * Shows the user's numbers screen: onCreate sets up the top bar with an add button and a two-tab
 * bar for active and expired entries, then places a NumberCallback fragment into the container.
 * Activity results are passed on to that fragment, and the "from" extra decides where back
 * navigation goes.
 */
package numero.velnovan.numbers.my_numbers;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.dispatch5.MultiTypeDispatcher;

import numero.base.BaseActivity;
import numero.base.TabsBar;
import numero.virtualmobile.MainActivity;
import numero.velnovan.VoipGate;

import app.numbers.listeners.MyNumbersTopBarListener;

import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

import numbers.list.NumberCallback;

public class MyNumbersActivity extends BaseActivity {

    public NumberCallback numberListFragment;
    public FrameLayout container;
    public static final int NO_RESULT = 0;
    public TabsBar tabsBar;
    public String fromSource;

    @SuppressLint({"WrongViewCast"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_number_list);
        // Any failure in this view setup is only logged, but container must still have been found
        // here because switchContent below reads it.
        try {

            TopActionBarFragment topBar = (TopActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
            topBar.setTitle(R.string.my_esims_tite);
            topBar.transparentBg();

            topBar.showFirstBtn(R.drawable.ic_add_3);
            topBar.setOnBtnsClickListener(new MyNumbersTopBarListener(this));

            findViewById(R.id.top_bar);
            tabsBar = (TabsBar) getSupportFragmentManager().findFragmentById(R.id.tabBar);
            tabsBar.setTexts(R.string.my_active_esim, R.string.my_expired_esim);
            tabsBar.listener = new MultiTypeDispatcher(this, 7);
            tabsBar.refresh();

            container = findViewById(R.id.container);
            TextView statusText = (TextView) findViewById(R.id.status_text);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // fromSource stays null without the extra, which leaves back navigation at its default.
        if (getIntent().hasExtra("from")) {
            fromSource = getIntent().getStringExtra("from");
        }
        numberListFragment = new NumberCallback();
        switchContent(numberListFragment, container.getId(), false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        VoipGate.scheduleDismiss();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on to the list fragment created in onCreate, so a request started
        // from that fragment still gets its reply.
        numberListFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onBackPressed() {
        // The match ignores case, so "BuyNumber" also counts; for these three sources back opens
        // MainActivity with a fade-in and fade-out and closes this screen instead of returning to
        // the previous one.
        if (fromSource != null && (fromSource.equalsIgnoreCase("buyNumber") || fromSource.equalsIgnoreCase("coins_center")
                || fromSource.equalsIgnoreCase("eu_bundle"))) {
            Intent openMainActivity = new Intent(this, MainActivity.class);
            ActivityOptions options =
                    ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.fadein, R.anim.fadeout);
            startActivity(openMainActivity, options.toBundle());
            finish();
        } else {
            super.onBackPressed();
        }
    }

}
