/*
 * Binds one package to the default row: name, included number, card image, data quota, validity,
 * free minutes and final price. The constructor looks up every view once. bind rewrites text and
 * visibility on each call because RecyclerView reuses holders, so anything not reset there carries
 * over from the previous row. isEmptyOrNull decides which optional parts show. PackageAdapter
 * calls bind inside its own try/catch, so an exception here leaves a partly filled row.
 */
package app.bundles.ui2;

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

import app.core3.FontManager;
import formatting.OfferFormatter;
import numero.api.bundle.BundleCategory;
import numero.bean.travel.BundleCountryPackage;
import numero.bean.travel.LocalVelvoVio;

import org.linphone.R;

public final class PackageViewHolder extends RecyclerView.ViewHolder {

    public final TextView freeCredit;
    public final TextView quota;
    public final TextView price;
    public final TextView priceUnit;
    public final TextView limitInDays;
    public final TextView number;
    public final TextView title;
    public final ImageView cardImage;
    public final LinearLayout quotaContainer;
    public final LinearLayout freeMentsContainer;

    public final TextView unit;
    public final TextView validFor;
    public final FrameLayout root;
    public final LinearLayout mobileContainer;
    public final TextView landlineTitle;
    public final TextView mobileMints;
    public final FrameLayout separator;
    public PackageViewHolder(View itemView) {
        super(itemView);
        root = itemView.findViewById(R.id.root);
        quotaContainer = itemView.findViewById(R.id.quta_container);
        freeMentsContainer = itemView.findViewById(R.id.free_ments_container);
        freeCredit = itemView.findViewById(R.id.free_credit);
        cardImage = itemView.findViewById(R.id.imageView27);
        title = itemView.findViewById(R.id.title);
        number = itemView.findViewById(R.id.number);
        unit = itemView.findViewById(R.id.unit);
        quota = itemView.findViewById(R.id.quta);
        limitInDays = itemView.findViewById(R.id.limit_in_days);
        priceUnit = itemView.findViewById(R.id.pirce_unit);
        price = itemView.findViewById(R.id.pirce);
        validFor = itemView.findViewById(R.id.valid_for);
        LinearLayout landlineContainer = itemView.findViewById(R.id.vh_landline_container);
        landlineTitle = itemView.findViewById(R.id.vh_landline_title);
        separator = itemView.findViewById(R.id.vh_sperater);
        mobileContainer = itemView.findViewById(R.id.vh_moblie_container);
        mobileMints = itemView.findViewById(R.id.mobile_mints);
    }

