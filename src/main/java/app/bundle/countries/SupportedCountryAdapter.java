package app.bundle.countries;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.offers.view.ComposeUtils;

import com.bumptech.glide.Glide;

import image.ImageOptions;

import text.OfferFormatter;

import java.util.ArrayList;

import numero.bean.balance.creditbundle.SupportedCountry;

import org.linphone.R;

/**
 * Lists supported countries in one of three row layouts, chosen per item by getItemViewType and
 * matched by holder class in onBindViewHolder.
 */
public final class SupportedCountryAdapter extends RecyclerView.Adapter implements Filterable {
    public int viewTypeDefault;
    public int viewTypeRate;
    public com.appodeal.ads.utils.debug.c_2 filter;
    public boolean filtering;
    public ArrayList items;
    public ArrayList filteredItems;
    public int viewTypeFull;

    @Override
    public final Filter getFilter() {
        // Created lazily and reused, so repeated calls return the same filter instance.
        if (filter == null) {
            filter = new com.appodeal.ads.utils.debug.c_2(this, 7);
        }
        return filter;
    }

    @Override
    public final int getItemCount() {
        ArrayList arrayList = items;
        // A null list counts as zero rows, though getItemViewType and onBindViewHolder still index
        // the list directly.
        return arrayList != null ? arrayList.size() : 0;
    }

