/*
 * Feeds the offers list: each MarketingOffer becomes a row whose views are looked up once at
 * creation and refilled on every bind. Binding writes the name and message and starts or stops a
 * per-row countdown from the offer's remaining time. It also formats prices by offer type, shows
 * up to six supported countries and attaches two OfferClickListeners that call back into host. The
 * countdown timer lives on the holder and is shared by onBindViewHolder and onViewRecycled, which
 * both cancel it so a reused row does not keep an old timer running. Taps only act once host is
 * set.
 */
package app.offers;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.velvovio.ClickListener;
import app.velvovio.SupportedCountryAdapter;

import app.offers.view.ComposeUtils;

import bundles.BundleType2;

import formatting.OfferFormatter;

import java.util.ArrayList;
import java.util.Date;

import marketing.offers.MarketingOffer;

import numero.bean.balance.creditbundle.LeftTime;
import numero.bean.balance.creditbundle.SupportedCountry;

import org.linphone.R;

import countdown.CallTimer;

import unnamed.CollectionUtils;

import app.core3.ArabicTextUtils;

public final class OffersAdapter extends RecyclerView.Adapter {
    /**
     * Elements are cast to MarketingOffer when bound; a null list counts as empty.
     */
    public ArrayList offers;
    /**
     * Handed to every OfferClickListener, which casts it to OffersActivity when a row is tapped.
     */
    public OffersHost host;
    public OffersCallbacks eventListener;
    /**
     * When true, rows show the remaining time as static text and any running countdown is
     * cancelled.
     */
    public boolean countdownDisabled;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All row views are found here once and cached on the holder, so binding never searches
        // the view tree.
        View view = ComposeUtils.inflateLayout(parent, R.layout.vh_marketing_offers, parent, false);
        OfferViewHolder holder = new OfferViewHolder(view);
        holder.offerHintIcon = (ImageView) view.findViewById(R.id.offer_hint);
        holder.offerName = (TextView) view.findViewById(R.id.offer_name);
        holder.offerMessage = (TextView) view.findViewById(R.id.offer_msg);
        holder.supportedCountriesTitle = (TextView) view.findViewById(R.id.supported_countries_title);
        holder.days = (TextView) view.findViewById(R.id.days);
        holder.hours = (TextView) view.findViewById(R.id.hours);
        holder.countriesLayout = (LinearLayout) view.findViewById(R.id.countries);
        holder.countriesList = (RecyclerView) view.findViewById(R.id.vh_bundle_countries);
        holder.offerMinutesLabel = (TextView) view.findViewById(R.id.vh_offer_minits);
        holder.minutes = (TextView) view.findViewById(R.id.minits);
        holder.oldPrice = (TextView) view.findViewById(R.id.offer_old_price);
        holder.oldPriceSeparator = (FrameLayout) view.findViewById(R.id.offer_old_price_sperater);
        holder.newPrice = (TextView) view.findViewById(R.id.offer_new_price);
        holder.newPriceHint = (TextView) view.findViewById(R.id.offer_new_price_hint);
        holder.claimButton = (Button) view.findViewById(R.id.claim_offer_btn);
        holder.offerEndDate = (TextView) view.findViewById(R.id.vh_offer_end_date);
        holder.storeHint = (TextView) view.findViewById(R.id.store_hint_offers);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        OfferViewHolder holder = (OfferViewHolder) viewHolder;
        MarketingOffer offer = (MarketingOffer) offers.get(position);

        OfferFormatter.setPrefixedText(new StringBuilder(""), offer.name, holder.offerName);
        OfferFormatter.setPrefixedText(new StringBuilder(""), offer.message, holder.offerMessage);

        LeftTime leftTime = offer.leftTime;
        if (leftTime != null) {
            Log.d("leftTime", "leftTime (" + position + ")==>" + leftTime.toString());
            int minits = leftTime.minutes;
            int hrs = leftTime.hours;
            int days = leftTime.days;

            holder.days.setText(days + "");
            holder.hours.setText(hrs + "");
            holder.minutes.setText(minits + "");
            // Remaining time in milliseconds for the countdown: 1 day, 2 hours, 3 minutes and 4
            // seconds give 86,400,000 + 7,200,000 + 180,000 + 4,000 = 93,784,000. The L suffixes
            // keep the products in long arithmetic.
            long millis = (days * 24L * 60 * 60 * 1000L)
                    + (hrs * 60L * 60 * 1000L)
                    + (minits * 60L * 1000L)
                    + (leftTime.seconds * 1000L);
            if (!countdownDisabled) {
                // A timer from an earlier bind of this holder is cancelled first; otherwise two
                // timers would drive the same row.
                CountDownTimer ctm = holder.countdownTimer;
                if (ctm != null) {
                    ctm.cancel();
                    holder.countdownTimer = null;
                }
                holder.countdownTimer = new CallTimer(holder, millis, 6);
                holder.countdownTimer.start();
            } else {
                CountDownTimer ctm = holder.countdownTimer;
                if (ctm != null) {
                    ctm.cancel();
                    holder.countdownTimer = null;
                }
            }
        } else if (countdownDisabled) {
            CountDownTimer ctm = holder.countdownTimer;
            if (ctm != null) {
                ctm.cancel();
                holder.countdownTimer = null;
            }
        }

