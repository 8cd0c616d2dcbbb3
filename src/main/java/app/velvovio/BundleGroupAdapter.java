/*
 * Renders a list of CallingBundleGroup rows in a RecyclerView, each with a title, a description, a
 * horizontal strip of country flags and an offer button. getItemViewType reports type 2 for every
 * position, so onCreateViewHolder inflates vh_details_bundle into a BundleGroupViewHolder and
 * onBindViewHolder fills it. Binding first resets the background and title top margins to their
 * base values. It then widens them and shows a discount badge only when the row's custom offer is
 * active. The adapter's offerListener and buyListener are copied into the holder at the end of
 * each bind, so they reach a row only when it is bound after they are set.
 */
package app.velvovio;

import app.credits.offers.CreditOfferCallback;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import formatting.OfferFormatter;
import app.core3.ArabicTextUtils;
import app.ui.clicks.ClickDispatcher;

import com.zensavan.common.utils.NumeroPrefsManager;
import com.zensavan.common.utils.models.iamoffers.IamOffer;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import numero.api.data_packages.promo.PromoCodeTerms;
import numero.bean.balance.creditbundle.CallingBundleGroup;

import org.linphone.R;

public final class BundleGroupAdapter extends RecyclerView.Adapter {
    /**
     * May be null, in which case getItemCount reports zero rows; elements are cast to
     * CallingBundleGroup on bind, so any other element type throws ClassCastException there.
     */
    public final ArrayList groups;
    /**
     * Passed unchanged to every row's ClickDispatcher together with that row's group.
     */
    public final PromoCodeTerms promoTerms;
    public CreditOfferCallback offerListener;
    public CreditSelectionListener buyListener;

    public BundleGroupAdapter(ArrayList groups, PromoCodeTerms promoTerms) {
        this.groups = groups;
        this.promoTerms = promoTerms;
    }

