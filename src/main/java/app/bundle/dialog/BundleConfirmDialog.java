/*
 * Shows the confirm-activation dialog: a tap on actionButton activates the bundle through the
 * activity held by dialogHost, and a tap on cancelButton only dismisses. Views are found and wired
 * in onCreateView, and onStart sizes the window. dialogHost must be set before the action tap for
 * activation to happen.
 */
package app.bundle.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import callbacks.BundleDetailsHolder;

import numero.virtualmobile.bundles.details.BundleDetailsActivity;

import org.linphone.R;

public class BundleConfirmDialog extends DialogFragment implements View.OnClickListener {
    public Button actionButton;
    public Button cancelButton;
    public BundleDetailsHolder dialogHost;

    @Override
    public final void onClick(View view) {
        if (view == cancelButton) {
            dismiss();
        } else if (view == actionButton) {
            BundleDetailsHolder host = dialogHost;
            if (host != null) {
                // The tap time is read once for the check, and lastClickTime is then set from a
                // fresh read. The activity field is the same one BundleActivationDialog uses, so
                // both dialogs share one throttle.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // host.owner must be a BundleDetailsActivity, or this cast throws
                // ClassCastException.
                BundleDetailsActivity activity = (BundleDetailsActivity) host.owner;
                // Ignore repeated taps within one second
                if (elapsedRealtime - activity.lastClickTime >= 1000L) {
                    activity.lastClickTime = SystemClock.elapsedRealtime();
                    activity.activateBundle();
                }
            }
            // Dismissal happens even when the host is null or the tap was throttled.
            dismiss();


        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_bundle_confirem_activiation, container);
        actionButton = v.findViewById(R.id.action_btn);
        cancelButton = v.findViewById(R.id.cancel_btn);
        actionButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        return v;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Width fills the screen and height wraps the content; the transparent background is
            // applied after that.
            dialog.getWindow().setLayout(width, height);
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }
}
