/*
 * Fills one recycled travel-layout row from a package, its number code and its category. The
 * constructor resolves every child view once and keeps them in fields, and each later initData
 * call reuses them. initData sets fonts, title, number line, category image, quota block,
 * validity, free minutes and price in that order. isNull decides which optional strings count as
 * present. initData relies on the constructor's lookups having run against this row layout.
 */
package numero.virtualmobile.bundles.packages;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import numero.api.bundle.BundleCategory;
import numero.bean.travel.BundleCountryPackage;
import numero.bean.travel.LocalVelvoVio;
import app.core3.FontManager;

import org.linphone.R;

/**
 * Binds one package row in the travel layout, used for Business, Expat, Travel and any unmatched
 * category.
 */
public class TravelPackageViewHolder extends RecyclerView.ViewHolder {
    public FrameLayout root;
    private ImageView typeImageView;
    public TextView title;
    public TextView number;
    private TextView valid_for;
    private LinearLayout qutaContainer;
    private LinearLayout free_ments_container;
    public TextView freeCredit;
    public TextView quta;
    public TextView limitInDays;
    public TextView unit;
    private LinearLayout vhMoblieContainer;
    private TextView vhLandlineTitle;
    private FrameLayout vhSperater;
    private TextView mobileMints;
    private LinearLayout vhLandlineContainer;

    public TextView pirce;
    public TextView pirceUnit;

    /**
     * RecyclerView reuses a holder for many packages, so these lookups run once per holder while
     * initData runs on every bind.
     */
    public TravelPackageViewHolder(View parent) {
        super(parent);
        initView(parent);

    }

    /**
     * Each lookup searches the row view passed in. An id absent from that layout gives null, and
     * the first setter on that field in initData then throws.
     */
    private void initView(View parent) {
        root = (FrameLayout) parent.findViewById(R.id.root);
        qutaContainer = (LinearLayout) parent.findViewById(R.id.quta_container);

        free_ments_container =  parent.findViewById(R.id.free_ments_container);
        freeCredit = (TextView) parent.findViewById(R.id.free_credit);

        typeImageView = (ImageView) parent.findViewById(R.id.imageView27);
        title = (TextView) parent.findViewById(com.facebook.R.id.title);
        number = (TextView) parent.findViewById(R.id.number);

        unit = (TextView) parent.findViewById(R.id.unit);
        quta =  parent.findViewById(R.id.quta);
        limitInDays =  parent.findViewById(R.id.limit_in_days);

        pirceUnit = (TextView) parent.findViewById(R.id.pirce_unit);
        pirce = (TextView) parent.findViewById(R.id.pirce);
        valid_for =  parent.findViewById(R.id.valid_for);
        vhLandlineContainer = (LinearLayout) parent.findViewById(R.id.vh_landline_container);
         vhLandlineTitle = (TextView) parent.findViewById(R.id.vh_landline_title);
        vhSperater = (FrameLayout) parent.findViewById(R.id.vh_sperater);

        vhMoblieContainer = (LinearLayout) parent.findViewById(R.id.vh_moblie_container);
        mobileMints = (TextView) parent.findViewById(R.id.mobile_mints);

    }

