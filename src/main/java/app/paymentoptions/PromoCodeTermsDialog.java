package app.paymentoptions;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import compat.ContextColors;
import app.ui.click.ActionClickListener;
import app.ui3.BaseBottomSheetDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import numero.api.data_packages.promo.PromoCodeTerms;

import org.linphone.R;

/**
 * Bottom sheet that lists promo code terms, read from the "promoCodeTerms" argument.
 */
public class PromoCodeTermsDialog extends BaseBottomSheetDialog {

    public PromoCodeTerms terms;
    public TextView titleView;
    public TextView descriptionView;
    public FrameLayout closeButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The key must match the one PromoController uses when it builds this dialog's
            // arguments.
            terms = getArguments().getParcelable("promoCodeTerms");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.dialog_promo_code_terms, viewGroup, false);
        closeButton = inflate.findViewById(R.id.close_sheet);
        titleView = inflate.findViewById(R.id.title);
        descriptionView = inflate.findViewById(R.id.description);

        closeButton.setOnClickListener(new ActionClickListener(this, 1));

        titleView.setText(terms.title);

        TextView descriptionView = this.descriptionView;
        String promoCodeTermsDescription = this.terms.description;

        // Split the paragraphs
        String[] promoCodeTermsParagraphs = promoCodeTermsDescription.split("\\n\\n");

        // Create a SpannableStringBuilder to build the formatted text
        SpannableStringBuilder formattedDescription = new SpannableStringBuilder();

        // Regex pattern to find the euro sign followed by digits (numbers after the euro sign)
        Pattern pricePattern = Pattern.compile("€\\d+(\\.\\d{1,2})?"); // Handles euro with optional decimals

        // Each blank-line-separated paragraph becomes "• " plus its text plus a blank line,
        // including the last paragraph.
        for (String paragraph : promoCodeTermsParagraphs) {
            // Add the bullet point to the paragraph
            SpannableString spannableParagraph = new SpannableString("• " + paragraph + "\n\n");

            // Set the bullet point color
            int colorPrimary = ContextColors.getColor(descriptionView.getContext(), R.color.colorPrimary);
            // The range 0 to 1 covers only the bullet character.
            spannableParagraph.setSpan(new ForegroundColorSpan(colorPrimary), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  // Bullet point color

            // Apply color to the prices in the paragraph
            Matcher matcher = pricePattern.matcher(paragraph);
            // Only amounts preceded by the euro sign are colored. "5€" or "€.50" do not match.
            while (matcher.find()) {
                // For example, in "Save €5" the match spans 5 to 7 in the paragraph and 7 to 9 in
                // the spannable.
                int start = matcher.start() + 2;  // Add 2 positions to account for bullet and space
                int end = matcher.end() + 2;      // Add 2 positions to account for bullet and space
                spannableParagraph.setSpan(new ForegroundColorSpan(colorPrimary), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // Append the spannable paragraph to the formatted description
            formattedDescription.append(spannableParagraph);
        }

        // Set the final formatted text
        descriptionView.setText(formattedDescription);
        return inflate;
    }

    /**
     * Clears the parent container's background so only this layout's own background shows.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((View) getView().getParent()).setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Uses the simple class name as the fragment tag.
     */
    public void show(@NonNull FragmentManager fragmentManager) {
        super.show(fragmentManager, getClass().getSimpleName());
    }
}
