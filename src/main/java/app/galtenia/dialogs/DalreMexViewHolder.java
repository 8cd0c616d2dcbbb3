/*
 * Fills one country's local-rate panel in a dialog and lets the user collapse or expand it. bind
 * must run first. It looks up every view from the given layout, stores the context and country,
 * and registers the holder as the click listener of the min button, which onClick then uses to
 * toggle the drop-down container. The rest of bind builds a highlighted support line and two price
 * lines, one for rates with a number and one without. Each price line shows a single euro amount
 * or a from-to range, formatted through formatPrice.
 */
package app.galtenia.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zensavan.common.utils.LanguageUtils;

import java.util.Locale;

import numero.bean.numbers.PhoneNumbersCategory;
import numero.bean.numbers.PhoneNumbersCountry;
import numero.bean.numbers.RateValues;
import numero.virtualmobile.bundles.packages.CustomTypefaceSpan;

import org.linphone.R;

import app.core3.FontManager;

public final class DalreMexViewHolder implements View.OnClickListener {
    public View minButton;
    public View dropContainer;
    public ImageView dropIcon;
    public TextView noteText;
    public TextView supportPlansText;
    public TextView make_calls_to_country_txt;
    public TextView rates_with_number;
    public TextView rates_with_number_value;
    public TextView rates_without_number;
    public TextView rates_without_number_value;
    /**
     * Both are set in bind from the view and the passed country, and stay null until bind runs.
     */
    public Context context;
    public PhoneNumbersCountry country;

    /**
     * Turns a rate string into a two-decimal figure with an English decimal point, so "3.456"
     * becomes "3.46". An unparsable value such as "" or "abc" falls back to "0.00". Every price
     * this holder shows goes through here.
     */
    public static String formatPrice(String text) {
        double value;
        try {
            value = Double.parseDouble(text);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            value = 0.0;
        }

        return String.format(Locale.ENGLISH, "%.2f", value);
    }

