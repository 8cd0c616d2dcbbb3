/*
 * Receives the result of the bundle categories task for a BundleListFragment. onResponse always
 * hides the loading state first. It then shows the categories on success, the server's message on
 * failure, or a fallback message when no response came. onComplete starts loading again.
 */
package app.bundles.ui;

import java.util.ArrayList;

import numero.api.ActivityCallback;
import numero.api.bundle.BundleCategory;

import app.core3.ResultListener;
import app.model.BaseResponse2;

import org.linphone.R;

public final class BundleListCallback implements ActivityCallback, ResultListener {

    public final BundleListFragment fragment;

    public BundleListCallback(BundleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(BaseResponse2 response) {
        fragment.placeholder.hideLoading();
        if (response != null) {
            if (response.isSuccess()) {
                // On success, data is taken to be a list of BundleCategory; it is not checked
                // before the cast.
                ArrayList<BundleCategory> categories = (ArrayList<BundleCategory>) response.data;

                // Errors from showCategories are printed and dropped, for example when the
                // fragment is no longer attached and a string lookup fails.
                try {
                    fragment.showCategories(categories);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                fragment.placeholder.showImageAndText(
                        R.drawable.ic_no_bundle, response.getMessage());
            }
        } else {
            try {
                // getActivity() is null once the fragment is detached; the catch keeps that from
                // crashing the callback.
                String message = fragment.getActivity().getString(R.string.no_bundles_currently_available);
                fragment.placeholder.showImageAndText(R.drawable.ic_no_bundle, message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onComplete() {
        // Calls straight back into the fragment's load path, which again checks the connection and
        // shows loading.
        fragment.loadBundles();
    }
}
