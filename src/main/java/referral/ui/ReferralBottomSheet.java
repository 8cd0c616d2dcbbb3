/*
 * Shows a bottom sheet that explains the referral statuses. onCreateView inflates three status
 * texts and colors the label part of each, meaning the text before the first colon, with that
 * status's color. Both the close view and the continue button only dismiss. show() tags the
 * fragment with the simple class name, and onViewCreated makes the container transparent so the
 * layout's own background defines the sheet's look.
 */
package referral.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import app.ui3.BaseBottomSheetDialog;
import compat.ContextColors;

import org.linphone.R;

public class ReferralBottomSheet extends BaseBottomSheetDialog implements View.OnClickListener {

    public View closeSheetView;
    public LinearLayout continueButton;

    public TextView activeStatusText,
            inactiveStatusText,
            canceledStatusText;

    public void show(@NonNull FragmentManager fragmentManager) {
        super.show(fragmentManager, getClass().getSimpleName());
    }

    @Override
    public void onClick(View v) {
        if (v == closeSheetView) {
            dismiss();
        } else if (v == continueButton) {
            dismiss();
        }
    }

    // Colors the text up to the first colon
    public SpannableString colorizeStatusText(int color, String text) {
        SpannableString spannableString = new SpannableString(text);

        int colon = text.indexOf(":");

        // The span runs from index 0 up to but not including the colon, so for a text like
        // "Active: paid" only "Active" is colored. The color is a resource id resolved against the
        // host activity, so the sheet must be attached when this runs.
        spannableString.setSpan(new ForegroundColorSpan(ContextColors.getColor(requireActivity(), color)),
                0, colon
                , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.bottomsheet_status_description, container);

        closeSheetView = rootView.findViewById(R.id.close_sheet);
        continueButton = rootView.findViewById(R.id.continue_btn);

        closeSheetView.setOnClickListener(this);
        continueButton.setOnClickListener(this);

        activeStatusText = rootView.findViewById(R.id.refer_active_txt);
        inactiveStatusText = rootView.findViewById(R.id.refer_in_active_txt);
        canceledStatusText = rootView.findViewById(R.id.refer_canceled_txt);

        // Colorizing happens here rather than in onCreate because it needs both the inflated text
        // views and requireActivity().
        activeStatusText.setText(colorizeStatusText(R.color.rfr_active, getString(R.string.refer_active_text)));
        inactiveStatusText.setText(colorizeStatusText(R.color.rfr_in_active, getString(R.string.refer_in_active_text)));
        canceledStatusText.setText(colorizeStatusText(R.color.rfr_in_cancel, getString(R.string.refer_canceled_text)));


        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getView() is the root built in onCreateView; its parent is the dialog's container,
        // cleared so only the inflated layout's background shows.
        View parentView = (View) getView().getParent();
        parentView.setBackgroundColor(Color.TRANSPARENT);
    }
}
