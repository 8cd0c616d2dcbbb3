/*
 * Shows the user's bundles under three tabs and starts loading them as soon as the screen is
 * created. onCreate wires the top bar, the placeholder fragment and the tab views. loadBundles
 * then hides the tabs and content, shows the placeholder's spinner and starts a MyBundlesRequest
 * whose response goes to a MyBundlesCallback. The three lists are public fields that this file
 * only reads. Every tab click goes through showBundles, which marks one tab selected and then
 * either swaps in a MyActiveBundlesFragment or shows the empty state.
 */
package numero.virtualmobile.bundles.mybundle;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.bundles.MyActiveBundlesFragment;
import app.bundles.MyBundlesCallback;

import java.util.ArrayList;

import numero.base.BaseActivity;
import numero.util.MessagePlaceHolderFragment;

import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

/**
 * The user's bundles in three tabs: active, not active and expired. Opened from the products list
 * and, with "from" = "buyBundles" and a "status", after a bundle is bought.
 */
public class MyBundlesActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;

    public MessagePlaceHolderFragment placeholderFragment;
    public View container;
    public View tabBarContainer;
    public TextView activeTab, notActiveTab, expiredTab;
    /**
     * No code in this file assigns these lists, so they stay null until set from outside;
     * showBundles treats null like an empty list.
     */
    public ArrayList activeBundles, notActiveBundles, expiredBundles;
    public String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bundles);
        TopActionBarFragment topActionBar = (TopActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        topActionBar.setTitle(getString(R.string.my_bundles));
        topActionBar.setOnBackClickListener(this::onBackPressed);
        placeholderFragment = (MessagePlaceHolderFragment) getSupportFragmentManager().findFragmentById(R.id.no_data_fragment);
        // The placeholder gets its own MyBundlesCallback. The request and each list fragment each
        // get a separate new instance wrapped around this same activity.
        placeholderFragment.helper = new MyBundlesCallback(this);
        container = findViewById(R.id.container);
        tabBarContainer = findViewById(R.id.tab_bar);
        activeTab = findViewById(R.id.active_tab);
        notActiveTab = findViewById(R.id.not_active_tab);
        expiredTab = findViewById(R.id.expired_tab);
        activeTab.setOnClickListener(this);
        notActiveTab.setOnClickListener(this);
        expiredTab.setOnClickListener(this);
        // Null when the intent carries no "from" extra.
        from = getIntent().getStringExtra("from");
        loadBundles();
    }

    /** Asks the server for the user's bundles; MyBundlesCallback shows them. */
    public void loadBundles() {
        // Offline, the method returns before touching any view, so nothing is switched to the
        // loading state.
        if (!checkConnectionWithShowMessage()) {
            return;
        }
        // Tabs and content stay hidden until a response arrives, so the spinner is the only thing
        // on screen.
        tabBarContainer.setVisibility(View.GONE);
        container.setVisibility(View.GONE);
        placeholderFragment.showLoading();
        // The request starts inside its constructor, so the callback is assigned just after. The
        // response is handed on on the main thread, which is busy running this line, so the field
        // is set before it can be read.
        new MyBundlesRequest(this).callback = new MyBundlesCallback(this);
    }

    @Override
    public void onClick(View view) {
        if (view == activeTab) {
            showActiveBundles();
        } else if (view == notActiveTab) {
            showNotActiveBundles();
        } else if (view == expiredTab) {
            showBundles("EXPIRED", expiredBundles, expiredTab);
        }
    }

    public void showActiveBundles() {
        showBundles("ACTIVE", activeBundles, activeTab);
    }

    public void showNotActiveBundles() {
        // The status string goes unchanged into the fragment's "status" argument, with exactly
        // this casing.
        showBundles("Not_ACTIVE", notActiveBundles, notActiveTab);
    }

    /** Shows the list of one tab, or its empty state when it has no bundles. */
    public void showBundles(String status, ArrayList bundles, TextView tab) {
        // All three tabs are updated on every call, so exactly one stays selected even when the
        // list turns out empty. For example, tapping expiredTab selects it and clears the other
        // two.
        activeTab.setSelected(tab == activeTab);
        notActiveTab.setSelected(tab == notActiveTab);
        expiredTab.setSelected(tab == expiredTab);
        // Null and empty lists both take the empty-state path, which hides the container but
        // leaves any earlier list fragment inside it.
        if (bundles == null || bundles.isEmpty()) {
            showEmptyState(status);
            return;
        }
        placeholderFragment.hideViews();
        container.setVisibility(View.VISIBLE);
        MyActiveBundlesFragment fragment = new MyActiveBundlesFragment();
        Bundle args = new Bundle();
        // The list uses the same key for all three tabs; only the "status" argument differs.
        args.putParcelableArrayList("myActiveBundles", bundles);
        args.putString("status", status);
        fragment.setArguments(args);
        fragment.callback = new MyBundlesCallback(this);
        // Each tab switch replaces the previous fragment. commitAllowingStateLoss lets the commit
        // run even after the activity's state was saved, and the change is then lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
    }

    /** The tab of the given status has no bundles. */
    public void showEmptyState(String status) {
        // The tab bar is left as it is, so the user can still switch to another tab.
        container.setVisibility(View.GONE);
        placeholderFragment.showImageAndText(R.drawable.ic_no_bundle, getString(R.string.no_bundles_available));
    }
}
