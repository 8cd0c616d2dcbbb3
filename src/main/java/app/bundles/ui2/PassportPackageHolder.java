/*
 * Binds one package to the passport row layout, which PackageAdapter uses for view types 4 and 5.
 * It fills the same fields as the default holder and also sets a fixed price background. The
 * constructor finds the views once, and bind resets visibility and text on every call because
 * holders are recycled. Optional sections follow isEmptyOrNull. Exceptions go up to
 * PackageAdapter's try/catch, which prints them and leaves the row partly filled.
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

public final class PassportPackageHolder extends RecyclerView.ViewHolder {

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
    /**
     * This is the background of the price area; bind sets its drawable on every call.
     */
    public final FrameLayout priceBackground;
    public final TextView unit;
    public final TextView validFor;

    public final FrameLayout root;
    public final LinearLayout mobileContainer;
    public final TextView landlineTitle;
    public final TextView mobileMints;
    public final FrameLayout separator;
    public PassportPackageHolder(View itemView) {
        super(itemView);
        root = itemView.findViewById(R.id.root);
        quotaContainer = itemView.findViewById(R.id.quta_container);
        priceBackground = itemView.findViewById(R.id.frameLayout);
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
     * s is the plus-prefixed phone code from the adapter, shown only when hasNumber is true.
     */
    public void bind(BundleCountryPackage bundleCountryPackage, String s, BundleCategory bundleCategory) {
        Typeface boldTypeface = FontManager.getInstance().getBoldTypeface();
        freeCredit.setTypeface(boldTypeface);
        quota.setTypeface(boldTypeface);
        price.setTypeface(boldTypeface);
        priceUnit.setTypeface(boldTypeface);
        limitInDays.setTypeface(boldTypeface);
        priceBackground.setBackgroundResource(R.drawable.go_mosafer_price_bg);
        OfferFormatter.setAppended(new StringBuilder(""), bundleCountryPackage.name, title);
        // Unlike the default holder, this hides the number line when there is no number; the grey
        // text and colour are still set but not seen.
        if (bundleCountryPackage.hasNumber) {
            number.setVisibility(View.VISIBLE);
            number.setText(number.getContext().getString(R.string.numger_xxx_xxx_xxx, s));
            number.setTextColor(Color.parseColor("#A9023E"));
        } else {
            number.setVisibility(View.GONE);
            number.setTextColor(Color.parseColor("#48494A"));
            number.setText(R.string.no_number_included);
        }
        try {
            // The travel image is the default, so Expat and unlisted types keep it. A null
            // category fails at toString inside the try and is only printed.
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
        validFor.setText(validFor.getContext().getString(R.string.valid_for_s_days, bundleCountryPackage.bundleValidity));
        Context context = freeCredit.getContext();
        String quotaStr = bundleCountryPackage.quota;
        // For example, a quota of "0" hides the quota block together with its unit and day limit.
        if (!isEmptyOrNull(quotaStr)) {
            OfferFormatter.setAppended(new StringBuilder(""), quotaStr, quota);
            OfferFormatter.setAppended(new StringBuilder(""), bundleCountryPackage.unit, unit);
            limitInDays.setText("" + context.getString(R.string.limit_in_days, bundleCountryPackage.days));
            quotaContainer.setVisibility(View.VISIBLE);
        } else quotaContainer.setVisibility(View.GONE);

        final LocalVelvoVio localVelvoVio = bundleCountryPackage.localVelvoVio;
        String generalMin = localVelvoVio.generalMin;
        String landlineMin = localVelvoVio.landlineMin;
        String mobileMin = localVelvoVio.mobileMin;
        // The mobile row and separator are hidden and the landline title shown before branching,
        // so each bind starts from the same state whatever the recycled holder showed before.
        separator.setVisibility(View.GONE);
        mobileContainer.setVisibility(View.GONE);
        landlineTitle.setVisibility(View.VISIBLE);
        // Example: general null, landline null, mobile "15". The block is visible, freeCredit is
        // cleared, the landline title stays visible from the reset above, and the mobile row shows
        // 15 with its separator.
        if (isEmptyOrNull(generalMin) && isEmptyOrNull(landlineMin) && isEmptyOrNull(mobileMin))
            freeMentsContainer.setVisibility(View.GONE);
        else {
            freeMentsContainer.setVisibility(View.VISIBLE);
            // General minutes win: the landline title is hidden and the mobile row stays hidden
            // from the reset.
            if (!isEmptyOrNull(generalMin)) {
                OfferFormatter.setAppended(new StringBuilder(""), generalMin, freeCredit);
                landlineTitle.setVisibility(View.GONE);

            } else {
                // With no general minutes, landline and mobile are handled independently. If only
                // mobile minutes are set, freeCredit is cleared here.
                if (!isEmptyOrNull(landlineMin)) {
                    landlineTitle.setVisibility(View.VISIBLE);
                    OfferFormatter.setAppended(new StringBuilder(""), landlineMin, freeCredit);
                } else {
                    freeCredit.setText("");
                }
                if (!isEmptyOrNull(mobileMin)) {
                    separator.setVisibility(View.VISIBLE);
                    OfferFormatter.setAppended(new StringBuilder(""), mobileMin, mobileMints);
                    mobileContainer.setVisibility(View.VISIBLE);
                } else {
                    separator.setVisibility(View.GONE);
                    mobileContainer.setVisibility(View.GONE);
                }
            }
        }

        // The price is written on every path, including when the minutes block is hidden.
        OfferFormatter.setAppended(new StringBuilder(""), bundleCountryPackage.finalPrice, price);
    }

    /**
     * Null, empty, "0" and "null" in any letter case count as absent; " 0" or "0.0" count as
     * present.
     */
    public final boolean isEmptyOrNull(String freeCredit) {
        return freeCredit == null || freeCredit.isEmpty() || freeCredit.equalsIgnoreCase("null") || freeCredit.equalsIgnoreCase("0");
    }
}
