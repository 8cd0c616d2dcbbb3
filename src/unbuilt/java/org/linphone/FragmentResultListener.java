/*
 * Lets ContactsListFragment and DialerFragment share one result callback type. The field holds a
 * plain Fragment, and onActivityResult casts both it and the result to what the index names before
 * calling a static handler.
 */
package org.linphone;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.Fragment;

// Result callback shared by two fragments:
// 0 = ContactsListFragment, permission result (Boolean)
// other = DialerFragment, activity result
public final class FragmentResultListener implements j.a_2 {
    public final Fragment fragment;
    public final int index;

    public FragmentResultListener(Fragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (index) {
            case 0:
                ContactsListFragment.onPermissionResult((ContactsListFragment) fragment, (Boolean) result);
                return;
            default:
                // Index and fragment must agree: a DialerFragment given index 0 fails the first
                // cast.
                DialerFragment.onStartCallResult((DialerFragment) fragment, (ActivityResult) result);
        }
    }
}
