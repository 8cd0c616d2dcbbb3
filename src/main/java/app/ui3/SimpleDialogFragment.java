package app.ui3;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import unnamed.CollectionUtils;

public class SimpleDialogFragment extends DialogFragment {
    @Override // androidx.fragment.app.DialogFragment
    public final void show(final FragmentManager fragmentManager, final String str) {
        // Unlike BaseBottomSheetDialog there is no tag check, so each call adds another instance.
        final BackStackRecord beginTransaction = CollectionUtils.beginTransaction(fragmentManager, fragmentManager);
        beginTransaction.d(0, this, str, 1);
        beginTransaction.i(true, true);
    }
}