    /**
     * Unlike the passport holder, the number is shown in both cases, either the formatted code or
     * the "no number included" text.
     */
    public void initData(BundleCountryPackage bundleCountryPackage,String code,BundleCategory bundleCat){


        // Fonts are reapplied on each bind. All five views get the same bold face, including the
        // quota, price and limit texts.
        Typeface typeface = FontManager.getInstance().getDefaultFontBold();
        freeCredit.setTypeface(typeface);
        quta.setTypeface(typeface);
        pirce.setTypeface(typeface);
        pirceUnit.setTypeface(typeface);
       limitInDays.setTypeface(typeface);

      title.setText(""+bundleCountryPackage.getName());

        // Both branches also set the colour and text, so a recycled row never keeps the previous
        // package's number styling.
        if (bundleCountryPackage.hasNumber()){
            number.setVisibility(View.VISIBLE);
            number.setText(number.getContext().getString(R.string.numger_xxx_xxx_xxx,code));
            number.setTextColor(Color.parseColor("#A9023E"));
        }else {
            number.setVisibility(View.VISIBLE);
            number.setTextColor(Color.parseColor("#48494A"));
            number.setText(R.string.no_number_included);
        }


        try {
            // The travel image is the default. An unmatched category keeps it, and a failure is
            // caught so binding continues.
            typeImageView.setImageResource(R.drawable.travel_card_esim);
            // A null bundleCat throws here. The default image was already set on the line above,
            // so the row shows the travel card.
            Log.d("TAG", "initPackages: bundle_cat==>" + bundleCat.toString());
            // A null category type also throws when the switch reads it. The exception lands in
            // the catch below.
            switch (bundleCat.getCategoryType()) {
                case Travel:
                    typeImageView.setImageResource(R.drawable.travel_card_esim);
                    break;
                case Local:
                    typeImageView.setImageResource(R.drawable.local_card_esim);
                    break;
            }
        } catch (Exception exception) {
            exception.printStackTrace();

        }

        // Only the limit-in-days string uses this context. The validity text fetches its own
        // context from its view.
        Context context = freeCredit.getContext();

        String quotaVal = bundleCountryPackage.getQuota();
        // For example, quota "5" with unit "GB" shows both values plus the days limit. Quota "0"
        // counts as absent, so the whole block is hidden.
        if(!isNull(quotaVal)){
            quta.setText(""+quotaVal);
            unit.setText(""+bundleCountryPackage.getUnit());
            limitInDays.setText(""+context.getString(R.string.limit_in_days,bundleCountryPackage.getDays()));
            qutaContainer.setVisibility(View.VISIBLE);
        }else {
            qutaContainer.setVisibility(View.GONE);
        }
        // Validity is always formatted in days.
        valid_for.setText( valid_for.getContext().getString(R.string.valid_for_s_days,bundleCountryPackage.getBundleValidity()));

        //free_ments
        LocalVelvoVio localVelvoVio = bundleCountryPackage.getLocalVelvoVio();

            // This code sits outside any try. A package with no LocalVelvoVio throws to the caller
            // before the minutes and price are bound.
            String generalMin = localVelvoVio.getGeneralMin();
             String landlineMin = localVelvoVio.getLandlineMin();
                String mobileMin = localVelvoVio.getMobileMin();

            // Unlike the passport holder, vhLandlineTitle is not reset here. It is set in each
            // branch below, and hidden when neither general nor landline minutes are present.
            vhSperater.setVisibility(View.GONE);
            // Without these resets, a recycled row could keep a separator and mobile block from an
            // earlier package.
            vhMoblieContainer.setVisibility(View.GONE);

            // For example, general "0", landline "60", mobile null: the container is shown with
            // the landline title and 60, and the mobile block stays hidden.
            if(isNull(generalMin)&&isNull(landlineMin)&&isNull(mobileMin)){
                free_ments_container.setVisibility(View.GONE);
            }else {
                free_ments_container.setVisibility(View.VISIBLE);

                // General minutes override the separate landline and mobile values.
                if(!isNull(generalMin)){
                    // For example, general "100" with mobile "50" shows only 100, and the
                    // separator and mobile block keep their hidden defaults.
                    freeCredit.setText(""+generalMin);
                    vhLandlineTitle.setVisibility(View.GONE);
                }else {
                    if(!isNull(landlineMin)){
                        vhLandlineTitle.setVisibility(View.VISIBLE);
                        freeCredit.setText(""+landlineMin);
                    }else {
                        vhLandlineTitle.setVisibility(View.GONE);
                        // Clearing the text keeps a recycled row from showing an earlier package's
                        // landline count next to the mobile minutes.
                        freeCredit.setText("");
                    }
                    if(!isNull(mobileMin)){
                        vhSperater.setVisibility(View.VISIBLE);
                        mobileMints.setText(""+mobileMin);
                        vhMoblieContainer.setVisibility(View.VISIBLE);
                    }else {
                        vhSperater.setVisibility(View.GONE);
                        vhMoblieContainer.setVisibility(View.GONE);
                    }
                }
            }
        // The price is written only when every step above completes. An exception outside the try
        // leaves the previous price on a recycled row.
        pirce.setText(""+bundleCountryPackage.getFinalPrice());

    }
    /**
     * null, empty, "null" or "0" (case-insensitive) count as absent.
     */
    public boolean isNull(String val){
        // Matching is exact apart from letter case. "NULL" counts as absent, but "00" and " "
        // count as present values.
        if(val==null ||val.isEmpty()||val.equalsIgnoreCase("null")||val.equalsIgnoreCase("0")){
            return true;
        }
        return false;
    }
}
