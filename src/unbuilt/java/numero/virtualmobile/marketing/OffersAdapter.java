/*
 * Binds a list of marketing offers into RecyclerView cards. Each card shows the title and
 * description, a live countdown of the time left, prices formatted by offer type, an optional end
 * date, a strip of up to six supported-country flags, and a background chosen by offer type. Each
 * view holder owns one CountDownTimer. It starts on bind and is cancelled when the holder is
 * recycled. After destroyTimers() it is cancelled on the next rebind instead of restarted. Clicks
 * on the hint, claim button and details text go to listeners set from outside; with no listener
 * set, a click does nothing.
 */
package numero.virtualmobile.marketing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import marketing.offers.MarketingOffer;

import numero.bean.balance.creditbundle.LeftTime;
import numero.bean.balance.creditbundle.SupportedCountry;
import numero.util.StaticMethods;
import numero.velnovan.recharge.credit_offers.CountriesFlayAdapter;
import numero.velnovan.recharge.credit_offers.DetailsClickedListener;

import org.linphone.R;

public class OffersAdapter extends RecyclerView.Adapter<OffersAdapter.MyViewHolder> {
    /**
     * getItemCount and onBindViewHolder read this list directly; a null list yields zero items.
     */
    public ArrayList<MarketingOffer> marketingOffers;
    /**
     * Once destroyTimers() sets this flag, nothing here clears it, so every later bind stops
     * timers instead of starting them.
     */
    private boolean destroyTimers = false;
    private OnOfferClickedListener onOfferClickedListener;
    private DetailsClickedListener detailsClickedListener;

