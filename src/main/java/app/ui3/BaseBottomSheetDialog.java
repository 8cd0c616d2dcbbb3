/*
 * Base bottom-sheet dialog fragment that opens fully expanded in a custom theme over a transparent
 * container and will not be added twice under one tag. show records the tag and adds the fragment
 * only if no fragment holds that tag, and onDismiss later uses the same tag to remove it. Both
 * transactions use commitAllowingStateLoss, so they do not throw after the host has saved its
 * state.
 */
package app.ui3;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.cyvaria.ContinueListener;

import numero.base.BaseActivity;

import org.linphone.R;

public class BaseBottomSheetDialog extends BottomSheetDialogFragment {

    /**
     * Set by show and read by onDismiss; it stays null if the fragment is added without this show.
     */
    private String tag;

    @Override
    public int getTheme() {
        return R.style.CustomBottomSheetDialogTheme;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The listener expands the sheet once the dialog is on screen, when its sheet view exists.
        dialog.setOnShowListener(new BottomSheetShowListener());
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Removes whatever fragment is registered under the recorded tag, which is normally this
        // one; if none is found, nothing is done.
        Fragment fragment = getParentFragmentManager().findFragmentByTag(this.tag);
        if (fragment != null) {
            final FragmentManager fragmentManager = getParentFragmentManager();
            fragmentManager.getClass();
            final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View rootView = getView();
        // Color 0 makes the sheet's parent container fully transparent, so only this fragment's
        // own view paints a background.
        if (rootView != null) {
            ((View) rootView.getParent()).setBackgroundColor(0);
        }
    }

    @Override
    public void show(final FragmentManager fragmentManager, final String tag) {
        this.tag = tag;
        // A second show with a tag already in use does nothing, so repeated calls cannot stack two
        // sheets; the tag is still overwritten first.
        if (fragmentManager.findFragmentByTag(tag) == null) {
            final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(this, tag);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /** As BaseAppFragment's: users with nothing bought see the eSIM popup first. */
    public void checkUserESims(ContinueListener continueListener) {
        BaseAppFragment.checkUserESims((BaseActivity) requireActivity(), continueListener);
    }
}