    @Override
    public int getItemCount() {
        List data = this.groups;
        return data != null ? data.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The same type is returned for every position, so the type checks in onCreateViewHolder
        // and onBindViewHolder always take the bundle-row branch.
        return 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 2) {
            View view = inflater.inflate(R.layout.vh_details_bundle, parent, false);
            viewHolder = new BundleGroupViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == 2) {
            BundleGroupViewHolder viewHolder = (BundleGroupViewHolder) holder;
            CallingBundleGroup group = (CallingBundleGroup) groups.get(position);

            TextView titleView = viewHolder.titleView;
            Context context = titleView.getContext();
            // The title goes through OfferFormatter with an empty prefix, unlike MyBundleAdapter's
            // price, which uses a euro prefix.
            OfferFormatter.setPrefixedText(new StringBuilder(""), group.title, titleView);
            String description = group.description;
            viewHolder.descriptionView.setText(description);
            ArrayList countries = group.supportedCountries;
            ArrayList displayCountries = new ArrayList();

            // Only the first six country flags are shown inline
            View minutesView = viewHolder.minutesView;
            // With nine countries the strip gets indices 0 to 5 and the minutes view is shown;
            // with three it gets all three; with none the minutes view is hidden.
            if (countries.size() > 6) {
                minutesView.setVisibility(View.VISIBLE);
                for (int i = 0; i < 6; i++) {
                    displayCountries.add(countries.get(i));
                }
            } else if (!countries.isEmpty()) {
                minutesView.setVisibility(View.VISIBLE);
                displayCountries.addAll(countries);
            } else {
                minutesView.setVisibility(View.GONE);
            }
            // The listener receives the full countries list, not the trimmed displayCountries, so
            // the complete set stays reachable from the minutes view.
            View.OnClickListener listener = new ClickListener(1, viewHolder, countries);
            minutesView.setOnClickListener(listener);
            SupportedCountryAdapter countryAdapter = new SupportedCountryAdapter(displayCountries);
            // A new adapter and layout manager are built on every bind; orientation 0 is
            // LinearLayoutManager.HORIZONTAL, so the flags run in one row.
            LinearLayoutManager layoutManager = new LinearLayoutManager(viewHolder.countriesList.getContext(), 0, false);
            RecyclerView countriesView = viewHolder.countriesList;
            countriesView.setLayoutManager(layoutManager);
            countriesView.setAdapter(countryAdapter);

            // The offer button's handler carries this holder, the bound group and the shared promo
            // terms.
            ClickDispatcher clickHandler = new ClickDispatcher(viewHolder, group, promoTerms, 10);
            ConstraintLayout offerButton = viewHolder.offerButton;
            offerButton.setOnClickListener(clickHandler);

            Log.d("layoutParams", "layoutParams: ");
            View backgroundView = viewHolder.background;
            FrameLayout.LayoutParams bgParams = (FrameLayout.LayoutParams) backgroundView.getLayoutParams();
            LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();

            // Holders are recycled, so the base margins of 0 dp and 15 dp are restored on every
            // bind; without this a row reused from an active-offer row would keep the 14 dp and 27
            // dp offsets.
            bgParams.topMargin = ArabicTextUtils.dpToPx(backgroundView.getContext(), 0);
            backgroundView.setLayoutParams(bgParams);
            titleParams.topMargin = ArabicTextUtils.dpToPx(backgroundView.getContext(), 15);
            titleView.setLayoutParams(titleParams);
            // The offer UI shows only when both prefs flags are on and the offer status is 1; rows
            // with no custom offer hide it.
            if (group.customOffer != null) {
                boolean isCustomOffer = false;
                if (NumeroPrefsManager.getInstance().isCustomOfferEnable() && NumeroPrefsManager.getInstance().isCustomOfferEnableForCallingPlan()) {
                    if (group.customOffer.enabled == 1) {
                        isCustomOffer = true;
                    }
                }
                // The icon and the discount badge share this flag, so they are shown or hidden
                // together.
                int visibility = isCustomOffer ? View.VISIBLE : View.GONE;
                ImageView offerIcon = viewHolder.iconView;
                offerIcon.setVisibility(visibility);
                TextView applyPromoButton = viewHolder.discountView;
                if (isCustomOffer) {
                    IamOffer iamOffers = NumeroPrefsManager.getInstance().getIamOffers();
                    if (iamOffers != null) {
                        String offerIconUrl = iamOffers.getIconUrl();
                        // A null or blank URL skips the load, leaving the icon with whatever image
                        // it already held.
                        if (offerIconUrl != null && !offerIconUrl.trim().isEmpty()) {
                            Picasso.get().load(offerIconUrl).into(offerIcon);
                        }
                        String s = iamOffers.getDiscountViewBgColor();
                        // Badge colours are read from the IamOffer settings, each passed through
                        // parseColorOrDefault with a fixed colour as the first argument; when
                        // getIamOffers returns null the badge is shown without this styling.
                        int bgColor = ArabicTextUtils.parseColorOrDefault(Color.parseColor("#E7B839"), s);
                        int textColor = ArabicTextUtils.parseColorOrDefault(Color.WHITE, iamOffers.getDiscountViewTextColor());
                        int borderColor = ArabicTextUtils.parseColorOrDefault(Color.parseColor("#0E8ACC"), iamOffers.getDiscountViewBorderColor());
                        applyPromoButton.setTextColor(textColor);
                        ArabicTextUtils.styleBadge(applyPromoButton, bgColor, borderColor);
                    }
                }
                applyPromoButton.setVisibility(isCustomOffer ? View.VISIBLE : View.GONE);
                // The badge text is set even when the badge is hidden; a discountedValue of 20
                // yields "20%" as the argument to the extra_minutes_up_to_80 string.
                String offerText = context.getString(R.string.extra_minutes_up_to_80, new StringBuilder().append(group.customOffer.discountedValue).append("%").toString());
                applyPromoButton.setText(offerText);
                if (isCustomOffer) {
                    // An active offer moves the background down to 14 dp and the title to 27 dp,
                    // overriding the base margins set above.
                    bgParams.topMargin = ArabicTextUtils.dpToPx(backgroundView.getContext(), 14);
                    backgroundView.setLayoutParams(bgParams);
                    titleParams.topMargin = ArabicTextUtils.dpToPx(backgroundView.getContext(), 27);
                    titleView.setLayoutParams(titleParams);
                }
            } else {
                // Rows without a custom offer hide both views, because a recycled holder may still
                // show them from an earlier row.
                viewHolder.iconView.setVisibility(View.GONE);
                viewHolder.discountView.setVisibility(View.GONE);
            }
            // The listeners are read at bind time, so later changes to the adapter fields reach a
            // holder only when it is rebound.
            CreditOfferCallback offerListener = this.offerListener;
            CreditSelectionListener buyListener = this.buyListener;
            viewHolder.offerListener = offerListener;
            viewHolder.buyListener = buyListener;
        }
    }
}