    /**
     * The list is kept by reference, so changes to it appear only after a notify call on the
     * adapter.
     */
    public OffersAdapter(ArrayList<MarketingOffer> marketingOffers) {
        this.marketingOffers = marketingOffers;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vh_marketing_offers, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * Fills every part of the card on each bind, because a recycled holder still carries the
     * texts, visibility and timer of the offer it showed before.
     */
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final MarketingOffer offer = marketingOffers.get(position);
        // Concatenating with "" turns a null title into the text "null" instead of throwing.
        holder.offerName.setText("" + offer.getTitle());
        holder.offerDescription.setText("" + offer.getDescription());

        LeftTime leftTime = offer.getLeftTime();
        // getLeftTime must return non-null, since toString is called on it here for logging.
        Log.d("leftTime", "leftTime (" + position + ")==>" + leftTime.toString());

        // The int casts drop any fractional part, and these starting values are shown unpadded
        // until the timer's first tick.
        int minits = (int) leftTime.getMinutes();
        int days = (int) leftTime.getDays();
        int hours = (int) leftTime.getHours();

        holder.days.setText(days + "");
        holder.hours.setText(hours + "");
        holder.minits.setText(minits + "");

        int seconds = (int) leftTime.getSeconds();
        // Converts the time left to milliseconds using long arithmetic; e.g. 1 day, 2 h, 3 min and
        // 4 s gives 86,400,000 + 7,200,000 + 180,000 + 4,000 = 93,784,000 ms.
        long timeObj = days * 24L * 60 * 60 * 1000 + hours * 60L * 60 * 1000 + minits * 60L * 1000 + seconds * 1000L;

        // On the normal path the holder's timer restarts from this offer's time; after
        // destroyTimers() the rebind cancels any timer still on the holder.
        if (destroyTimers == false) {
            holder.countDownTimer(timeObj);
        } else if (destroyTimers && holder.timer != null) {
            holder.timer.cancel();
            holder.timer = null;
        }

        // Default euro prices, which stay in place when the offer type is null or has no branch in
        // the switch below.
        String newPrice = "€" + offer.getPrice();
        String oldPrice = "€" + offer.getOriginalPrice();
        String endDate = offer.getValidityEndDate();
        Context context = holder.endDate.getContext();
        // The end date is shown only for a non-empty value other than the literal text "null"; it
        // is parsed with the pattern below and reformatted by StaticMethods.
        if (endDate != null && !(endDate).equalsIgnoreCase("null") && !endDate.isEmpty()) {
            holder.endDate.setVisibility(View.VISIBLE);
            Date date = StaticMethods.stringToDate(endDate, "yyyy-MM-dd hh:mm:ss");
            holder.endDate.setText(context.getString(R.string.vh_bundle_end_date, StaticMethods.dateToString(date)));
        } else {
            holder.endDate.setVisibility(View.GONE);
        }
        if (offer.getOfferType() != null) {
            // Each branch sets both price texts and the hint next to the new price. Subscription
            // types add a period label after the old price and also show that label as the hint,
            // while credit offers hide the hint.
            switch (offer.getOfferType()) {
                case CALLING_CREDIT_OFFER:
                    newPrice = "€" + offer.getPrice();
                    oldPrice = "€" + offer.getOriginalPrice();
                    holder.offerNewPriceHint.setVisibility(View.GONE);
                    break;
                case BUNDLE_MONTHLY:
                    newPrice = "€" + offer.getPrice();
                    String resetTimeType2 = context.getString(R.string.month);
                    oldPrice = "€" + offer.getOriginalPrice() + " " + resetTimeType2;
                    holder.offerNewPriceHint.setVisibility(View.VISIBLE);
                    holder.offerNewPriceHint.setText(resetTimeType2);
                    break;
                case USA_MONTHLY_BY_COINS:
                    // Coin prices are shown without the euro sign and cut at the decimal point. A
                    // price with no "." is shown whole.
                    String c = holder.offerNewPrice.getContext().getString(R.string.coin);
                    newPrice = offer.getPrice();
                    int i = newPrice.indexOf(".");
                    if (i >= 0) newPrice = newPrice.substring(0, i);
                    // e.g. a price of "500.00" shows as "500", and an original price of "750.00"
                    // shows as "750" followed by a space and the coin label.
                    int oldi = offer.getOriginalPrice().indexOf(".");
                    oldPrice = (oldi >= 0 ? offer.getOriginalPrice().substring(0, oldi) : offer.getOriginalPrice()) + " " + c;
                    holder.offerNewPriceHint.setText(R.string.coin);
                    holder.offerNewPriceHint.setVisibility(View.VISIBLE);
                    break;
                case USA_MONTHLY_SUB:
                    newPrice = "€" + offer.getPrice();
                    String resetTimeType = context.getString(R.string.month);
                    oldPrice = "€" + offer.getOriginalPrice() + " " + resetTimeType;
                    holder.offerNewPriceHint.setVisibility(View.VISIBLE);
                    holder.offerNewPriceHint.setText(resetTimeType);

                    break;
                case USA_QUARTERLY_SUB:
                    newPrice = "€" + offer.getPrice();
                    // Quarterly and biannual labels get a "/ " prefix, unlike the monthly and
                    // yearly labels.
                    resetTimeType = "/ " + context.getString(R.string.quarterly);
                    oldPrice = "€" + offer.getOriginalPrice() + " " + resetTimeType;
                    holder.offerNewPriceHint.setVisibility(View.VISIBLE);
                    holder.offerNewPriceHint.setText(resetTimeType);
                    break;
                case USA_BIANNUAL_SUB:
                    newPrice = "€" + offer.getPrice();
                    resetTimeType = "/ " + context.getString(R.string.biannually);
                    oldPrice = "€" + offer.getOriginalPrice() + " " + resetTimeType;
                    holder.offerNewPriceHint.setVisibility(View.VISIBLE);
                    holder.offerNewPriceHint.setText(resetTimeType);
                    break;
                case USA_YEARLY_SUB:
                    newPrice = "€" + offer.getPrice();
                    resetTimeType = context.getString(R.string.par_year);
                    oldPrice = "€" + offer.getOriginalPrice() + " " + resetTimeType;
                    holder.offerNewPriceHint.setVisibility(View.VISIBLE);
                    holder.offerNewPriceHint.setText(resetTimeType);
                    break;
            }
        }
        holder.offerNewPrice.setText(newPrice);

        holder.offerOldPrice.setText(oldPrice);
        // The raw strings are compared ignoring case, so "5" and "5.00" count as different and the
        // struck old price stays visible.
        if (offer.getPrice().equalsIgnoreCase(offer.getOriginalPrice())) {
            holder.offerOldPrice.setVisibility(View.GONE);
            holder.offerPriceSperater.setVisibility(View.GONE);
        } else {
            holder.offerPriceSperater.setVisibility(View.VISIBLE);
            holder.offerOldPrice.setVisibility(View.VISIBLE);
        }

        // The listener is looked up at click time, not bind time, so a listener set later still
        // receives clicks on cards already on screen.
        holder.offerHint.setOnClickListener(v -> {
            if (getOnOfferClickedListener() != null) {
                getOnOfferClickedListener().onOfferHintClicked(offer);
            }
        });
        holder.claimOfferBtn.setText("" + offer.getButtonText());
        holder.claimOfferBtn.setOnClickListener(v -> {
            if (getOnOfferClickedListener() != null) {
                getOnOfferClickedListener().onClaimClicked(offer);
            }
        });

        // The country strip shows only for a non-empty list; the flag adapter receives at most the
        // first six countries.
        ArrayList<SupportedCountry> supportedCountries = offer.getSupportedCountries();
        if (supportedCountries != null && !supportedCountries.isEmpty()) {
            holder.countriesContainer.setVisibility(View.VISIBLE);
            holder.supportedCountriesTitle.setVisibility(View.VISIBLE);
            ArrayList<SupportedCountry> home = new ArrayList<>();
            // Longer lists are cut to the first six; e.g. ten countries show six flags.
            if (supportedCountries.size() > 6) {
                holder.offerMinits.setVisibility(View.VISIBLE);
                for (int j = 0; j < 6; j++) {
                    home.add(supportedCountries.get(j));
                }
            } else if (!supportedCountries.isEmpty()) {
                holder.offerMinits.setVisibility(View.VISIBLE);
                home.addAll(supportedCountries);
            } else {
                holder.offerMinits.setVisibility(View.GONE);
            }
            // The details click passes the full list, not just the six flags shown, with false as
            // the second argument.
            holder.offerMinits.setOnClickListener(v -> {
                if (getDetailsClickedListener() != null) {
                    getDetailsClickedListener().onDetailsClicked(supportedCountries, false);
                }
            });
            // A new flag adapter and layout manager are created on every bind of this card.
            CountriesFlayAdapter countriesFlayAdapter = new CountriesFlayAdapter(home);
            LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            holder.countries.setLayoutManager(manager);
            holder.countries.setAdapter(countriesFlayAdapter);
        } else {
            holder.offerMinits.setVisibility(View.GONE);
            holder.countriesContainer.setVisibility(View.GONE);
            holder.supportedCountriesTitle.setVisibility(View.GONE);
        }
        // Default background, replaced below by offer type. An exception in this block, such as a
        // null offer type in the switch or a null style for BUNDLE_MONTHLY, is caught and printed,
        // and this default stays.
        holder.root.setBackgroundResource(R.drawable.offer_bg_3);
        try {
            // Clears a gift icon that a reused title view may still hold from an earlier bind.
            holder.offerName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);

            switch (offer.getOfferType()) {
                case CALLING_CREDIT_OFFER:
                    holder.root.setBackgroundResource(R.drawable.offer_bg_2);
                    break;
                case BUNDLE_MONTHLY:
                    // Only the "Valentine" style, matched in any case, gets the gift icon and the
                    // gift background.
                    if (offer.getOfferStyle().equalsIgnoreCase("Valentine")) {
                        holder.offerName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                R.drawable.ic_bundle_gift_1, 0, 0, 0);
                        holder.root.setBackgroundResource(R.drawable.gift_bg_1);
                    } else {
                        holder.root.setBackgroundResource(R.drawable.offer_bg_2);
                    }
                    break;
                case USA_MONTHLY_BY_COINS:
                    holder.root.setBackgroundResource(R.drawable.offer_bg_1);
                    break;
                case USA_MONTHLY_SUB:
                    holder.root.setBackgroundResource(R.drawable.offer_bg_3);
                    break;
                case USA_QUARTERLY_SUB:
                    holder.root.setBackgroundResource(R.drawable.offer_bg_3);
                    break;
                case USA_BIANNUAL_SUB:
                    holder.root.setBackgroundResource(R.drawable.offer_bg_3);
                    break;
                case USA_YEARLY_SUB:
                    holder.root.setBackgroundResource(R.drawable.offer_bg_3);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return marketingOffers != null ? marketingOffers.size() : 0;
    }