        // Defaults used for a null or unlisted type: both prices get a euro prefix, so "4.99"
        // shows as "€4.99".
        String price = "€" + offer.price;
        String oldPrice = "€" + offer.oldPrice;
        String offEndDate = offer.endDate;
        // The end date view's context supplies the localized strings for the rest of the bind.
        Context context = holder.offerEndDate.getContext();

        // The end date row appears only for a non-empty value that is not the text "null" in any
        // letter case; otherwise it collapses with GONE.
        if (offEndDate != null && !offEndDate.equalsIgnoreCase("null") && !offEndDate.isEmpty()) {
            holder.offerEndDate.setVisibility(View.VISIBLE);
            Date calendarDate = ArabicTextUtils.parseDateTime(offEndDate);
            String formated = ArabicTextUtils.formatDateDmy(calendarDate);
            holder.offerEndDate.setText(context.getString(R.string.vh_bundle_end_date, formated));
        } else {
            holder.offerEndDate.setVisibility(View.GONE);
        }

        BundleType2 offerType = offer.type;
        if (offerType != null) {
            switch (offerType) {
                // Coin offers drop the euro sign and the fraction. A price of "120.00" shows as
                // "120" with the coin hint, and an old price of "150.50" becomes "150" followed by
                // the coin label.
                case USA_MONTHLY_BY_COINS: {
                    String coin = holder.newPrice.getContext().getString(R.string.coin);
                    price = offer.price;
                    int priceIndex = price != null ? price.indexOf(".") : -1;
                    if (priceIndex != -1) {
                        price = price.substring(0, priceIndex);
                        String originalPrice = offer.oldPrice;
                        if (originalPrice != null) {
                            int oldPriceIndex = originalPrice.indexOf(".");
                            oldPrice = CollectionUtils.concat(new StringBuilder(),
                                    oldPriceIndex != -1 ? originalPrice.substring(0, oldPriceIndex) : originalPrice,
                                    " ", coin);
                        }
                    } else {
                        // With no dot in the price, or a null price, the old price keeps its full
                        // text and only gains the coin label, while the new price stays
                        // unprefixed.
                        oldPrice = CollectionUtils.concat(new StringBuilder(), offer.oldPrice, " ", coin);
                    }
                    holder.newPriceHint.setText(R.string.coin);
                    holder.newPriceHint.setVisibility(View.VISIBLE);
                    break;
                }

                // Subscription and monthly bundle types keep the euro prefix and add their period
                // label to the old price. For quarterly, that is "€", the old price, a space, then
                // "/ " with the quarterly text. The same label is shown as the new price hint.
                case USA_QUARTERLY_SUB: {
                    price = "€" + offer.price;
                    String quarterly = "/ " + context.getString(R.string.quarterly);
                    oldPrice = CollectionUtils.concat(new StringBuilder("€"), offer.oldPrice, " ", quarterly);
                    holder.newPriceHint.setVisibility(View.VISIBLE);
                    holder.newPriceHint.setText(quarterly);
                    break;
                }

                case USA_BIANNUAL_SUB: {
                    price = "€" + offer.price;
                    String biannual = "/ " + context.getString(R.string.biannually);
                    oldPrice = CollectionUtils.concat(new StringBuilder("€"), offer.oldPrice, " ", biannual);
                    holder.newPriceHint.setVisibility(View.VISIBLE);
                    holder.newPriceHint.setText(biannual);
                    break;
                }

                case USA_YEARLY_SUB: {
                    price = "€" + offer.price;
                    String newPrice = context.getString(R.string.par_year);
                    oldPrice = CollectionUtils.concat(new StringBuilder("€"), offer.oldPrice, " ", newPrice);
                    holder.newPriceHint.setVisibility(View.VISIBLE);
                    holder.newPriceHint.setText(newPrice);
                    break;
                }

                case USA_MONTHLY_SUB: {
                    price = "€" + offer.price;
                    String newPrice = context.getString(R.string.month);
                    oldPrice = CollectionUtils.concat(new StringBuilder("€"), offer.oldPrice, " ", newPrice);
                    holder.newPriceHint.setVisibility(View.VISIBLE);
                    holder.newPriceHint.setText(newPrice);
                    break;
                }

                // Call credit offers have no period, so the new price hint is hidden.
                case CALLING_CREDIT_OFFER: {
                    price = "€" + offer.price;
                    oldPrice = "€" + offer.oldPrice;
                    holder.newPriceHint.setVisibility(View.GONE);
                    break;
                }

                case BUNDLE_MONTHLY: {
                    price = "€" + offer.price;
                    String newPrice = context.getString(R.string.month);
                    oldPrice = CollectionUtils.concat(new StringBuilder("€"), offer.oldPrice, " ", newPrice);
                    holder.newPriceHint.setVisibility(View.VISIBLE);
                    holder.newPriceHint.setText(newPrice);
                    break;
                }

                default:
                    break;
            }
        }

