/*
 * Provides an empty base class over the framework android.app.DialogFragment.
 */
package numero.base;

import android.app.DialogFragment;

public class BaseOldDialogFragment extends DialogFragment {
}
