/*
 * Callback that loads the user's bundles into MyBundlesActivity. onComplete starts the load.
 * onResponse hides the loading placeholder and makes the container visible, then shows an error,
 * stores the three bundle lists and picks a tab, or shows the active empty state. The tab depends
 * on the activity's from field and its "status" intent extra.
 */
package app.bundles;

import android.view.View;

import app.core3.ResultListener;

import app.model.BaseResponse2;

import numero.api.ActivityCallback;
import numero.api.bundle.MyBundleCategories;
import numero.virtualmobile.bundles.mybundle.MyBundlesActivity;

import org.linphone.R;

/**
 * The callback for bundle loading.
 */
public final class MyBundlesCallback implements ResultListener, ActivityCallback {

    public final MyBundlesActivity activity;

    public MyBundlesCallback(MyBundlesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.loadBundles();
    }

    @Override
    public void onResponse(BaseResponse2 response) {
        MyBundlesActivity myBundlesActivity = activity;
        myBundlesActivity.placeholderFragment.hideLoading();
        myBundlesActivity.container.setVisibility(View.VISIBLE);
        // A null response shows the active empty state. A failed response shows the no-bundle
        // image with the server message.
        if (response != null) {
            if (!response.isSuccess()) {
                myBundlesActivity.placeholderFragment.showImageAndText(R.drawable.ic_no_bundle, response.getMessage());
            } else {
                MyBundleCategories myBundleCategories = (MyBundleCategories) response.data;
                // Successful but empty data leaves the tab bar hidden and the stored lists
                // unchanged.
                if (myBundleCategories != null) {
                    myBundlesActivity.tabBarContainer.setVisibility(View.VISIBLE);
                    myBundlesActivity.expiredBundles = myBundleCategories.myExpiredBundles;
                    myBundlesActivity.activeBundles = myBundleCategories.myActiveBundles;
                    myBundlesActivity.notActiveBundles = myBundleCategories.myNotActiveBundles;
                    // Shows the active tab unless from equals "buyBundles" (case ignored). In that
                    // case the "status" extra, defaulting to "ACTIVE" and compared
                    // case-sensitively, decides. For example, from="BuyBundles" with status
                    // "PENDING" shows the not-active tab, and with no status extra shows the
                    // active tab.
                    if (myBundlesActivity.from == null || myBundlesActivity.from.isEmpty() || !myBundlesActivity.from.equalsIgnoreCase("buyBundles")) {
                        myBundlesActivity.showActiveBundles();
                    } else if ((myBundlesActivity.getIntent().hasExtra("status") ? myBundlesActivity.getIntent().getStringExtra("status") : "ACTIVE").equals("ACTIVE")) {
                        myBundlesActivity.showActiveBundles();
                    } else {
                        myBundlesActivity.showNotActiveBundles();
                    }
                }
            }
        } else {
            myBundlesActivity.showEmptyState("ACTIVE");
        }
    }
}
