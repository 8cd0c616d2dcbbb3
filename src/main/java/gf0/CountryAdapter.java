/*
 * Shows a filterable list of countries for phone numbers, one row per country with its flag,
 * badges, feature buttons and monthly price. The adapter keeps the full list and a separate
 * displayed list. The row count, ids and bindings all read only the displayed list. getFilter
 * hands out a CountryFilter built with this adapter. Rows are built by CountryViewHolder, which
 * keeps a link back to this adapter so that binding can reach the activity's resources.
 */
package gf0;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import countries.ui.CountryFilter;
import app.clicks.ClickDispatcher;
import app.offers.view.ComposeUtils;
import app.core3.ArabicTextUtils;

import com.zensavan.common.utils.NumeroPrefsManager;
import com.zensavan.common.utils.models.iamoffers.IamOffer;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Locale;

import numero.bean.SubscriptionPriceAnnually;
import numero.bean.balance.CustomOffer.CallingCustomOffer;
import numero.bean.numbers.PhoneNumbersCountry;
import numero.velnovan.numbers.countries.CategoryCountriesWithDocuActivity;

import org.linphone.R;

public final class CountryAdapter extends RecyclerView.Adapter implements Filterable {
    public ArrayList allCountries;
    public CategoryCountriesWithDocuActivity activity;
    public ArrayList displayedCountries;
    /**
     * Copied into the filter on every getFilter call, so a new value takes effect the next time
     * the filter is fetched.
     */
    public DocumentFilterType filterType;
    public CountryListener offerListener;
    public CountryFilter countryFilter;

    /**
     * Both lists start as the given countries; displayedCountries is a copy, so filtering never
     * changes allCountries.
     */
    public CountryAdapter(CategoryCountriesWithDocuActivity activity, ArrayList countries) {
        this.activity = activity;
        this.allCountries = countries;
        this.displayedCountries = new ArrayList(countries);
    }

    @Override
    public final Filter getFilter() {
        // Creates one CountryFilter lazily and reuses it afterwards; only its filterType is
        // refreshed on each call.
        if (this.countryFilter == null) {
            this.countryFilter = new CountryFilter(this, 1);
        }
        CountryFilter countryFilter = this.countryFilter;
        countryFilter.filterType = this.filterType;
        return countryFilter;
    }

    @Override
    public final int getItemCount() {
        return this.displayedCountries.size();
    }

