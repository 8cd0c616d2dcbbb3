/*
 * Binds one local eSIM package row. The constructor caches every child view once, and initData
 * fills them from a package and its country each time the adapter binds the row. The tier
 * background and fonts are set first. Then, inside a try block, the count, name, data quota,
 * minutes, price, validity and currency symbol are filled in that order. isNull decides which
 * optional values count as present, and each optional section's visibility is set in both branches
 * because holders are reused across rows.
 */
package numero.virtualmobile.bundles.packages;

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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Currency;

import numero.bean.travel.BundleCountry;
import numero.bean.travel.BundleCountryPackage;
import numero.bean.travel.LocalVelvoVio;
import app.core3.FontManager;

import org.linphone.R;

public class LocalEsimViewHolder extends RecyclerView.ViewHolder {
    public FrameLayout root;
    public ConstraintLayout ConstraintLayout;
    private TextView count;
    private TextView name;
    private ImageView imageView27;
    private TextView internationalCurrency;
    private LinearLayout dataContaner;
    private LinearLayout qutaContainer;
    private LinearLayout internationalContainer;
    private TextView internationalVlaue;
    private TextView quta;
    private TextView unit;
    private LinearLayout vhMoblieContainer;
    private TextView mobileMints;
    private FrameLayout frameLayout;
    private TextView pirceUnit;
    private TextView pirce;
    private TextView month;
    private TextView validForAMonth;
    private TextView supportAllSmartMobiles;


    public LocalEsimViewHolder(View parent) {
        super(parent);
        initView(parent);

    }

    /**
     * Each looked-up id must exist in the inflated layout with the cast type. A missing id leaves
     * its field null, and initData then throws on first use.
     */
    private void initView(View view) {
        root = (FrameLayout) view.findViewById(R.id.root);
        ConstraintLayout = (ConstraintLayout) view.findViewById(R.id.ConstraintLayout);
        count = (TextView) view.findViewById(R.id.count);
        name = (TextView) view.findViewById(R.id.name);
        imageView27 = (ImageView) view.findViewById(R.id.imageView27);
        internationalCurrency = (TextView) view.findViewById(R.id.international_currency);
        dataContaner = (LinearLayout) view.findViewById(R.id.data_contaner);


        qutaContainer = (LinearLayout) view.findViewById(R.id.quta_container);
        internationalContainer = (LinearLayout) view.findViewById(R.id.international_container);

        internationalVlaue = (TextView) view.findViewById(R.id.international_vlaue);
        quta = (TextView) view.findViewById(R.id.quta);
        unit = (TextView) view.findViewById(R.id.unit);

        vhMoblieContainer = (LinearLayout) view.findViewById(R.id.vh_moblie_container);
        mobileMints = (TextView) view.findViewById(R.id.mobile_mints);


        frameLayout =  view.findViewById(R.id.frameLayout);
        pirceUnit = (TextView) view.findViewById(R.id.pirce_unit);
        pirce = (TextView) view.findViewById(R.id.pirce);
        month = (TextView) view.findViewById(R.id.month);
        validForAMonth =  view.findViewById(R.id.valid_for_a_month);
        supportAllSmartMobiles =  view.findViewById(R.id.support_all_smart_mobiles);

    }

