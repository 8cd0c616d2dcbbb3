/*
 * Empty DialogFragment subclass that adds nothing to DialogFragment's default behaviour.
 */
package app.ui3;

import androidx.fragment.app.DialogFragment;

public class PlaceholderDialogFragment extends DialogFragment {
}
