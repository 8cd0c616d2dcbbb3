/*
 * Builds in code a progress dialog that cannot be cancelled: a spinner and a black message label
 * side by side in a window sized to its content. The dialog is only created here and not shown, so
 * the caller shows it and later dismisses it.
 */
package app.ui3;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.linphone.R;

public abstract class LoadingDialogFactory {
    public static AlertDialog createProgressDialog(final Context context, final String message) {
        final LinearLayout linearLayout = new LinearLayout(context);
        // Horizontal row, vertically centred, with 50 px padding on every side.
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setPadding(50, 50, 50, 50);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // This params object is also reused by the spinner below.
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        linearLayout.setLayoutParams(layoutParams);
        final ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        // The 30 px right padding spaces the spinner from the label.
        progressBar.setPadding(0, 0, 30, 0);
        progressBar.setLayoutParams(layoutParams);
        final LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.gravity = Gravity.CENTER_VERTICAL;
        final TextView textView = new TextView(context);
        textView.setText(message);
        textView.setTextColor(Color.parseColor("#000000"));
        textView.setTextSize(16.0f);
        textView.setLayoutParams(layoutParams2);
        linearLayout.addView(progressBar);
        linearLayout.addView(textView);
        final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomAlertDialog);
        // Because it cannot be cancelled, back and outside taps leave it open and only code can
        // close it.
        builder.setCancelable(false);
        builder.setView(linearLayout);
        final AlertDialog create = builder.create();
        // This runs after create(), which is when the dialog has a window whose attributes can be
        // changed.
        final WindowManager.LayoutParams attributes = create.getWindow().getAttributes();
        // The window fits the row instead of the theme width.
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        create.getWindow().setAttributes(attributes);
        return create;
    }
}