    @Override
    public void onClick(View v) {
        // Only the min button is handled. The icon swaps to the close drawable when the container
        // opens, and back when it collapses.
        if (v == minButton) {
            if (dropContainer.getVisibility() == View.VISIBLE) {
                dropContainer.setVisibility(View.GONE);
                dropIcon.setImageResource(R.drawable.ic_drop_menu);
            } else {
                dropIcon.setImageResource(R.drawable.ic_drop_menu_close);
                dropContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    public void bind(View view, PhoneNumbersCountry newCountry, PhoneNumbersCategory category) {
        dropIcon = view.findViewById(R.id.local_mint_drop);
        minButton = view.findViewById(R.id.local_min_Btn);
        // Registering here means clicks are handled only after bind; each bind registers the same
        // holder again.
        minButton.setOnClickListener(this);
        dropContainer = view.findViewById(R.id.local_mint_container);

        supportPlansText = view.findViewById(R.id.s_support_local_plans);
        make_calls_to_country_txt = view.findViewById(R.id.make_calls_to_country_txt);
        rates_with_number = view.findViewById(R.id.rates_with_number);
        rates_with_number_value = view.findViewById(R.id.rates_with_number_value);
        rates_without_number = view.findViewById(R.id.rates_without_number);
        rates_without_number_value = view.findViewById(R.id.rates_without_number_valu);
        noteText = view.findViewById(R.id.note);

        context = view.getContext();
        country = newCountry;


        // Category id "2499" is the only case that hides the note; a null category or any other id
        // shows it.
        if (category != null) {
            if (category.getId().equals("2499")) {
                noteText.setVisibility(View.GONE);
            } else {
                noteText.setVisibility(View.VISIBLE);
            }
        } else {
            noteText.setVisibility(View.VISIBLE);
        }
        String countryName = country.name;

        // These offer groupings are shown under the name "USA", so both placeholders of the
        // support text carry "USA" instead of the grouping label.
        if (countryName.equalsIgnoreCase("social media offers") ||
                countryName.equalsIgnoreCase("social media numbers") ||
                countryName.equalsIgnoreCase("USA social media") ||
                countryName.equalsIgnoreCase("USA offers") ||
                countryName.equalsIgnoreCase("USA offers.")) {
            countryName = "USA";
        }
        // The name fills both placeholders. It is then found by its first and last occurrence, so
        // that each copy gets the same bold typeface and blue colour.
        String supportText = context.getString(R.string.s_support_local_plans, countryName, countryName);
        int firstIndex = supportText.indexOf(countryName);
        int secondIndex = supportText.lastIndexOf(countryName);

        SpannableStringBuilder spannableString = new SpannableStringBuilder(supportText);
        spannableString.setSpan(new CustomTypefaceSpan(FontManager.getInstance().getBoldTypeface()), secondIndex, secondIndex + countryName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0D8DCE")), secondIndex, secondIndex + countryName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new CustomTypefaceSpan(FontManager.getInstance().getBoldTypeface()), firstIndex, firstIndex + countryName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0D8DCE")), firstIndex, firstIndex + countryName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        supportPlansText.setText(spannableString);

        String makeCallsText = context.getString(R.string.make_calls_to_s_with_local_rates_like_a_local);
        SpannableStringBuilder makeCallsBuilder = new SpannableStringBuilder(makeCallsText);
        make_calls_to_country_txt.setText(makeCallsBuilder);


        String ratesWithNumber = context.getString(R.string.rates_to_s_with_s_number);
        rates_with_number.setText(ratesWithNumber);

        String ratesWithNumberFromValue = "";
        String ratesWithNumberToValue = "";


        // A missing rateToDisplay or local entry is caught here, leaving both values as empty
        // strings. Two empty strings then compare equal below and show as a single "€0.00".
        try {
            RateValues rateValues = country.rateToDisplay.local;

            ratesWithNumberFromValue = rateValues.from;

            ratesWithNumberToValue = rateValues.to;
        } catch (Exception e) {
            e.printStackTrace();
        }


        /** without rate **/

        String ratesWithoutNumber = context.getString(R.string.rates_to_s_without_s_number);
        rates_without_number.setText(ratesWithoutNumber);

        String ratesWithoutNumberFromValue = "";
        String ratesWithoutNumberToValue = "";


        // Same fallback for the internal rates, which feed the without-number line.
        try {
            RateValues rateValues = country.rateToDisplay.internal;

            ratesWithoutNumberFromValue = rateValues.from;

            ratesWithoutNumberToValue = rateValues.to;
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Equal from and to values collapse to one amount, e.g. "2" and "2" give "€2.00". This
        // branch puts the euro sign before the number in every language and leaves the value
        // view's visibility as laid out.
        if (ratesWithNumberFromValue.equals(ratesWithNumberToValue)) {
            String amountText = "\u20ac" + formatPrice(ratesWithNumberToValue);
            rates_with_number.setText(ratesWithNumber);
            rates_with_number_value.setText(amountText);
        } else {
            // Different values become a range through the from_s_to_s template, e.g. "1" and "3.5"
            // give "€1.00" and "€3.50". For Arabic the sign moves after the number, giving
            // "1.00€".
            rates_with_number_value.setVisibility(View.VISIBLE);
            String FromAmount = "\u20ac" + formatPrice(ratesWithNumberFromValue);
            String ToAmount = "\u20ac" + formatPrice(ratesWithNumberToValue);
            if (LanguageUtils.getInstance().isArabic()) {
                FromAmount = formatPrice(ratesWithNumberFromValue) + "\u20ac";
                ToAmount = formatPrice(ratesWithNumberToValue) + "\u20ac";
            }
            String toFromRange = context.getString(R.string.from_s_to_s, FromAmount, ToAmount);

            rates_with_number_value.setText(toFromRange);
        }


        /** rates_without_number **/


        if (ratesWithoutNumberToValue.equals(ratesWithoutNumberFromValue)) {
            String amount = "\u20ac" + formatPrice(ratesWithoutNumberToValue);
            rates_without_number.setText(ratesWithoutNumber);
            rates_without_number_value.setText(amount);
        } else {
            rates_without_number_value.setVisibility(View.VISIBLE);
            String FromAmount = "\u20ac" + formatPrice(ratesWithoutNumberFromValue);
            String ToAmount = "\u20ac" + formatPrice(ratesWithoutNumberToValue);

            if (LanguageUtils.getInstance().isArabic()) {
                FromAmount = formatPrice(ratesWithoutNumberFromValue) + "\u20ac";
                ToAmount = formatPrice(ratesWithoutNumberToValue) + "\u20ac";
            }

            String toFromRange = context.getString(R.string.from_s_to_s, FromAmount, ToAmount);

            rates_without_number_value.setText(toFromRange);
        }

        Log.d("DalreMex", "initLocalPricesAdapter country : =>=>=>=>=>=>=>=>=>=>=>=>=>=>=>=>=>=>=>=>=>=>");
        Log.d("DalreMex", "initLocalPricesAdapter country : =>" + country);
    }
}