        holder.newPrice.setText(price);
        holder.oldPrice.setText(oldPrice);

        // The comparison uses the raw price fields, not the formatted strings. "5.00" against
        // "5.00" hides the old price and its separator; "5.00" against "7.00" shows them.
        if (offer.price.equalsIgnoreCase(offer.oldPrice)) {
            holder.oldPrice.setVisibility(View.GONE);
            holder.oldPriceSeparator.setVisibility(View.GONE);
        } else {
            holder.oldPriceSeparator.setVisibility(View.VISIBLE);
            holder.oldPrice.setVisibility(View.VISIBLE);
        }

        // Action 0 on the hint icon opens the conditions; action 1 on the button claims the offer,
        // as OfferClickListener reads it.
        holder.offerHintIcon.setOnClickListener(new OfferClickListener(this, offer, 0));
        holder.claimButton.setText(offer.buttonText + "");
        holder.claimButton.setOnClickListener(new OfferClickListener(this, offer, 1));
        // The store hint resource is filled with the offer's storeHint as its format argument.
        holder.storeHint.setText(context.getString(R.string.store_hint_offers, offer.storeHint));

        ArrayList countries = offer.supportedCountries;
        if (countries != null && !countries.isEmpty()) {
            holder.countriesLayout.setVisibility(View.VISIBLE);
            holder.supportedCountriesTitle.setVisibility(View.VISIBLE);
            ArrayList countriesSubList = new ArrayList<>();
            // At most six countries go into the horizontal list. With nine countries the first six
            // are shown, while the label's click listener below still receives all nine.
            if (countries.size() > 6) {
                holder.offerMinutesLabel.setVisibility(View.VISIBLE);
                for (int i = 0; i < 6; i++) {
                    countriesSubList.add((SupportedCountry) countries.get(i));
                }
            } else if (!countries.isEmpty()) {
                holder.offerMinutesLabel.setVisibility(View.VISIBLE);
                countriesSubList.addAll(countries);
            } else {
                holder.offerMinutesLabel.setVisibility(View.GONE);
            }
            holder.offerMinutesLabel.setOnClickListener(new ClickListener(5, this, countries));
            SupportedCountryAdapter countryAdapter = new SupportedCountryAdapter(countriesSubList);
            // Orientation 0 is RecyclerView.HORIZONTAL, so the countries scroll sideways inside
            // the row.
            LinearLayoutManager layoutManager = new LinearLayoutManager(holder.countriesList.getContext(), 0, false);
            holder.countriesList.setLayoutManager(layoutManager);
            holder.countriesList.setAdapter(countryAdapter);
        } else {
            holder.offerMinutesLabel.setVisibility(View.GONE);
            holder.countriesLayout.setVisibility(View.GONE);
            holder.supportedCountriesTitle.setVisibility(View.GONE);
        }

        try {
            // Drawables are cleared first because holders are reused; without this, a gift icon
            // from an earlier offer would stay on a row that no longer qualifies.
            holder.offerName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            // Only a BUNDLE_MONTHLY offer whose campaign equals "Valentine", ignoring case, gets
            // the gift icon at the start of its name. Errors here are printed so they do not abort
            // the bind.
            if (offer.type == BundleType2.BUNDLE_MONTHLY &&
                    offer.campaign.equalsIgnoreCase("Valentine")) {
                holder.offerName.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_bundle_gift_1, 0, 0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null offers list reports zero rows rather than throwing.
        return offers != null ? offers.size() : 0;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        // A row put in the pool stops its countdown; binding it again starts a new one.
        OfferViewHolder holder = (OfferViewHolder) viewHolder;
        if (holder.countdownTimer != null) {
            holder.countdownTimer.cancel();
            holder.countdownTimer = null;
        }
    }
}