    @Override
    public final int getItemViewType(int i) {
        // The item is read before the flag check, so an out-of-range index throws even when every
        // row uses the rate layout.
        SupportedCountry supportedCountry = (SupportedCountry) items.get(i);

        // When this flag is set, every row uses the rate layout
        if (filtering) {
            return viewTypeRate;
        }

        androidx.preference.d_2.B(new StringBuilder("supportedCountry: "), supportedCountry.g, "supportedCountry");
        String str = supportedCountry.g;
        // Same test as SupportedCountriesDialog.isNonEmptyValue negated: null, empty, "null" or
        // "0" (any case) count as no minutes.
        boolean nullOrZero = (str == null || str.isEmpty() || str.equalsIgnoreCase("null") || str.equalsIgnoreCase("0")) ? true : false;
        Log.d("supportedCountry", "supportedCountry nullOrZero: " + nullOrZero);
        boolean isNonEmptyValue = SupportedCountriesDialog.isNonEmptyValue(supportedCountry.h);
        if (nullOrZero) {
            Log.d("supportedCountry", "supportedCountry: notNull " + isNonEmptyValue);
            // The full layout needs no minutes plus both h and i non-empty; any other combination
            // falls back to the default row.
            return (isNonEmptyValue && SupportedCountriesDialog.isNonEmptyValue(supportedCountry.i)) ? viewTypeFull : viewTypeDefault;
        } else {
            return viewTypeDefault;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SupportedCountry supportedCountry = (SupportedCountry) items.get(i);
        if (viewHolder instanceof MinutesCountryHolder) {
            MinutesCountryHolder minutesCountryHolder = (MinutesCountryHolder) viewHolder;
            Glide.with(minutesCountryHolder.flag.getContext()).load(supportedCountry.d).apply(ImageOptions.defaultOptions()).into(minutesCountryHolder.flag);
            Context context = minutesCountryHolder.name.getContext();
            OfferFormatter.setAppended(new StringBuilder(""), supportedCountry.b, minutesCountryHolder.name);
            String str = supportedCountry.g;
            // Unlike the view-type test, "0" is not treated as empty here, so a value of "0" shows
            // as a minutes label.
            if (str == null || str.isEmpty() || str.equalsIgnoreCase("null")) {
                minutesCountryHolder.minutes.setVisibility(8);
            } else {
                // Example: g = "120" gives the text "120 " followed by the localized minutes
                // string.
                minutesCountryHolder.minutes.setText(OfferFormatter.newBuilder("", str, " ").append(context.getString(R.string.min)).toString());
                minutesCountryHolder.minutes.setAllCaps(false);
                minutesCountryHolder.minutes.setVisibility(0);
            }
        } else if (viewHolder instanceof FullCountryHolder) {
            FullCountryHolder fullCountryHolder = (FullCountryHolder) viewHolder;
            Glide.with(fullCountryHolder.flag.getContext()).load(supportedCountry.d).apply(ImageOptions.defaultOptions()).into(fullCountryHolder.flag);
            OfferFormatter.setAppended(new StringBuilder(""), supportedCountry.b, fullCountryHolder.name);
            OfferFormatter.setAppended(new StringBuilder(""), supportedCountry.i, fullCountryHolder.mobileMinutes);
            OfferFormatter.setAppended(new StringBuilder(""), supportedCountry.h, fullCountryHolder.freeCredit);
        } else if (viewHolder instanceof RateCountryHolder) {
            RateCountryHolder rateCountryHolder = (RateCountryHolder) viewHolder;
            Glide.with(rateCountryHolder.flag.getContext()).load(supportedCountry.d).apply(ImageOptions.defaultOptions()).into(rateCountryHolder.flag);
            OfferFormatter.setAppended(new StringBuilder(""), supportedCountry.b, rateCountryHolder.name);
            OfferFormatter.setAppended(new StringBuilder(""), supportedCountry.i, rateCountryHolder.mobileMinutes);
            OfferFormatter.setAppended(new StringBuilder(""), supportedCountry.h, rateCountryHolder.freeCredit);
            String landline = supportedCountry.k;
            // Only null or empty hides the rate; "null" and "0" are shown as text.
            if (landline == null || landline.isEmpty()) {
                rateCountryHolder.landlineRate.setVisibility(8);
            } else {
                rateCountryHolder.landlineRate.setVisibility(0);
                OfferFormatter.setAppended(new StringBuilder(""), supportedCountry.k, rateCountryHolder.landlineRate);
            }
            String mobile = supportedCountry.j;
            if (mobile == null || mobile.isEmpty()) {
                rateCountryHolder.mobileRate.setVisibility(8);
            } else {
                rateCountryHolder.mobileRate.setVisibility(0);
                OfferFormatter.setAppended(new StringBuilder(""), supportedCountry.j, rateCountryHolder.mobileRate);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        androidx.preference.d_2.w(i, "viewType ==>", "ItemViewType");
        // The two choices combine so that rate wins over full, and any other view type gets the
        // default layout.
        int iInflateLayout = i == viewTypeFull ? R.layout.vh_call_credit__bundle_supported_country_detials_2 : R.layout.vh_call_credit__bundle_supported_country_detials;
        int iInflateLayout2 = i == viewTypeRate ? R.layout.vh_call_credit__bundle_supported_country_detials_3 : iInflateLayout;
        View viewInflateLayout = ComposeUtils.inflateLayout(viewGroup, iInflateLayout2, viewGroup, false);
        // The holder type must follow the same view type as the layout, or the findViewById
        // lookups below return views from the wrong layout.
        if (i == viewTypeFull) {
            FullCountryHolder fullCountryHolder = new FullCountryHolder(viewInflateLayout);
            fullCountryHolder.flag = (ImageView) viewInflateLayout.findViewById(R.id.img);
            fullCountryHolder.name = (TextView) viewInflateLayout.findViewById(R.id.name);
            fullCountryHolder.mobileMinutes = (TextView) viewInflateLayout.findViewById(R.id.mobile_mints);
            fullCountryHolder.freeCredit = (TextView) viewInflateLayout.findViewById(R.id.free_credit);
            return fullCountryHolder;
        }
        if (i == viewTypeRate) {
            RateCountryHolder rateCountryHolder = new RateCountryHolder(viewInflateLayout);
            rateCountryHolder.flag = (ImageView) viewInflateLayout.findViewById(R.id.img);
            rateCountryHolder.name = (TextView) viewInflateLayout.findViewById(R.id.name);
            rateCountryHolder.mobileMinutes = (TextView) viewInflateLayout.findViewById(R.id.mobile_mints);
            rateCountryHolder.freeCredit = (TextView) viewInflateLayout.findViewById(R.id.free_credit);
            rateCountryHolder.mobileRate = (TextView) viewInflateLayout.findViewById(R.id.mobile_rate);
            rateCountryHolder.landlineRate = (TextView) viewInflateLayout.findViewById(R.id.landline_rate);
            return rateCountryHolder;
        }

        MinutesCountryHolder minutesCountryHolder = new MinutesCountryHolder(viewInflateLayout);
        minutesCountryHolder.flag = (ImageView) viewInflateLayout.findViewById(R.id.img);
        minutesCountryHolder.name = (TextView) viewInflateLayout.findViewById(R.id.name);
        minutesCountryHolder.minutes = (TextView) viewInflateLayout.findViewById(R.id.minit);
        return minutesCountryHolder;
    }
}
