/*
 * Wraps a pending fragment display as a Runnable so it can be queued and run later. run() passes
 * the stored activity, the FragmentsAvailable value and the fragment to one of two static
 * LinphoneActivity methods.
 */
package org.linphone;

import androidx.fragment.app.Fragment;

// Shows a fragment in LinphoneActivity when run.
// index: 0 = displayFragment, other = displayTabFragment
public final class FragmentTransactionTask implements Runnable {
    public final FragmentsAvailable available;
    public final Fragment fragment;
    public final LinphoneActivity activity;
    public final int index;

    public FragmentTransactionTask(LinphoneActivity activity, FragmentsAvailable available, Fragment fragment, int index) {
        this.index = index;
        this.activity = activity;
        this.available = available;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (index) {
            case 0:
                LinphoneActivity.displayFragment(this.activity, this.available, this.fragment);
                return;
            // Every index but 0 takes the tab variant, so only 0 gives the plain display.
            default:
                LinphoneActivity.displayTabFragment(this.activity, this.available, this.fragment);
        }
    }
}
