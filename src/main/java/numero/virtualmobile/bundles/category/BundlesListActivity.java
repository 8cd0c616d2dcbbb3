/*
 * Builds the bundle list screen: a transparent title bar, a two-tab bar whose second tab carries a
 * badge count, and one BundleListFragment placed in the container. The fragment's target type
 * comes from the launch intent and is chosen in showInitialContent.
 */
package numero.virtualmobile.bundles.category;

import android.os.Bundle;
import android.widget.FrameLayout;

import app.bundles.ui.BundleListFragment;
import app.bundles.ui.BundleTargetType;

import com.zensavan.common.utils.Constants;

import numero.base.BaseActivity;
import numero.base.TabsBar;

import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

import listeners.TabSelectionListener;

public class BundlesListActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;
    public FrameLayout contentContainer;
    public TopActionBarFragment topActionBar;
    public boolean isPassportTarget = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bundle_list);
        topActionBar = (TopActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        topActionBar.setTitle(R.string.bundles_title);
        if (isPassportTarget) {
            topActionBar.setTitle(R.string.numero_pasport_ttitlee_);
        }
        topActionBar.transparentBg();
        findViewById(R.id.top_bar);

        TabsBar tabsBar = (TabsBar) getSupportFragmentManager().findFragmentById(R.id.tabBar);
        tabsBar.setTexts(R.string.bundles_title, R.string.bundles_offers_title);
        tabsBar.setSecondBadgeText(Constants.unread_ticket_count);
        tabsBar.listener = new TabSelectionListener(this, 10);


        contentContainer = findViewById(R.id.container);

        if (getIntent().hasExtra("ARG_goToTravelBundles")) {
            getIntent().getBooleanExtra("ARG_goToTravelBundles", false);
        }
        // Runs last because it needs topActionBar and contentContainer, both set above.
        showInitialContent();
    }

    /**
     * Chooses the target type in order. A "target" extra equal to "Numero_Passport" gives
     * NumeroPassport and the passport title. Otherwise, the mere presence of
     * "ARG_goToTravelBundles" gives Travel, whatever its boolean value. Anything else gives
     * Default. Each branch passes false as the last switchContent argument.
     */
    public final void showInitialContent() {
        // The hasExtra check keeps equals from being called on a missing extra.
        if (getIntent().hasExtra("target") && getIntent().getStringExtra("target").equals("Numero_Passport")) {
            isPassportTarget = getIntent().getStringExtra("target").equals("Numero_Passport");
            topActionBar.setTitle(R.string.numero_pasport_ttitlee_);
            switchContent(BundleListFragment.newInstance(BundleTargetType.NumeroPassport), contentContainer.getId(), false);
        } else if (getIntent().hasExtra("ARG_goToTravelBundles")) {
            switchContent(BundleListFragment.newInstance(BundleTargetType.Travel), contentContainer.getId(), false);
        } else
            switchContent(BundleListFragment.newInstance(BundleTargetType.Default), contentContainer.getId(), false);
    }


}
