package app.ui3;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.linphone.R;

public abstract class LoadingDialogFactory {
    /**
     * Builds a non-cancelable spinner with a label. Showing and dismissing it is left to the
     * caller.
     */
    public static AlertDialog createProgressDialog(final Context context, final String str) {
        final LinearLayout linearLayout = new LinearLayout(context);
        // Horizontal row, vertically centred (gravity 16), with 50 px padding on every side.
        linearLayout.setOrientation(0);
        linearLayout.setPadding(50, 50, 50, 50);
        linearLayout.setGravity(16);
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        layoutParams.gravity = 16;
        linearLayout.setLayoutParams(layoutParams);
        final ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        // The 30 px right padding keeps the spinner apart from the text.
        progressBar.setPadding(0, 0, 30, 0);
        progressBar.setLayoutParams(layoutParams);
        final LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
        layoutParams2.gravity = 16;
        final TextView textView = new TextView(context);
        textView.setText(str);
        textView.setTextColor(Color.parseColor("#000000"));
        textView.setTextSize(16.0f);
        textView.setLayoutParams(layoutParams2);
        linearLayout.addView(progressBar);
        linearLayout.addView(textView);
        final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomAlertDialog);
        // Back and outside taps cannot close it, so the caller must dismiss it.
        builder.setCancelable(false);
        builder.setView(linearLayout);
        final AlertDialog create = builder.create();
        final WindowManager.LayoutParams attributes = create.getWindow().getAttributes();
        // -2 is WRAP_CONTENT, so the window fits the row instead of the theme width.
        attributes.width = -2;
        attributes.height = -2;
        create.getWindow().setAttributes(attributes);
        return create;
    }
}
