/*
 * Bottom-sheet dialog that asks the user to confirm before paying for a bundle. onCreateView
 * routes both the OK and the close button to onClick, and onClick passes the confirmation to the
 * fragment stored in confirmListener. On OK it casts confirmListener.secondary to
 * MyActiveBundlesFragment and confirmListener.primary to MyBundle, so whoever sets confirmListener
 * must fill both with those types, or the casts throw ClassCastException. The fragment's
 * lastClickTime is shared with it as the debounce clock.
 */
package app.bundles;

import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import callbacks.TaggedCallback;

import numero.api.bundle.MyBundle;

import org.linphone.R;

import app.ui3.BaseBottomSheetDialog;

public class CheckSimProfileDialog extends BaseBottomSheetDialog implements View.OnClickListener {
    public Button okButton;
    public ImageView closeButton;
    /**
     * Set by the caller before the dialog is shown. When it is null, OK only dismisses.
     */
    public TaggedCallback confirmListener;

    @Override
    public void onClick(View v) {
        // The buttons are compared by identity because both use this one listener.
        if (v == closeButton) {
            dismiss();
        } else if (v == okButton) {
            if (confirmListener != null) {
                confirmListener.getClass();
                // elapsedRealtime is monotonic, so changing the wall clock does not affect the
                // debounce. For example, taps at 5000 ms and 5600 ms give 600 < 1000, so the
                // second tap is dropped.
                long now = SystemClock.elapsedRealtime();
                MyActiveBundlesFragment fragment = (MyActiveBundlesFragment) confirmListener.secondary;
                // Ignore repeated taps within one second
                if (now - fragment.lastClickTime >= 1000) {
                    fragment.lastClickTime = SystemClock.elapsedRealtime();
                    fragment.showPaymentOptions((MyBundle) confirmListener.primary);
                }
            }
            // Dismisses on every OK tap, including a tap that the debounce dropped.
            dismiss();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_check_sim_profile, container, false);
        TextView msg = view.findViewById(R.id.esimg_msg);
        okButton = view.findViewById(R.id.ok_btn);
        closeButton = view.findViewById(R.id.close_btn);
        okButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called from onViewCreated, so getView() is non-null here. Clearing the container's
        // background leaves only the inflated layout's own background visible.
        View parent = (View) getView().getParent();
        parent.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * The class's simple name is used as the fragment tag.
     */
    public void show(@NonNull FragmentManager fragmentManager) {
        super.show(fragmentManager, getClass().getSimpleName());
    }

}
