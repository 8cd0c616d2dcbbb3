/*
 * Listener for the confirmation dialog. On confirm it builds a BundlePurchaseRequest from the
 * fragment's current bundle and attaches a PaymentResultCallback of type 4, whose onResponse
 * refreshes the bundle list on success. Cancel does nothing.
 */
package app.bundles;

import numero.api.bundle.MyBundle;

import org.linphone.ConfirmBottomDialog;

import purchase.BundlePurchaseRequest;

/**
 * Starts the bundle purchase once the user confirms.
 */
public final class ConfirmClickListener implements ConfirmBottomDialog.OnDialogClickListener {

    public final MyActiveBundlesFragment fragment;

    public ConfirmClickListener(MyActiveBundlesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancelClicked() {
    }

    @Override
    public void onConfirmClicked() {
        MyBundle myBundle = fragment.bundle;
        // Throws NullPointerException before any progress is shown if the fragment has no bundle
        // selected.
        myBundle.getClass();
        String id = fragment.bundle.bundleId;
        String categoryId = fragment.bundle.bundleCategoryId;
        String date = MyActiveBundlesFragment.currentDate();
        // The progress dialog shown here is dismissed by the type-4 branch of
        // PaymentResultCallback.onResponse.
        fragment.showProgress();
        String receipt = "";
        BundlePurchaseRequest verificationRequest = new BundlePurchaseRequest(id, fragment.getActivity(), categoryId, date, fragment.bundle.esimId, receipt);
        verificationRequest.listener = new PaymentResultCallback(fragment, 4);
    }
}
