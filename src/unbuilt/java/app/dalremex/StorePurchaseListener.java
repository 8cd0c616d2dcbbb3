package app.dalremex;

import billing.PaymentCallback;

import org.linphone.R;

public final class StorePurchaseListener implements PaymentCallback {

    public final ListFragment fragment;

    public StorePurchaseListener(ListFragment listFragment) {
        this.fragment = listFragment;
    }

    @Override
    public final void onFailed() {
        ListFragment listFragment = fragment;
        // The alert is shown only while the fragment is not detached and the activity exists and is not
        // destroyed. Otherwise the failure passes silently.
        if (!listFragment.isDetached() && listFragment.getActivity() != null && !listFragment.getActivity().isDestroyed()) {
            try {
                listFragment.alertDialog(listFragment.getActivity().getString(R.string.storAccount_error));
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public final void onSuccess() {
    }
}
