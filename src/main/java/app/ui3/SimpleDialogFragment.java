/*
 * Dialog fragment whose final show adds it under the tag with a commit that allows state loss and
 * does not look for an existing fragment with that tag.
 */
package app.ui3;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class SimpleDialogFragment extends DialogFragment {
    @Override // androidx.fragment.app.DialogFragment
    public final void show(final FragmentManager fragmentManager, final String tag) {
        final FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        beginTransaction.add(this, tag);
        beginTransaction.commitAllowingStateLoss();
    }
}
