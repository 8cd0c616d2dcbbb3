/*
 * Builds the local-minutes section, where the caller creates the holder with no arguments and then
 * calls init. init binds the views, stores the context and country, shows or hides the note by
 * category, and then calls initData. initData writes a headline with the country name highlighted
 * and fills two rate rows, one with a number and one without. Each row shows a single euro value
 * when its bounds match, or a from-to range otherwise. The title button opens and closes the
 * container, and formatTxt is the shared two-decimal formatter.
 */
package numero.velnovan.numbers.details;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

import numero.bean.numbers.PhoneNumbersCategory;
import numero.bean.numbers.PhoneNumbersCountry;
import app.core3.FontManager;
import numero.util.lang.LanguageUtils;
import numero.virtualmobile.bundles.packages.CustomTypefaceSpan;

import org.linphone.R;

public class LocalMinutesDetailsViewHolder implements View.OnClickListener {

    private ImageView local_mint_drop;
    private View titleBtn;
    private View localMintContainer;
    private TextView sSupportDalreMex;
    private TextView makeCallsToCountryTxt;
    private TextView ratesWithNumber;
    private TextView ratesWithNumberValue;
    private TextView ratesWithoutNumber;
    private TextView ratesWithoutNumberValu;
    private TextView note;
    private PhoneNumbersCountry country;
    private Context context;

    /**
     * Every field stays null until init runs, so no other method may be used before it.
     */
    public LocalMinutesDetailsViewHolder() {
    }

    private void toggleView() {
        if (localMintContainer.getVisibility() == View.VISIBLE) {
            localMintContainer.setVisibility(View.GONE);
            local_mint_drop.setImageResource(R.drawable.ic_drop_menu);
        } else {
            local_mint_drop.setImageResource(R.drawable.ic_drop_menu_close);
            localMintContainer.setVisibility(View.VISIBLE);

        }
    }

    /**
     * initView must come first, and context and country must be set, because initData reads all of
     * them.
     */
    public void init(View localMinutesRoot, PhoneNumbersCountry phoneNumberCountry, PhoneNumbersCategory category) {

        initView(localMinutesRoot);

        context = localMinutesRoot.getContext();
        country = phoneNumberCountry;

        // The note is hidden only for category id "2499", and a null category shows it.
        if (category != null && category.getId().equals("2499")) {
            note.setVisibility(View.GONE);
        } else {
            note.setVisibility(View.VISIBLE);
        }

        initData();
    }

