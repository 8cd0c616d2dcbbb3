/*
 * Shows the bundle activation dialog and turns a tap on either of its two buttons into a plain
 * dismiss or a call to the owning BundleDetailsActivity's activateBundle. The activity is reached
 * through listener, so listener must be set before the activating tap can do anything.
 * onCreateView wires both buttons to this fragment, and onStart sizes the window once the dialog
 * exists.
 */
package app.bundle.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import numero.virtualmobile.bundles.details.BundleDetailsActivity;

import org.linphone.R;

public class BundleActivationDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Null is allowed; the activating tap then only dismisses the dialog.
     */
    public BundlePurchaseListener listener;
    public Button cancelButton;
    public ImageView closeButton;

    @Override
    public final void onClick(View view) {
        if (view == closeButton) {
            dismiss();
        } else if (view == cancelButton) {
            // The button held in cancelButton is the one that triggers activation; closeButton
            // only dismisses.
            BundlePurchaseListener purchaseListener = this.listener;
            if (purchaseListener != null) {
                BundleDetailsActivity activity = purchaseListener.activity;
                // Ignore repeated taps within one second
                if (SystemClock.elapsedRealtime() - activity.lastClickTime >= 1000L) {
                    activity.lastClickTime = SystemClock.elapsedRealtime();
                    activity.activateBundle();
                }
            }
            // Runs whether or not activation ran.
            dismiss();


        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_bundle_activiation, container);
        cancelButton = v.findViewById(R.id.cancel_btn);
        closeButton = v.findViewById(R.id.close_btn);
        cancelButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        return v;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Full width and content height; the transparent background lets the layout's own
            // drawing show at the edges.
            dialog.getWindow().setLayout(width, height);
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }
}
