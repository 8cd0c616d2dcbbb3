package numero.base;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * show() commits with state loss allowed, so a dialog shown after state saving may not come back
 * after a restore.
 */
public class BaseDialogFragment extends DialogFragment {

    // Commits allowing state loss so showing after onSaveInstanceState does not throw
    @Override
    public void show(FragmentManager manager, String tag) {
        manager.beginTransaction()
                .add(this, tag)
                .commitAllowingStateLoss();
    }
}