    private void initData() {
        String name = country.getName();

        // These listing names, matched ignoring case, are replaced with "USA" so that the headline
        // names a country.
        if (name.equalsIgnoreCase("social media offers") || name.equalsIgnoreCase("social media numbers") || name.equalsIgnoreCase("USA social media") || name.equalsIgnoreCase("USA offers") || name.equalsIgnoreCase("USA offers.")) {
            name = "USA";

        }
        // The name fills both placeholders. The first and last occurrences of the name in the
        // result get the bold and colour spans, and if it appears only once, both pairs of spans
        // cover the same range.
        String s = context.getString(R.string.s_support_local_plans, name, name);
        String countryName = name;

        int index = s.indexOf(countryName);
        int lastIndex = s.lastIndexOf(countryName);
        CustomTypefaceSpan typeface_span;

        SpannableStringBuilder spanStr = new SpannableStringBuilder(s);
        // A new span object is made for each range because setting the same span instance again on
        // a Spannable moves it instead of adding a second one.
        typeface_span = new CustomTypefaceSpan("", FontManager.getInstance().getDefaultFontBold());

        spanStr.setSpan(typeface_span, lastIndex, lastIndex + countryName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#A9003E")), lastIndex, lastIndex + countryName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        typeface_span = new CustomTypefaceSpan("", FontManager.getInstance().getDefaultFontBold());

        spanStr.setSpan(typeface_span, index, index + countryName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#A9003E")), index, index + countryName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sSupportDalreMex.setText(spanStr);

        s = context.getString(R.string.make_calls_to_s_with_local_rates_like_a_local);
        spanStr = new SpannableStringBuilder(s);
        makeCallsToCountryTxt.setText(spanStr);

        s = context.getString(R.string.rates_to_s_with_s_number);
        ratesWithNumber.setText(s);

        // Empty defaults mean a failed read leaves "" in both bounds. They then compare equal, and
        // formatTxt turns "" into a single "€0.00".
        String from = "";
        String to = "";
        String from1 = "";
        String to1 = "";
        // Any exception in this getter chain, such as a missing rate object, leaves the defaults
        // in place.
        try {
            from = country.getRateToDisplay().getLocal().getFrom();
            to = country.getRateToDisplay().getLocal().getTo();

        } catch (Exception e) {
            e.printStackTrace();
        }

        s = context.getString(R.string.rates_to_s_without_s_number);
        ratesWithoutNumber.setText(s);

        try {
            from1 = country.getRateToDisplay().getInternal().getFrom();
            to1 = country.getRateToDisplay().getInternal().getTo();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Equal bounds show one value, so "0.05" and "0.05" give "€0.05".
        if (from.equals(to)) {
            s = "\u20ac" + formatTxt(to);
            ratesWithNumber.setText(ratesWithNumber.getText().toString());
            ratesWithNumberValue.setText(s);
        } else {
            ratesWithNumberValue.setVisibility(View.VISIBLE);
            s = "\u20ac" + formatTxt(from);
            String s2 = "\u20ac" + formatTxt(to);
            // For Arabic the euro sign goes after the number, so a bound of "0.05" becomes
            // "0.05€".
            if (LanguageUtils.getInstance().isArabic()) {
                s = "" + formatTxt(from) + "\u20ac";
                s2 = "" + formatTxt(to) + "\u20ac";

            }

            // Both formatted bounds go into the from_s_to_s template as its two arguments.
            s = context.getString(R.string.from_s_to_s, s, s2);
            ratesWithNumberValue.setText(s);
        }
        // This is the same single-value or range choice as above, applied to the internal rates of
        // the second row.
        if (to1.equals(from1)) {
            s = "\u20ac" + formatTxt(to1);
            ratesWithoutNumber.setText(ratesWithoutNumber.getText().toString());
            ratesWithoutNumberValu.setText(s);
        } else {
            ratesWithoutNumberValu.setVisibility(View.VISIBLE);
            s = "\u20ac" + formatTxt(from1);
            String s2 = "\u20ac" + formatTxt(to1);
            if (LanguageUtils.getInstance().isArabic()) {
                s = "" + formatTxt(from1) + "\u20ac";
                s2 = "" + formatTxt(to1) + "\u20ac";

            }
            s = context.getString(R.string.from_s_to_s, s, s2);
            ratesWithoutNumberValu.setText(s);
        }


        Log.d("DalreMex", "initLocalPricesAdapter country : =>=>=>=>=>=>=>=>=>=>=>=>=>=>=>=>=>=>=>=>=>=>");
        Log.d("DalreMex", "initLocalPricesAdapter country : =>" + country);
    }


    /**
     * Parses the text as a double and falls back to 0.0 when it is not a number, "" included.
     * Locale.ENGLISH keeps a dot as the decimal separator on any device, so "0.1" gives "0.10".
     */
    public static String formatTxt(String num) {
        double val;
        try {
            val = Double.parseDouble(num);
        } catch (NumberFormatException e) {
            val = 0.0;
            e.printStackTrace();
        }
        return String.format(Locale.ENGLISH, "%.2f", val);
    }


    private void initView(View view) {
        local_mint_drop = view.findViewById(R.id.local_mint_drop);
        titleBtn = view.findViewById(R.id.local_min_Btn);
        titleBtn.setOnClickListener(this);
        localMintContainer = view.findViewById(R.id.local_mint_container);
        sSupportDalreMex = view.findViewById(R.id.s_support_local_plans);
        makeCallsToCountryTxt = view.findViewById(R.id.make_calls_to_country_txt);
        ratesWithNumber = view.findViewById(R.id.rates_with_number);
        ratesWithNumberValue = view.findViewById(R.id.rates_with_number_value);
        ratesWithoutNumber = view.findViewById(R.id.rates_without_number);
        ratesWithoutNumberValu = view.findViewById(R.id.rates_without_number_valu);
        note = view.findViewById(R.id.note);

    }

    @Override
    public void onClick(View v) {
        // Only the title button toggles the section; other views are ignored.
        if (v == titleBtn) {
            toggleView();
            return;
        }
    }
}
