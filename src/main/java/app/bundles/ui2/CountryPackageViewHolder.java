/*
 * Fills one package card in a RecyclerView from a BundleCountryPackage and its BundleCountry. The
 * constructor looks up the row's views once. bind then sets the fonts, the title, an optional
 * count, quota and minutes rows, the price, the validity text and the currency symbol. Binding
 * runs inside one try block, so a failing field stops the remaining steps while the earlier ones
 * stay applied.
 */
package app.bundles.ui2;

import android.content.Context;
import android.graphics.Typeface;
import android.icu.text.DecimalFormatSymbols;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zensavan.common.utils.LanguageUtils;

import io.github.inflationx.calligraphy3.TypefaceUtils;

import java.util.Currency;

import numero.bean.travel.BundleCountry;
import numero.bean.travel.BundleCountryPackage;

import org.linphone.R;

import app.core3.FontManager;

public final class CountryPackageViewHolder extends RecyclerView.ViewHolder {

    public final FrameLayout root;
    public final TextView countText, nameText, quotaText;
    public final TextView unitText, validityText, supportText;
    public final TextView mobileMinsText, priceText, priceUnitText;

    public final LinearLayout quotaContainer, mobileContainer, internationalContainer;
    public final FrameLayout frame;

    public CountryPackageViewHolder(@NonNull View view) {
        super(view);

        root = (FrameLayout) view.findViewById(R.id.root);
        ConstraintLayout layout = (ConstraintLayout) view.findViewById(R.id.ConstraintLayout);

        countText = (TextView) view.findViewById(R.id.count);
        nameText = (TextView) view.findViewById(R.id.name);
        quotaText = (TextView) view.findViewById(R.id.quta);

        ImageView imageView = (ImageView) view.findViewById(R.id.imageView27);
        TextView internationalCurrencyText = (TextView) view.findViewById(R.id.international_currency);
        LinearLayout dataContanerlayout = (LinearLayout) view.findViewById(R.id.data_contaner);

        quotaContainer = (LinearLayout) view.findViewById(R.id.quta_container);
        internationalContainer = (LinearLayout) view.findViewById(R.id.international_container);

        TextView internationalVlaueText = (TextView) view.findViewById(R.id.international_vlaue);
        unitText = (TextView) view.findViewById(R.id.unit);

        mobileContainer = (LinearLayout) view.findViewById(R.id.vh_moblie_container);
        mobileMinsText = (TextView) view.findViewById(R.id.mobile_mints);

        frame = (FrameLayout) view.findViewById(R.id.frameLayout);

        priceUnitText = (TextView) view.findViewById(R.id.pirce_unit);
        priceText = (TextView) view.findViewById(R.id.pirce);
        TextView monthText = (TextView) view.findViewById(R.id.month);

        validityText = (TextView) view.findViewById(R.id.valid_for_a_month);
        supportText = (TextView) view.findViewById(R.id.support_all_smart_mobiles);
    }

    public void bind(BundleCountryPackage bundleCountryPackage, BundleCountry bundleCountry) {

        Typeface typeface = FontManager.getInstance().getBoldTypeface();
        quotaText.setTypeface(typeface);

        FontManager priceFontManager = FontManager.getInstance();
        // The font is chosen from the Arabic check at bind time, so a language change shows up on
        // the next bind.
        String priceFont = LanguageUtils.getInstance().isArabic() ? "Tajawal-Medium.ttf" : "Quicksand-Medium.ttf";
        priceText.setTypeface(TypefaceUtils.load(priceFontManager.assets, priceFont));
        FontManager unitFontManager = FontManager.getInstance();
        String unitFont = LanguageUtils.getInstance().isArabic() ? "Tajawal-Medium.ttf" : "Quicksand-Medium.ttf";
        priceUnitText.setTypeface(TypefaceUtils.load(unitFontManager.assets, unitFont));

        Context context = quotaText.getContext();

        if(bundleCountryPackage.bundleType.equals("Diamond")) {
        }else if(bundleCountryPackage.bundleType.equals("Silver")) {
        }else if(bundleCountryPackage.bundleType.equals("Gold")) {
        }

        try{

            // The count is hidden first so a recycled row never keeps an earlier package's count.
            // It is shown only for values other than empty, "null", "0" or "1"; for example, "3"
            // shows 3.
            countText.setVisibility(View.GONE);
            String countOfBundles = bundleCountryPackage.countOfNumbers;

            if(!isEmptyValue(countOfBundles) && !countOfBundles.equals("1")) {
                countText.setVisibility(View.VISIBLE);
                countText.setText(""+countOfBundles);
            }

            nameText.setText(bundleCountry.name+" "+bundleCountryPackage.bundleType);


            // esim mobiles only vs all sim mobiles
            String quota = bundleCountryPackage.quota;
            // A non-empty quota switches the support line to the eSIM-only text and shows the
            // quota and unit, for example "5" and "GB". Otherwise the quota row is hidden and the
            // all-mobiles text is used.
            if(!isEmptyValue(quota)) {
                supportText.setText(R.string.support_esim_mobiles_only);

                quotaText.setText(""+quota);
                unitText.setText(""+bundleCountryPackage.unit);
                quotaContainer.setVisibility(View.VISIBLE);
            }else{
                supportText.setText(R.string.support_all_smart_mobiles);
                quotaContainer.setVisibility(View.GONE);
            }

            Log.d("Currency", "bundleCountryPackage: "+bundleCountryPackage);

            String mins = bundleCountryPackage.localVelvoVio.generalMin;

            if(!isEmptyValue(mins)) {
                // A minutes value of five or more characters, such as "10000", is shown as the
                // locale's infinity sign at 30sp. A shorter value such as "300" is shown as it is.
                if(mins.length()>=5){
                    mobileMinsText.setText(""+ DecimalFormatSymbols.getInstance().getInfinity());
                    mobileMinsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30.0F);

                }else{
                    mobileMinsText.setText(""+mins);
                }

                mobileContainer.setVisibility(View.VISIBLE);

            }else{
                mobileContainer.setVisibility(View.GONE);
            }

            // The international row is hidden for every package.
            internationalContainer.setVisibility(View.GONE);

            priceText.setText(""+bundleCountryPackage.finalPrice);

            String bundleValidity = bundleCountryPackage.bundleValidity;
            // A validity of "1" uses the single-month text, and any other value, such as "3", is
            // formatted into the parameterised string. A null validity throws NullPointerException
            // here, so the currency symbol is not set.
            if(bundleValidity.equals("1")) {
                validityText.setText(R.string.valid_for_a_month);
            }else{
                validityText.setText(context.getString(R.string.valid_for_a_month_sss, bundleValidity));
            }

            Currency curr = null;
            // Currency.getInstance expects an ISO 4217 code such as "EUR". An unknown code throws
            // IllegalArgumentException, so the unit text keeps whatever it showed before.
            curr = Currency.getInstance(bundleCountryPackage.currency);

            curr.getSymbol();

            priceUnitText.setText(""+curr.getSymbol());

            Log.d("Currency", "Currency: "+curr.getSymbol());


        }catch(Exception e){
            // Any failure stops binding at that step. Views set earlier keep their new values, and
            // later views keep their previous contents.
            e.printStackTrace();
        }
    }

    /**
     * Treats null, empty, and the strings "null" and "0" (ignoring case) as empty, so a count or
     * quota of "0" hides its row.
     */
    public boolean isEmptyValue(String value) {
        if(value == null || value.isEmpty() || value.equalsIgnoreCase("null") || value.equalsIgnoreCase("0")) {
            return true;
        }else{
            return false;
        }
    }
}