    @Override
    public final long getItemId(int i) {
        // A null or non-numeric country id is logged and yields 0.
        try {
            return Long.parseLong(((PhoneNumbersCountry) this.displayedCountries.get(i)).id);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0L;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        CountryViewHolder countryViewHolder = (CountryViewHolder) holder;
        PhoneNumbersCountry phoneNumbersCountry = (PhoneNumbersCountry) this.displayedCountries.get(i);
        // One specific two-word country name is split over two lines; every other name is shown as
        // it is.
        if (phoneNumbersCountry.name.equals("Соединенное Королевство")) {
            countryViewHolder.titleView.setText("Соединенное\nКоролевство");
        } else {
            countryViewHolder.titleView.setText(phoneNumbersCountry.name);
        }
        String iconUrl = phoneNumbersCountry.icon;
        // The badge is reset to hidden first because holders are recycled. It is then shown if the
        // country has the sale flag or an enabled custom offer.
        countryViewHolder.bigSaleIconView.setVisibility(View.GONE);
        if (phoneNumbersCountry.blackFridayEnabled) {
            countryViewHolder.bigSaleIconView.setVisibility(View.VISIBLE);
        }
        CallingCustomOffer customOffer = phoneNumbersCountry.customOffer;
        // For an enabled custom offer the badge image comes from the stored offer's icon URL. Any
        // failure is only logged, and the badge is still made visible.
        if (customOffer != null && customOffer.enabled == 1) {
            try {
                IamOffer iamOffer = NumeroPrefsManager.getInstance().getIamOffers();
                if (iamOffer != null) {
                    Picasso.get().load(iamOffer.getIconUrl()).into(countryViewHolder.bigSaleIconView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            countryViewHolder.bigSaleIconView.setVisibility(View.VISIBLE);
        }
        countryViewHolder.subTitleView.setVisibility(View.GONE);
        // An empty or null icon URL falls back to a bundled mipmap resource; any failure there is
        // only logged.
        if (iconUrl == null || iconUrl.equals("")) {
            try {
                // Fall back to a bundled flag resource named after the country
                String strReplace = phoneNumbersCountry.name.split("-")[0].toLowerCase(Locale.ENGLISH).replace(" ", "_");
                // The resource name is the part before the first hyphen, lowercased, with spaces
                // turned into underscores. For example, United Kingdom-Mobile becomes
                // united_kingdom. getIdentifier returns 0 for an unknown name.
                int iIdentifier = countryViewHolder.adapter.activity.getResources().getIdentifier("com.esim.numero:mipmap/" + strReplace, null, null);
                com.bumptech.glide.Glide.with(countryViewHolder.iconView.getContext()).load(iIdentifier).into(countryViewHolder.iconView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            com.bumptech.glide.Glide.with(countryViewHolder.iconView.getContext()).load(iconUrl).into(countryViewHolder.iconView);
        }
        if (phoneNumbersCountry.hidePrice) {
            countryViewHolder.priceLayout.setVisibility(View.GONE);
        } else {
            countryViewHolder.priceLayout.setVisibility(View.VISIBLE);
        }
        // The local button is shown only when hasLocal is exactly the string 1.
        if (!phoneNumbersCountry.hasLocal.equals("1")) {
            countryViewHolder.localButton.setVisibility(View.GONE);
        } else {
            countryViewHolder.localButton.setVisibility(View.VISIBLE);
        }
        if (phoneNumbersCountry.documentsRequired) {
            countryViewHolder.requiredButton.setVisibility(View.VISIBLE);
        } else {
            countryViewHolder.requiredButton.setVisibility(View.GONE);
        }
        SubscriptionPriceAnnually subscriptionPriceAnnually = phoneNumbersCountry.subscriptionPriceAnnually;
        // The literal string "null" counts as no annual price. The regular price is then parsed,
        // and a missing or non-numeric value leaves the price empty.
        if (subscriptionPriceAnnually == null || (iconUrl = subscriptionPriceAnnually.yearlySubscriptionMonthlyPrice) == null || iconUrl.equals("null")) {
            countryViewHolder.localMonthlyPerMonthView.setVisibility(View.GONE);
            try {
                // A null monthlyFee makes parseDouble throw NullPointerException, and a
                // non-numeric one throws NumberFormatException. Both land in the catch and leave
                // an empty price.
                countryViewHolder.localMonthlyPriceView.setText("€" + ArabicTextUtils.formatPrice(Double.parseDouble(phoneNumbersCountry.monthlyFee)));
            } catch (Exception e) {
                e.printStackTrace();
                countryViewHolder.localMonthlyPriceView.setText("");
            }
        } else {
            double discountedPrice = 0.0d;
            try {
                // An unparsable annual price stays 0.0, which sends the code to the single-price
                // branch below.
                discountedPrice = Double.parseDouble(subscriptionPriceAnnually.yearlySubscriptionMonthlyPrice);
            } catch (Exception ignored) {
            }
            double regularPrice = 0.0d;
            try {
                regularPrice = Double.parseDouble(phoneNumbersCountry.monthlyFee);
            } catch (NumberFormatException | NullPointerException e) {
                e.printStackTrace();
            }
            // Both prices must be positive. Otherwise the struck-through price is hidden and only
            // a positive regular price is shown.
            if (discountedPrice > 0.0d && regularPrice > 0.0d) {
                countryViewHolder.localMonthlyPerMonthView.setVisibility(View.VISIBLE);
                countryViewHolder.localMonthlyPerMonthView.setText("€" + ArabicTextUtils.formatPrice(regularPrice) + "  ");
                TextView textView = countryViewHolder.localMonthlyPerMonthView;
                // Strike through the regular price
                textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                countryViewHolder.localMonthlyPriceView.setText("€" + ArabicTextUtils.formatPrice(discountedPrice));
            } else {
                countryViewHolder.localMonthlyPerMonthView.setVisibility(View.GONE);
                countryViewHolder.localMonthlyPriceView.setText(regularPrice > 0.0d ? "€" + ArabicTextUtils.formatPrice(regularPrice) : "");
            }
        }
        // The ClickDispatcher gets this adapter, the position in the displayed list and kind 3.
        ClickDispatcher clickDispatcher = new ClickDispatcher(this, i, 3);
        countryViewHolder.rootView.setOnClickListener(clickDispatcher);
        if (i == this.displayedCountries.size() - 1) {
            countryViewHolder.frameLayout.setVisibility(View.GONE);
        } else {
            countryViewHolder.frameLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row uses the same layout, whatever the view type.
        View viewInflateLayout = ComposeUtils.inflateLayout(viewGroup, R.layout.vh_special_phone_numbers_4, viewGroup, false);
        return new CountryViewHolder(this, viewInflateLayout);
    }
}
