package org.linphone;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;

// Result callback shared by two fragments:
// 0 = ContactsListFragment, permission result (Boolean)
// Its other role, DialerFragment.onStartCallResult, is not here, as that method is not built (its
// text is in src/unbuilt).
public final class FragmentResultListener implements ActivityResultCallback {
    public final Fragment fragment;
    public final int index;

    public FragmentResultListener(Fragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object result) {
        // index 0 needs a ContactsListFragment with a Boolean.
        ContactsListFragment.onPermissionResult((ContactsListFragment) fragment, (Boolean) result);
    }
}
