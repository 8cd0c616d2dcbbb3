/*
 * Shows a bottom sheet that tells the user about SMS delivery, draws the message's first sentence
 * bold and coloured, and runs an optional callback when the user confirms. onCreateDialog drops
 * the window title. onCreateView inflates the layout, wires both clickable views to this fragment
 * and builds the styled message. onViewCreated clears the background of the sheet's container.
 * onClick tells taps apart by comparing the tapped view with fields set in onCreateView, so those
 * fields must be set before any tap arrives.
 */
package app.cyvaria;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import app.core3.FontManager;
import app.sim.numbers.NumberActionListener;
import app.ui3.BaseBottomSheetDialog;
import numero.virtualmobile.bundles.packages.CustomTypefaceSpan;

import org.linphone.R;

public class ConfirmDialog2 extends BaseBottomSheetDialog implements View.OnClickListener {

    public Button     okButton;
    /**
     * Optional; when it is null, confirming only dismisses the sheet.
     */
    public NumberActionListener callback;
    public FrameLayout closeView;
    public FrameLayout adView;
    public ImageView  icon;
    public TextView   title, message;

    public ConfirmDialog2() { }

    @Override
    public void onClick(View view) {
        if (view == closeView) {
            dismiss();

        } else if (view == okButton) {
            // If launch throws, the exception is printed and dismiss is skipped, so the sheet
            // stays open.
            try {
                if (callback != null) callback.launch();
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Done inside onCreateDialog, before the dialog is returned and shown, because a window
        // feature can only be requested before the window's content is set.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.custom_alert, container, false);
        icon = v.findViewById(R.id.img);
        title = v.findViewById(sg.bigo.ads.R.id.title);
        message = v.findViewById(sg.bigo.ads.R.id.text);
        okButton = v.findViewById(R.id.dialogButtonOK);
        okButton.setOnClickListener(this);
        closeView = v.findViewById(R.id.close);
        closeView.setOnClickListener(this);
        adView = (FrameLayout) v.findViewById(R.id.native_add);
        // The ad slot is always hidden in this dialog.
        adView.setVisibility(View.GONE);

        title.setVisibility(View.VISIBLE);
        title.setText(R.string.sms_delivery);
        icon.setVisibility(View.GONE);

        String text = getString(R.string.not_guranteed_2);
        // The span ends at the first period, so the period itself is left unstyled; for "Not
        // guaranteed. More" the index is 14 and characters 0 to 13 are styled.
        int startIndex = text.indexOf(".");
        Log.d("startIndex", "onCreateView: startIndex==>" + startIndex);

        // Bold and colour the first sentence of the message
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        CustomTypefaceSpan boldSpan = new CustomTypefaceSpan(
                FontManager.getInstance().getBoldTypeface());


        // A fixed hex colour, not one taken from the theme.
        ForegroundColorSpan fcsRed = new ForegroundColorSpan(Color.parseColor("#0D8DCE"));

        ssb.setSpan(boldSpan, 0, startIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(fcsRed, 0, startIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        message.setText(ssb);


        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((View) getView().getParent()).setBackgroundColor(Color.TRANSPARENT);

    }

    /**
     * Uses the class's simple name as the fragment tag.
     */
    public void show(FragmentManager fragmentManager) {
        super.show(fragmentManager, getClass().getSimpleName());
    }
}
