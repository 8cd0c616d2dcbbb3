/*
 * Shows two tabs over one container and swaps a fresh fragment into it whenever a tab is selected,
 * without adding to the back stack. Back therefore leaves the screen rather than stepping between
 * tabs. The tab listener and goToFristTab both end in showTab. onBackPressed chooses between the
 * normal back and a jump home, based on the "from" extra read in onCreate.
 */
package numero.velnovan.recharge.credit_offers;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.google.android.material.tabs.TabLayout;

import app.velvovio.RechargeLauncher;

import numero.base.BaseActivity;
import numero.virtualmobile.MainActivity;

import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

/**
 * The user's calling credits in two tabs, active and expired. The money button opens the top-up.
 * Coming from a purchase ("from" is "CallingCredits"), back opens the home.
 */
public class MyCallingCreditsActivity extends BaseActivity {
    public static final String ARG_From = "from";
    public static final String ARG_BuyCallingCredits = "CallingCredits";
    public static final int DEFAULT_CODE = 0;

    public FrameLayout container;
    public TabLayout tabs;
    public String fromSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_calling_credits);
        TopActionBarFragment topBar = (TopActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        // The top bar fragment may be absent from the layout, so it is configured only when found.
        if (topBar != null) {
            topBar.setTitle(R.string.my_calling_credits);
            topBar.transparentBg();
        }
        RechargeLauncher rechargeLauncher = new RechargeLauncher(this);
        findViewById(R.id.numero_money_layout).setOnClickListener(v -> rechargeLauncher.openRecharge());
        container = findViewById(R.id.container);
        fromSource = getIntent().getStringExtra(ARG_From);
        tabs = findViewById(R.id.tabs);
        // Adding the first tab selects it, but the listener is attached only after both tabs, so
        // that selection shows nothing by itself.
        tabs.addTab(tabs.newTab().setText(R.string.cc_active));
        tabs.addTab(tabs.newTab().setText(R.string.expired));
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // For that reason the first tab's fragment is placed explicitly on a fresh start; after
        // recreation the restored fragment stays.
        if (savedInstanceState == null) {
            showTab(0);
        }
    }

    private void showTab(int position) {
        if (position == 0) {
            // Each selection builds a new fragment instance instead of reusing the one shown
            // earlier.
            switchContent(MyCallingCreditsFragment.newInstance(), container.getId(), false);
        } else {
            switchContent(MyExpiredCallingCreditsFragment.newInstance(), container.getId(), false);
        }
    }

    /** Back to the active credits. */
    public void goToFristTab() {
        // Selecting the tab fires onTabSelected and so showTab(0). If the first tab is already
        // selected, only onTabReselected runs, which does nothing, so the shown fragment is kept.
        tabs.selectTab(tabs.getTabAt(0));
    }

    @Override
    public void onBackPressed() {
        // The match is on the exact string. A null or any other "from" value takes the default
        // back; a match starts MainActivity with a fade and finishes this screen so it is not left
        // underneath.
        if (ARG_BuyCallingCredits.equals(fromSource)) {
            startActivity(new Intent(this, MainActivity.class),
                    ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.fadein, R.anim.fadeout).toBundle());
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