    /**
     * Cancels the timer of a holder leaving the screen, so it stops writing into views that will
     * be rebound to another offer.
     */
    @Override
    public void onViewRecycled(@NonNull MyViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder.timer != null) {
            holder.timer.cancel();
            holder.timer = null;
        }
    }

    /**
     * Sets the flag and rebinds every item, so each bound holder cancels its running timer;
     * holders recycled before this were already cancelled in onViewRecycled.
     */
    public void destroyTimers() {
        destroyTimers = true;
        notifyDataSetChanged();
    }

    public OnOfferClickedListener getOnOfferClickedListener() {
        return onOfferClickedListener;
    }

    public void setOnOfferClickedListener(OnOfferClickedListener onOfferClickedListener) {
        this.onOfferClickedListener = onOfferClickedListener;
    }

    public DetailsClickedListener getDetailsClickedListener() {
        return detailsClickedListener;
    }

    public void setDetailsClickedListener(DetailsClickedListener detailsClickedListener) {
        this.detailsClickedListener = detailsClickedListener;
    }

    /**
     * Callbacks for the claim button and the info hint, each receiving the offer bound to the
     * clicked card.
     */
    public interface OnOfferClickedListener {
        void onClaimClicked(MarketingOffer offer);

        void onOfferHintClicked(MarketingOffer offer);
    }

    /**
     * Holds the card's views and the one countdown timer tied to that card.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * A holder has at most one timer; countDownTimer and onViewRecycled cancel it before it is
         * replaced or dropped.
         */
        public CountDownTimer timer;
        public ImageView offerHint;
        public TextView offerName;
        public TextView offerDescription;
        public TextView supportedCountriesTitle;
        public TextView days;
        public ConstraintLayout root;
        public TextView hours;
        public TextView minits;
        public TextView offerOldPrice;
        public FrameLayout offerPriceSperater;
        public TextView offerNewPrice;
        public TextView offerNewPriceHint;
        public Button claimOfferBtn;
        public TextView endDate;
        private LinearLayout countriesContainer;
        private RecyclerView countries;
        private TextView offerMinits;

        public MyViewHolder(final View view) {
            super(view);
            initView(view);
        }

        private void initView(View view) {
            root = view.findViewById(R.id.root);
            offerHint = view.findViewById(R.id.offer_hint);
            offerName = view.findViewById(R.id.offer_name);
            offerDescription = view.findViewById(R.id.offer_msg);
            supportedCountriesTitle = view.findViewById(R.id.supported_countries_title);
            days = view.findViewById(R.id.days);
            hours = view.findViewById(R.id.hours);
            // countriesContainer is looked up by R.id.countries, while the flag list uses
            // R.id.vh_bundle_countries.
            countriesContainer = view.findViewById(R.id.countries);
            countries = view.findViewById(R.id.vh_bundle_countries);
            offerMinits = view.findViewById(R.id.vh_offer_minits);
            minits = view.findViewById(R.id.minits);
            offerOldPrice = view.findViewById(R.id.offer_old_price);
            offerPriceSperater = view.findViewById(R.id.offer_old_price_sperater);
            offerNewPrice = view.findViewById(R.id.offer_new_price);
            offerNewPriceHint = view.findViewById(R.id.offer_new_price_hint);
            claimOfferBtn = view.findViewById(R.id.claim_offer_btn);
            endDate = view.findViewById(R.id.vh_offer_end_date);
        }

        /**
         * Replaces any running timer with one that counts down timeObj ms in one-second ticks.
         * Each tick writes days, hours and minutes to this holder's views.
         */
        private void countDownTimer(long timeObj) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            timer = new CountDownTimer(timeObj, 1000) {
                @SuppressLint("SetTextI18n")
                public void onTick(long millisUntilFinished) {
                    // days
                    final int totalSeconds = (int) (millisUntilFinished / 1000);
                    // Splits the remaining seconds into days, hours and minutes; e.g. 93,784,000
                    // ms is 93,784 s, which gives 1 day, 2 h, 3 min and 4 s left over.
                    long daysVal = (long) totalSeconds / (24 * 60 * 60);
                    long remainSeconds = totalSeconds - (daysVal * 24 * 60 * 60);
                    // hours
                    long hoursVal = remainSeconds / (60 * 60);
                    remainSeconds = remainSeconds - (hoursVal * 60 * 60);
                    // minutes
                    long minitsVal = remainSeconds / (60);
                    remainSeconds = remainSeconds - (minitsVal * 60);
                    // Locale.ENGLISH keeps Western digits, and %02d pads to two digits; e.g. 3
                    // becomes "03".
                    String days = String.format(Locale.ENGLISH, "%02d", daysVal);
                    String minits = String.format(Locale.ENGLISH, "%02d", minitsVal);
                    String seconds = String.format(Locale.ENGLISH, "%02d", remainSeconds);
                    String hours = String.format(Locale.ENGLISH, "%02d", hoursVal);

                    // Errors while setting the text are printed here, so they do not propagate out
                    // of onTick.
                    try {
                        OffersAdapter.MyViewHolder.this.days.setText(days);
                        OffersAdapter.MyViewHolder.this.hours.setText(hours);
                        OffersAdapter.MyViewHolder.this.minits.setText(minits);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                // At zero the views show a single "0" each, not the padded "00" that onTick
                // writes.
                public void onFinish() {
                    try {
                        Log.d("Time", "Time daysVal onFinish ==>00000");
                        OffersAdapter.MyViewHolder.this.days.setText("" + 0);
                        OffersAdapter.MyViewHolder.this.hours.setText("" + 0);
                        OffersAdapter.MyViewHolder.this.minits.setText("" + 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }
}