    /**
     * s is the plus-prefixed phone code from the adapter; it is used only when the package has a
     * number.
     */
    public void bind(BundleCountryPackage bundleCountryPackage, String s, BundleCategory bundleCategory) {
        Typeface boldTypeface = FontManager.getInstance().getBoldTypeface();
        freeCredit.setTypeface(boldTypeface);
        quota.setTypeface(boldTypeface);
        price.setTypeface(boldTypeface);
        priceUnit.setTypeface(boldTypeface);
        limitInDays.setTypeface(boldTypeface);
        OfferFormatter.setAppended(new StringBuilder(""), bundleCountryPackage.name, title);
        // The number line stays visible either way: highlighted with the number, or in grey with
        // the no-number message.
        if (bundleCountryPackage.hasNumber) {
            number.setVisibility(View.VISIBLE);
            number.setText(number.getContext().getString(R.string.numger_xxx_xxx_xxx, s));
            number.setTextColor(Color.parseColor("#A9023E"));
        } else {
            number.setVisibility(View.VISIBLE);
            number.setTextColor(Color.parseColor("#48494A"));
            number.setText(R.string.no_number_included);
        }
        try {
            // The travel image is set first as the default, so Expat and any unlisted type keep
            // it. A null category throws at toString inside this try and is only printed.
            cardImage.setImageResource(R.drawable.travel_card_esim);
            Log.d("TAG", "initPackages: bundle_cat==>" + bundleCategory.toString());
            switch (bundleCategory.type) {
                case Travel:
                    cardImage.setImageResource(R.drawable.travel_card_esim);
                    break;
                case Expat:
                    break;
                case Local:
                    cardImage.setImageResource(R.drawable.local_card_esim);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Context context = freeCredit.getContext();
        String quotaStr = bundleCountryPackage.quota;
        // A quota of "0" or "null" counts as empty, so the whole block is hidden, including the
        // unit and the day limit.
        if (!isEmptyOrNull(quotaStr)) {
            OfferFormatter.setAppended(new StringBuilder(""), quotaStr, quota);
            OfferFormatter.setAppended(new StringBuilder(""), bundleCountryPackage.unit, unit);
            limitInDays.setText("" + context.getString(R.string.limit_in_days, bundleCountryPackage.days));
            quotaContainer.setVisibility(View.VISIBLE);
        } else quotaContainer.setVisibility(View.GONE);
        validFor.setText(validFor.getContext().getString(R.string.valid_for_s_days, bundleCountryPackage.bundleValidity));
        final LocalVelvoVio localVelvoVio = bundleCountryPackage.localVelvoVio;
        String generalMin = localVelvoVio.generalMin;
        String landlineMin = localVelvoVio.landlineMin;
        String mobileMin = localVelvoVio.mobileMin;
        // The separator and mobile row are hidden first so a recycled holder does not keep a
        // previous package's mobile minutes. The branches below show them again only when
        // mobileMin has a value.
        separator.setVisibility(View.GONE);
        mobileContainer.setVisibility(View.GONE);
        // Example: general "0", landline "30", mobile null. General counts as empty, so the else
        // path shows the landline title, passes 30 to freeCredit and keeps the mobile row hidden.
        if (isEmptyOrNull(generalMin) && isEmptyOrNull(landlineMin) && isEmptyOrNull(mobileMin))
            freeMentsContainer.setVisibility(View.GONE);
        else {
            freeMentsContainer.setVisibility(View.VISIBLE);
            // General minutes take priority: when they are set, the landline title is hidden and
            // the mobile row stays hidden from the reset above.
            if (!isEmptyOrNull(generalMin)){
                OfferFormatter.setAppended(new StringBuilder(""), generalMin, freeCredit);
                landlineTitle.setVisibility(View.GONE);
            }
            else {
                // With no general minutes, landline and mobile are shown independently. With
                // mobile only, freeCredit is cleared and the landline title hidden here.
                if (!isEmptyOrNull(landlineMin)){
                    landlineTitle.setVisibility(View.VISIBLE);
                    OfferFormatter.setAppended(new StringBuilder(""), landlineMin, freeCredit);
                } else {
                    landlineTitle.setVisibility(View.GONE);
                    freeCredit.setText("");
                }
                if (!isEmptyOrNull(mobileMin)) {
                    separator.setVisibility(View.VISIBLE);
                    OfferFormatter.setAppended(new StringBuilder(""), mobileMin, mobileMints);
                    mobileContainer.setVisibility(View.VISIBLE);
                }
                else {
                    separator.setVisibility(View.GONE);
                    mobileContainer.setVisibility(View.GONE);
                }
            }
        }


        // This runs on every path, so the price is refreshed even when the minutes block is
        // hidden.
        OfferFormatter.setAppended(new StringBuilder(""), bundleCountryPackage.finalPrice, price);
    }

    /**
     * Null, empty, "0" and "null" in any letter case count as absent. Values such as " 0" with a
     * space, or "0.0", count as present and are shown.
     */
    public final boolean isEmptyOrNull(String freeCredit) {
        return freeCredit == null || freeCredit.isEmpty() || freeCredit.equalsIgnoreCase("null") || freeCredit.equalsIgnoreCase("0");
    }
}
