/*
 * Moves a decoded scan onto the UI thread before touching LinkAppDialog, then submits the text and
 * closes the sheet there.
 */
package app.callbacks;

import androidx.annotation.NonNull;

import com.budiyev.android.codescanner.DecodeCallback;
import com.google.zxing.Result;

import app.linkapp.LinkAppDialog;

/** Kind 21: a code read by LinkAppDialog's scanner is submitted like a typed one, and the sheet closes. */
public final class ResultListener implements DecodeCallback {
    public final LinkAppDialog dialog;
    public final int kind;

    public ResultListener(LinkAppDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onDecoded(@NonNull Result result) {
        // A dialog no longer attached to an activity has no UI thread to run on, so the scan is
        // dropped.
        if (dialog.getActivity() == null) {
            return;
        }
        dialog.getActivity().runOnUiThread(() -> {
            // Without a codeListener the code is discarded, but the dialog still closes.
            if (dialog.codeListener != null) {
                dialog.codeListener.submitLink(result.getText());
            }
            dialog.dismiss();
        });
    }
}