    /**
     * The font and background steps run outside the try block, so a null bundle type throws out of
     * this method to the caller. The background changes only for Diamond, Silver and Gold; any
     * other type keeps the drawable already on the view.
     */
    public void initData(BundleCountryPackage bundleCountryPackage, BundleCountry bundleCountry){

        Typeface typeface = FontManager.getInstance().getDefaultFontBold();

        quta.setTypeface(typeface);

        typeface = FontManager.getInstance().getDefaultFontMediom();
        pirce.setTypeface(typeface);
        pirceUnit.setTypeface(typeface);
        // The context comes from a child view, so formatted strings resolve against the row's own
        // resources and locale.
        Context context = quta.getContext();


        if(bundleCountryPackage.getBundleType().equals("Diamond")) {
            ConstraintLayout.setBackgroundResource(R.drawable.diamond_bg);
        }else if(bundleCountryPackage.getBundleType().equals("Silver")) {
            ConstraintLayout.setBackgroundResource(R.drawable.silver_bg);
        }else if(bundleCountryPackage.getBundleType().equals("Gold")) {
            ConstraintLayout.setBackgroundResource(R.drawable.golden_bg);
        }


        // Any exception here, such as a null LocalVelvoVio or an unknown currency code, stops
        // binding partway. Views after the failing step keep whatever the recycled holder last
        // showed.
        try {

            count.setVisibility(View.GONE);
            // The count badge is hidden first and shown only for a value isNull accepts other than
            // "1". So "3" shows "3", while "1", "0" or null leave it hidden.
            if(!isNull(bundleCountryPackage.getCountOfNumbers())&&!bundleCountryPackage.getCountOfNumbers().equals("1")) {
                count.setVisibility(View.VISIBLE);
                count.setText("" + bundleCountryPackage.getCountOfNumbers());
            }


            name.setText("" + bundleCountry.getName() + " " + bundleCountryPackage.getBundleType());

            String quotaVal = bundleCountryPackage.getQuota();
            // A present quota shows the quota row and switches the compatibility note to the
            // eSIM-only text. Without a quota the row is hidden and the all-phones text is used.
            if(!isNull(quotaVal)){

                supportAllSmartMobiles.setText(R.string.support_esim_mobiles_only);

                quta.setText("" + quotaVal);
                unit.setText("" + bundleCountryPackage.getUnit());
                qutaContainer.setVisibility(View.VISIBLE);
            }else {
                supportAllSmartMobiles.setText(R.string.support_all_smart_mobiles);
                qutaContainer.setVisibility(View.GONE);

            }



            Log.d("Currency","bundleCountryPackage: "+bundleCountryPackage);
            //free_ments
            LocalVelvoVio localVelvoVio = bundleCountryPackage.getLocalVelvoVio();

            String generalMin = localVelvoVio.getGeneralMin();
            String landlineMin = localVelvoVio.getLandlineMin();
            String mobileMin = localVelvoVio.getMobileMin();


            // The minutes row appears only when isNull rejects generalMin, so "0", "null" or an
            // empty value hide it.
            if(!isNull(generalMin)){
                // very large minute counts are shown as unlimited
                if(generalMin.length()>=5){
                    // Length, not numeric value, decides. "10000" has five characters and becomes
                    // the locale's infinity symbol at 30sp, while "9999" is shown as written.
                    mobileMints.setText("" + DecimalFormatSymbols.getInstance().getInfinity());
                    mobileMints.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                }else {
                    mobileMints.setText("" + generalMin);
                }
                vhMoblieContainer.setVisibility(View.VISIBLE);
            }else {
                vhMoblieContainer.setVisibility(View.GONE);
            }


            // The international row is hidden for every local package, whatever the holder showed
            // before.
            internationalContainer.setVisibility(View.GONE);

            pirce.setText("" + bundleCountryPackage.getFinalPrice());

            String bundleValidity = bundleCountryPackage.getBundleValidity();
            // A validity of exactly "1" uses the singular string; anything else, such as "3", is
            // formatted into the plural template. A null validity throws here and ends binding
            // before the currency step.
            if(bundleValidity.equals("1")) {
                validForAMonth.setText(R.string.valid_for_a_month);
            }else {
             validForAMonth.setText(context.getString(R.string.valid_for_a_month_sss,bundleValidity));

            }

            // Currency.getInstance expects an ISO 4217 code such as "EUR". getSymbol returns the
            // symbol for the device's default locale, which can be the code itself.
            Currency currency =  Currency.getInstance(bundleCountryPackage.getCurrency());
             currency.getSymbol();
            pirceUnit.setText("" + currency.getSymbol());
            Log.d("Currency","Currency: "+currency.getSymbol());

        } catch (Exception exception) {
            exception.printStackTrace();

        }
    }
    /**
     * Treats null, empty, "null" in any case and "0" as absent. "00" or " " count as present,
     * because only exact matches are tested.
     */
    public boolean isNull(String val){
        if(val==null ||val.isEmpty()||val.equalsIgnoreCase("null")||val.equalsIgnoreCase("0")){
            return true;
        }
        return false;
    }
}
