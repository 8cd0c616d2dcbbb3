/*
 * Shows a dialog with a country's local-call rates. newInstance packs the country and category
 * into the fragment arguments, and onCreate reads them back. onCreateView binds the views, sets
 * whether the note is visible, and fills the rate texts from the country's rate data.
 * onCreateDialog removes the title bar and onStart sizes the window. Clicking the checkbox writes
 * the do-not-show preference right away, and only the confirm button closes the dialog.
 */
package numero.velnovan.numbers.details;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import numero.base.BaseDialogFragment;
import numero.bean.numbers.PhoneNumbersCategory;
import numero.bean.numbers.PhoneNumbersCountry;
import app.core3.FontManager;
import com.zensavan.common.utils.NumeroPrefsManager;
import numero.util.lang.LanguageUtils;
import numero.virtualmobile.bundles.packages.CustomTypefaceSpan;

import org.linphone.R;

/**
 * Dialog explaining local call rates for a country. It shows the with-number and without-number
 * rate ranges and has a do-not-show-again checkbox.
 */
public class LocalMinitsDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Argument keys. newInstance writes these and onCreate reads them, so both must use the same
     * key.
     */
    private static String ARG_Country = "country";
    private static String ARG_Category = "category";
    private Button confirmBtn;
    private CheckBox dontShowAgain;
    /**
     * Set only in onCreate from the arguments. They stay null if the fragment was created without
     * arguments.
     */
    private PhoneNumbersCountry country;
    private PhoneNumbersCategory category;
    private TextView note;
    private TextView ratesWithNumber;
    private TextView ratesWithNumberValue;
    private TextView ratesWithoutNumber;
    private TextView ratesWithoutNumberValu;

    public LocalMinitsDialog() {
        // Required empty public constructor
    }

    /**
     * The values go into the arguments Bundle rather than fields because the framework restores
     * the arguments when it recreates the fragment through the empty constructor.
     */
    public static LocalMinitsDialog newInstance(PhoneNumbersCountry country, PhoneNumbersCategory category) {
        LocalMinitsDialog fragment = new LocalMinitsDialog();
        Bundle args = new Bundle();
        args.putParcelable(ARG_Country, country);
        args.putParcelable(ARG_Category, category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both values are taken from arguments. initData assumes a non-null country with complete
        // rate data.
        if (getArguments() != null) {
            country = getArguments().getParcelable(ARG_Country);
            category = getArguments().getParcelable(ARG_Category);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sim_number_details_local_minits_dialog, container, false);
        initView(view);
        // The note is hidden only for category id "2499".
        if (category != null && category.getId().equals("2499")) {
            note.setVisibility(View.GONE);
        } else {
            note.setVisibility(View.VISIBLE);
        }
        // Must run after initView because initData writes into the view fields that initView
        // binds.
        initData();
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature has to be requested before content is set. That is why this happens
        // here, before the fragment's view is attached.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Makes the dialog as wide as the screen and as tall as its content. The transparent
            // background means only the inflated layout's own drawing shows.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * Both the button and the checkbox use this fragment as their click listener. onClick tells
     * them apart by object identity.
     */
    private void initView(View view) {
        confirmBtn = view.findViewById(R.id.confirm_btn);
        dontShowAgain = view.findViewById(R.id.dont_show_again);
        confirmBtn.setOnClickListener(this);
        dontShowAgain.setOnClickListener(this);
        note = view.findViewById(R.id.note);
        ratesWithNumber = view.findViewById(R.id.rates_with_number);
        ratesWithNumberValue = view.findViewById(R.id.rates_with_number_value);
        ratesWithoutNumber = view.findViewById(R.id.rates_without_number);
        ratesWithoutNumberValu = view.findViewById(R.id.rates_without_number_valu);
    }

    private void initData() {
        String countryName = country.getName();
        // These offer names are shown as "USA" so the note text names a country.
        if (countryName.equalsIgnoreCase("social media offers") || countryName.equalsIgnoreCase("social media numbers") || countryName.equalsIgnoreCase("USA social media") || countryName.equalsIgnoreCase("USA offers") || countryName.equalsIgnoreCase("USA offers.")) {
            countryName = "USA";
        }
        String noteTxt = getString(R.string.s_support_local_plans, countryName, countryName);
        // The formatted string holds the country name twice. Both places get bold and colour
        // spans. If the name appeared only once, both index pairs would point to the same text.
        int indexFirst = noteTxt.indexOf(countryName);
        int indexLast = noteTxt.lastIndexOf(countryName);
        SpannableStringBuilder spannable = new SpannableStringBuilder(noteTxt);
        spannable.setSpan(new CustomTypefaceSpan("", FontManager.getInstance().getDefaultFontBold()), indexLast, indexLast + countryName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#A9003E")), indexLast, indexLast + countryName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new CustomTypefaceSpan("", FontManager.getInstance().getDefaultFontBold()), indexFirst, indexFirst + countryName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#A9003E")), indexFirst, indexFirst + countryName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        String notetxt = getString(R.string.make_calls_to_s_with_local_rates_like_a_local);
        SpannableStringBuilder sp = new SpannableStringBuilder(notetxt);

        String ratesWithNumberTxt = getString(R.string.rates_to_s_with_s_number);
        ratesWithNumber.setText(ratesWithNumberTxt);
        // The with-number pair comes from the local rate and the without-number pair from the
        // internal rate. Each value is a string that is passed unchanged to formatTxt.
        String ratesWithNumbeFrom = country.getRateToDisplay().getLocal().getFrom();
        String ratesWithNumbeTo = country.getRateToDisplay().getLocal().getTo();
        String ratesWithoutNumberTxt = getString(R.string.rates_to_s_without_s_number);
        ratesWithoutNumber.setText(ratesWithoutNumberTxt);
        String ratesWithoutNumbeFrom = country.getRateToDisplay().getInternal().getFrom();
        String ratesWithoutNumbeTo = country.getRateToDisplay().getInternal().getTo();
        // Equal from and to rates show a single price. Otherwise a from-to range is shown.
        if (ratesWithNumbeFrom.equals(ratesWithNumbeTo)) {
            // The single-price branch always puts the euro sign first. Only the range branches
            // move it for Arabic.
            String price = "€" + formatTxt(ratesWithNumbeTo);
            ratesWithNumber.setText(ratesWithNumberTxt);
            ratesWithNumberValue.setText(price);
        } else {
            // Only the range branch sets the value view visible. The single-price branch leaves it
            // as the layout defines.
            ratesWithNumberValue.setVisibility(View.VISIBLE);
            String ratesWithNumbeFromTxt = "€" + formatTxt(ratesWithNumbeFrom);
            String ratesWithNumbeToTxt = "€" + formatTxt(ratesWithNumbeTo);
            // For Arabic the euro sign goes after the number, for example "5€" instead of "€5".
            if (LanguageUtils.getInstance().isArabic()) {
                ratesWithNumbeFromTxt = formatTxt(ratesWithNumbeFrom) + "€";
                ratesWithNumbeToTxt = formatTxt(ratesWithNumbeTo) + "€";
            }
            String priceDate = getString(R.string.from_s_to_s, ratesWithNumbeFromTxt, ratesWithNumbeToTxt);
            ratesWithNumberValue.setText(priceDate);
        }
        // Same logic as the with-number pair, applied to the internal rates and their own value
        // view. The operands are in the other order, but equals gives the same result either way.
        if (ratesWithoutNumbeTo.equals(ratesWithoutNumbeFrom)) {
            String price = "€" + formatTxt(ratesWithoutNumbeTo);
            ratesWithoutNumber.setText(ratesWithoutNumberTxt);
            ratesWithoutNumberValu.setText(price);
        } else {
            ratesWithoutNumberValu.setVisibility(View.VISIBLE);
            String ratesWithoutNumbeFromTxt = "€" + formatTxt(ratesWithoutNumbeFrom);
            String ratesWithoutNumbeToTxt = "€" + formatTxt(ratesWithoutNumbeTo);
            if (LanguageUtils.getInstance().isArabic()) {
                ratesWithoutNumbeFromTxt = formatTxt(ratesWithoutNumbeFrom) + "€";
                ratesWithoutNumbeToTxt = formatTxt(ratesWithoutNumbeTo) + "€";
            }
            String priceDate = getString(R.string.from_s_to_s, ratesWithoutNumbeFromTxt, ratesWithoutNumbeToTxt);
            ratesWithoutNumberValu.setText(priceDate);
        }
    }

    /**
     * Delegates to LocalMinutesDetailsViewHolder's static formatter, so prices here match how that
     * class formats them.
     */
    private String formatTxt(String priceValue) {
        return LocalMinutesDetailsViewHolder.formatTxt(priceValue);
    }
    @Override
    public void onClick(View v) {
        // Confirm is the only click that dismisses. Toggling the checkbox leaves the dialog open.
        if (v == confirmBtn) {
            dismiss();
        } else if (v == dontShowAgain) {
            // Saves the checkbox's current state on every click, so unchecking it again clears the
            // preference before the dialog closes.
            NumeroPrefsManager.getInstance().setDoNotShowLocalPlanDialog(dontShowAgain.isChecked());
        }
    }
}
