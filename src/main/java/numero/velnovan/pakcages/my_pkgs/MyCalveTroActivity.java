/*
 * Hosts three tab labels over one fragment container and swaps the container's fragment when a
 * label is tapped. Every label sends its click to showTab, which marks the tapped label selected
 * and replaces the container with the matching fragment. Only a fresh start shows the first tab by
 * itself.
 */
package numero.velnovan.pakcages.my_pkgs;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import numero.base.BaseActivity;

import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

/**
 * My data eSIMs: the active eSIMs, those bought and not installed yet, and the expired packages,
 * one tab each. Each tab's fragment loads its own list.
 */
public class MyCalveTroActivity extends BaseActivity implements View.OnClickListener {
    public TextView activeTab, notActiveTab, expiredTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_calve_tro);
        TopActionBarFragment topActionBar = (TopActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        topActionBar.setTitle(getString(R.string.title_my_data_packages));
        topActionBar.setOnBackClickListener(this::onBackPressed);
        activeTab = findViewById(R.id.active_tab);
        notActiveTab = findViewById(R.id.not_active_tab);
        expiredTab = findViewById(R.id.expired_tab);
        activeTab.setOnClickListener(this);
        notActiveTab.setOnClickListener(this);
        expiredTab.setOnClickListener(this);
        // Skipped when state is restored, since the container's fragment comes back on its own and
        // a new replace would throw it away.
        if (savedInstanceState == null) {
            showTab(activeTab);
        }
    }

    @Override
    public void onClick(View view) {
        showTab((TextView) view);
    }

    /** Shows the active eSIMs, the not-installed ones or the expired packages. */
    public void showTab(TextView tab) {
        activeTab.setSelected(tab == activeTab);
        notActiveTab.setSelected(tab == notActiveTab);
        expiredTab.setSelected(tab == expiredTab);
        // The fragment is picked by identity: activeTab and notActiveTab get their own fragments,
        // and any other view falls through to the expired one.
        Fragment fragment = tab == activeTab ? new app.ui.calvetro.MyCalveTroFragment()
                : tab == notActiveTab ? new app.mydata.MyCalveTroFragment() : new esim.mydata.MyCalveTroFragment();
        // commitAllowingStateLoss lets a tap that lands after the state was saved replace the
        // fragment without throwing, at the cost that this replace may not survive recreation.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
    }
}
