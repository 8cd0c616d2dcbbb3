/*
 * Bottom sheet with a device-compatibility message in which the code "*#06#" is tinted with the
 * primary color and made tappable through PhoneLinkSpan. The close button, continue button and
 * don't-show-again checkbox get BottomSheetClickListener actions 0, 1 and 2. Those listeners read
 * this sheet's source and dontShowAgainCheck fields when clicked.
 */
package app.calvetro.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.ui3.BaseBottomSheetDialog;

import app.core3.PhoneLinkSpan;

import org.linphone.R;

public class CompatibilityCheckSheet extends BaseBottomSheetDialog {
    public FrameLayout closeSheet;
    public TextView msgText;
    public LinearLayout continueButton;
    public CheckBox dontShowAgainCheck;
    /**
     * Origin tag from the "is_from" argument, sent with every logged click; stays null when no
     * arguments were given.
     */
    public String source;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottomsheet_compatibility_device_check, container, false);
        closeSheet = view.findViewById(R.id.close_sheet);
        msgText = view.findViewById(R.id.compatibility_device_check_msg);
        continueButton = view.findViewById(R.id.continue_btn);
        dontShowAgainCheck = view.findViewById(R.id.dont_show_again);

        // Make the "*#06#" code in the message clickable and highlighted
        String message = requireActivity().getString(R.string.compatibility_device_check_msg);
        SpannableString spannable = new SpannableString(message);
        // The message resource must contain the code: if indexOf returns -1, the range becomes -1
        // to 4 and setSpan throws.
        int startIndex = message.indexOf("*#06#");
        // 5 is the length of "*#06#", so both spans cover exactly the code.
        int endIndex = startIndex + 5;

        // Click span and primary color on the code
        spannable.setSpan(new PhoneLinkSpan(msgText, "*#06#"), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(requireActivity().getResources().getColor(R.color.colorPrimary, null)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        msgText.setText(spannable);
        // Without a link movement method the text view does not pass taps on to clickable spans.
        msgText.setMovementMethod(LinkMovementMethod.getInstance());// Enable click handling
        // A zero highlight color is fully transparent, so a tapped span shows no highlight
        // background.
        msgText.setHighlightColor(0);

        closeSheet.setOnClickListener(new BottomSheetClickListener(this, 0));
        continueButton.setOnClickListener(new BottomSheetClickListener(this, 1));
        dontShowAgainCheck.setOnClickListener(new BottomSheetClickListener(this, 2));


        return view;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((View) getView().getParent()).setBackgroundColor(Color.TRANSPARENT);
        final Bundle args = getArguments();
        if (args != null) {
            source = args.getString("is_from");
        }
    }

    /**
     * Uses the class's simple name as the fragment tag.
     */
    public void show(FragmentManager manager) {
        super.show(manager, getClass().getSimpleName());
    }
}
