/*
 * Binds a list of number subscription prices to RecyclerView rows, one row per billing period of
 * 1, 3, 6 or 12 months. Each row shows a flag and local calling title, included landline and
 * mobile minutes, supported call and SMS services, the price, savings, a discount badge and a
 * selection mark. The adapter keeps its inputs in public fields, and onBindViewHolder reads them
 * through the holder's host adapter. Selection lives in each price's isSelected flag, so the
 * adapter and the list's owner share that state. The constructor picks a default plan and reports
 * it to the listener before any row is bound.
 */
package jf0;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.click.SearchItemClickListener;

import com.bumptech.glide.Glide;
import com.zensavan.common.utils.LanguageUtils;
import com.zensavan.common.utils.NumeroPrefsManager;
import com.zensavan.common.utils.models.iamoffers.IamOffer;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import numero.bean.balance.CustomOffer.CallingCustomOffer;
import numero.bean.numbers.PhoneNumbersCountry;
import numero.velnovan.numbers.details.prices.LocalPlanMinutes;
import numero.velnovan.numbers.details.prices.DalreMexForNumber;
import numero.velnovan.numbers.details.prices.NumberSubscriptionPrice;

import org.linphone.R;

import app.offers.view.ComposeUtils;

import app.country.CountryHelper;

import app.core3.ArabicTextUtils;

import formatting.OfferFormatter;

import unnamed.CollectionUtils;

/**
 * Keeps no copy of its data: settings sit in public mutable fields that callers may change after
 * construction, and a change only appears on screen once the rows are bound again.
 */
public final class PriceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * When true, every row shows the refresh icon whose tap goes to contextHolder.
     */
    public boolean showBadge = false;
    /**
     * Category ids "120" and "95" switch rows to the USA title and a bundled USA flag; it must be
     * non-null whenever country is set, since onBindViewHolder calls equals on it.
     */
    public String categoryId;
    public boolean showGift = false;
    /**
     * Held by reference, so the selected state is written into the caller's own objects; a null
     * list gives zero rows, but clearSelection requires it to be non-null.
     */
    public ArrayList<NumberSubscriptionPrice> prices;
    public PhoneNumbersCountry country;
    public OnSubscriptionPriceListener selectionListener;
    /**
     * Takes precedence over showGift: when true and giftText is non-null, the gift row shows
     * instead of the special offer row; it also lets a country without an icon use its own flag.
     */
    public boolean giftEnabled = false;
    public String giftText;
    /**
     * One object for all rows; when non-null it supplies the subtitle, the services flags and the
     * area text.
     */
    public zn.ComponentContext simInfo;
    /**
     * Its enabled flag and per-period subscription flags, together with the global custom offer
     * preference, decide when the offer colors and the number_only suffix appear.
     */
    public CallingCustomOffer customOffer;
    /**
     * Only tested for null: when set, the area row becomes tappable and shows an arrow.
     */
    public OnActionListener usaOffer;
    public OnActionListener contextHolder;

    public PriceListAdapter() {
    }


    /**
     * The default plan is chosen before the prices field is assigned, so prices must not be null;
     * the listener is already set, so it is told which price was chosen. The giftEnabled field is
     * not set here.
     */
    public PriceListAdapter(ArrayList<NumberSubscriptionPrice> prices, zn.ComponentContext simInfo, PhoneNumbersCountry country, String categoryId, boolean showBadge, OnSubscriptionPriceListener selectionListener, boolean showGift, String giftText, CallingCustomOffer customOffer) {
        new ArrayList<>();
        this.customOffer = customOffer;
        this.selectionListener = selectionListener;
        this.simInfo = simInfo;
        // Runs before prices, country and the display fields are assigned, so a listener reacting
        // to the chosen price sees this adapter only partly set up.
        selectDefaultPlan(prices);
        this.prices = prices;
        this.country = country;
        this.showBadge = showBadge;
        this.categoryId = categoryId;
        this.showGift = showGift;
        this.giftText = giftText;
    }

    /**
     * Discount value of the price's period, taken from the local plans or from the price's own discounts.
     */
    public static String getDurationValue(PriceListAdapter priceListAdapter, NumberSubscriptionPrice price, boolean hasCustomOffers) {
        // Example: type 3 with hasCustomOffers true returns discountRates.quarterly; with false,
        // all four periods return the same price.discount; a type such as 2 returns "0". With
        // true, dalreMexForNumber and its discountRates must be non-null.
        int months = price.type;
        if (months != 1) {
            if (months != 3) {
                if (months != 6) {
                    if (months != 12) {
                        return "0";
                    }
                    return hasCustomOffers ? price.dalreMexForNumber.discountRates.yearly : price.discount;
                }
                return hasCustomOffers ? price.dalreMexForNumber.discountRates.biannually : price.discount;
            }
            return hasCustomOffers ? price.dalreMexForNumber.discountRates.quarterly : price.discount;
        }
        return hasCustomOffers ? price.dalreMexForNumber.discountRates.monthly : price.discount;
    }

    /**
     * Turns a possibly missing number string into a double: null, empty, the text "null" in any
     * case, and anything Double.parseDouble rejects all give 0.0. For example, "12.5" gives 12.5
     * and "abc" gives 0.0.
     */
    public static double parseDoubleOrZero(PriceListAdapter priceListAdapter, String value) {
        if (value != null) {
            try {
                if (!value.isEmpty() && !value.equalsIgnoreCase("null")) {
                    return Double.parseDouble(value);
                }
            } catch (Exception ignored) {
            }
        }
        return 0.0d;
    }

    /**
     * Formats a number string for display with no exponent and no trailing zeros, and returns "0"
     * for the same inputs parseDoubleOrZero rejects. For example, "15.00" gives "15", "12.50"
     * gives "12.5" and "1E+1" gives "10".
     */
    public static String toPlainDecimal(PriceListAdapter priceListAdapter, String value) {
        String result = "0";
        if (value != null) {
            try {
                if (!value.isEmpty() && !value.equalsIgnoreCase("null")) {
                    BigDecimal bd = new BigDecimal(value);
                    // Any zero, such as "0.00", is replaced by a zero of scale 0 so that it prints
                    // as "0" rather than keeping its scale.
                    if (bd.signum() == 0) {
                        bd = new BigDecimal(BigInteger.ZERO, 0);
                    } else {
                        bd = bd.stripTrailingZeros();
                    }
                    result = bd.toPlainString();
                }
            } catch (Exception ignored) {
            }
        }
        return result;
    }

    @Override
    public final int getItemCount() {
        return prices != null ? prices.size() : 0;
    }

    /**
     * Clears the selected flag of every price.
     */
    public final void clearSelection() {
        // Only flips flags; rows keep their old marks until the caller asks the adapter to rebind
        // them.
        for (int i = 0; i < prices.size(); ++i) {
            prices.get(i).isSelected = false;
        }
    }

    /**
     * Selects the available yearly plan, or else the first available plan.
     *
     * @param prices plans to select default plan items from
     */
    public final void selectDefaultPlan(ArrayList<NumberSubscriptionPrice> prices) {

        // Stays true unless an enabled yearly plan is found; in that case the fallback pass is
        // skipped.
        boolean shouldSetupCheaperPlan = true;
        // Each visited price is cleared first, and the loop stops at the first enabled type 12.
        // For example, [1 month enabled, 12 months disabled, 3 months enabled] finds no enabled
        // yearly plan, so all three are cleared and the second pass picks the 1 month plan.
        for (int i = 0; i < prices.size(); ++i) {
            NumberSubscriptionPrice price = prices.get(i);
            price.isSelected = false;
            if (price.type == 12 && price.enabled) {

                price.isSelected = true;
                shouldSetupCheaperPlan = false;
                if (this.selectionListener != null) {
                    this.selectionListener.onSubscriptionPriceClick(price);
                }
                break;
            }
        }
        // Falls back to the first enabled price in list order; if none is enabled, all flags end
        // cleared and the listener is not called. The listener is called at most once per call.
        if (shouldSetupCheaperPlan) {
            for (int i = 0; i < prices.size(); ++i) {
                NumberSubscriptionPrice price = prices.get(i);
                price.isSelected = false;
                if (price.enabled) {
                    price.isSelected = true;
                    if (this.selectionListener != null) {
                        this.selectionListener.onSubscriptionPriceClick(price);
                    }
                    break;
                }
            }
        }


    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates SubscriptionViewHolder, so the cast holds; host is the
        // adapter that created the holder, which is this one.
        final SubscriptionViewHolder viewHolder = (SubscriptionViewHolder) holder;
        NumberSubscriptionPrice price = this.prices.get(position);
        // Reset first because holders are reused, so a recycled row must not keep the icon from a
        // row that had a badge.
        viewHolder.refreshIcon.setVisibility(View.GONE);
        PriceListAdapter adapter = viewHolder.host;
        if (adapter.showBadge) {
            viewHolder.refreshIcon.setVisibility(View.VISIBLE);
        }
        // The badge lets the user change the area, through the screen's contextHolder.
        viewHolder.refreshIcon.setOnClickListener(v -> {
            if (contextHolder != null) {
                contextHolder.onAction();
            }
        });
        String id = adapter.categoryId;
        PhoneNumbersCountry country = adapter.country;
        String countryName;
        if (country != null) {
            countryName = country.name;
            // For these two categories the title names the USA whatever country is set.
            if (id.equals("120") || id.equals("95")) {
                countryName = "USA";
            }
            viewHolder.localCallingTitle.setText(viewHolder.localCallingTitle.getContext().getString(R.string.local_s_calls, new Object[]{countryName}));
        } else {
            countryName = "";
        }
        boolean giftEnabled = adapter.giftEnabled;
        // A country with an icon loads that image with Glide; the USA categories instead use a
        // bundled flag found by name.
        if (country != null && country.icon != null) {
            if (!id.equals("120") && !id.equals("95")) {
                Glide.with(viewHolder.subFlagImage.getContext()).load(country.icon).into(viewHolder.subFlagImage);
            } else {
                int resId = CountryHelper.getCountryFlagRes(viewHolder.subFlagImage.getContext(), countryName);
                // Country entries with these offer group names take the "usa" flag resource.
                if (country.name.equalsIgnoreCase("Social Media Offers") || country.name.equalsIgnoreCase("USA Offers")) {
                    resId = CountryHelper.getCountryFlagRes(viewHolder.subFlagImage.getContext(), "usa");
                }
                Glide.with(viewHolder.subFlagImage.getContext()).load(resId).into(viewHolder.subFlagImage);
            }
        } else {
            // Without an icon the flag defaults to "usa". It uses the country's own name only when
            // giftEnabled is set, the country has an isoCode, the category is neither "120" nor
            // "95", and the country id is not "95".
            String countName = "usa";
            if (country != null && country.isoCode != null && giftEnabled && !id.equals("120") && !id.equals("95") && !country.id.equals("95")) {
                countName = country.name;
            }
            int resId = CountryHelper.getCountryFlagRes(viewHolder.subFlagImage.getContext(), countName);
            Glide.with(viewHolder.subFlagImage.getContext()).load(resId).into(viewHolder.subFlagImage);
        }
        // All three offer views are hidden first, then at most one branch below shows its
        // container; with neither giftEnabled plus giftText nor showGift, both stay hidden.
        viewHolder.giftContainer.setVisibility(View.GONE);
        viewHolder.specialOfferContainer.setVisibility(View.GONE);
        viewHolder.specialOfferBadge.setVisibility(View.GONE);
        String gift = adapter.giftText;
        if (giftEnabled && gift != null) {
            viewHolder.giftContainer.setVisibility(View.VISIBLE);
            viewHolder.giftValue.setText(viewHolder.giftValue.getContext().getString(R.string.with_gift, new Object[]{gift}));
        } else if (adapter.showGift) {
            viewHolder.specialOfferContainer.setVisibility(View.VISIBLE);
            viewHolder.specialOfferBadge.setVisibility(View.VISIBLE);
            // The amount is prefixed with the euro sign, so giftText "5" becomes "€5".
            String giftAmount = "\u20ac" + gift;
            OfferFormatter.setAppended(new StringBuilder(""), giftAmount, viewHolder.offerFreeCredit);
        }
        // These views live inside the row's local calling container and are looked up again on
        // every bind.
        TextView mintValu = viewHolder.localCallingContainer.findViewById(R.id.mintValu);
        LinearLayout or_container = viewHolder.localCallingContainer.findViewById(R.id.or_container);
        ConstraintLayout landline_container = viewHolder.localCallingContainer.findViewById(R.id.landline_container);
        ConstraintLayout moblie_container = viewHolder.localCallingContainer.findViewById(R.id.moblie_container);
        TextView moblie_mintValu = viewHolder.localCallingContainer.findViewById(R.id.moblie_mintValu);
        TextView mnit_moblie_type = viewHolder.localCallingContainer.findViewById(R.id.mnit_moblie_type);
        DalreMexForNumber phoneNumberPrice = price.dalreMexForNumber;
        if (phoneNumberPrice != null) {
            Context context = viewHolder.localCallingContainer.getContext();
            switch (price.type) {
                case 1:
                    context.getString(R.string.price_1_month);
                    break;
                case 3:
                    context.getString(R.string.price_3_months);
                    break;
                case 6:
                    context.getString(R.string.price_6_months);
                    break;
                case 12:
                    context.getString(R.string.price_1_year);
                    break;
            }
            LocalPlanMinutes landLineMinute = phoneNumberPrice.minutes;
            or_container.setVisibility(View.VISIBLE);
            // Minute counts arrive as integer text, and Integer.parseInt throws on anything else;
            // "0" counts as absent. Example: landline "100" with mobile "0" shows only the
            // landline row and hides the or separator, which stays only when both counts are
            // positive.
            boolean hasLandline = landLineMinute != null && landLineMinute.landline != null && Integer.parseInt(landLineMinute.landline) > 0;
            boolean isMobile = landLineMinute != null && landLineMinute.mobile != null && Integer.parseInt(landLineMinute.mobile) > 0;
            if (hasLandline || isMobile) {
                viewHolder.localCallingContainer.setVisibility(View.VISIBLE);
                if (hasLandline) {
                    landline_container.setVisibility(View.VISIBLE);
                    OfferFormatter.appendAndSet(new StringBuilder(""), landLineMinute.landline, mintValu);
                } else {
                    or_container.setVisibility(View.GONE);
                    landline_container.setVisibility(View.GONE);
                }
                if (isMobile) {
                    moblie_container.setVisibility(View.VISIBLE);
                    OfferFormatter.appendAndSet(new StringBuilder(""), landLineMinute.mobile, moblie_mintValu);
                } else {
                    or_container.setVisibility(View.GONE);
                    moblie_container.setVisibility(View.GONE);
                }
            } else {
                viewHolder.localCallingContainer.setVisibility(View.INVISIBLE);
            }
            viewHolder.priceBackground.setBackgroundResource(R.drawable.number_background__3_);
            // Runs after the branch above, so whenever dalreMexForNumber exists the container ends
            // visible, including when no minutes were found.
            viewHolder.localCallingContainer.setVisibility(View.VISIBLE);
        } else {
            // Without inner plans the row uses the other background and drops the minutes section
            // entirely.
            or_container.setVisibility(View.GONE);
            landline_container.setVisibility(View.GONE);
            moblie_container.setVisibility(View.GONE);
            viewHolder.priceBackground.setBackgroundResource(R.drawable.number_background__2_);
            viewHolder.localCallingContainer.setVisibility(View.GONE);
        }
        // Services and area details depend on simInfo; when it is null, these views keep whatever
        // content the reused holder already had.
        if (adapter.simInfo != null) {
            // simInfo.title is cast to String, so it must hold a String or null.
            OfferFormatter.appendAndSet(new StringBuilder(""), (String) adapter.simInfo.title, viewHolder.subtitle);
            zn.ComponentContext componentContext = adapter.simInfo;
            // Stores this row's services view in the shared simInfo object; every bind overwrites
            // it, so it ends up pointing at the last row bound.
            componentContext.view = viewHolder.supportedServices;
            ImageView imageView_out_call = null;
            ImageView imageView_incoming_call = null;
            ImageView imageView_income_sms = null;
            ImageView imageView_out_sms = null;
            ImageView imageView_missed = null;
            try {
                imageView_out_call = (ImageView) viewHolder.supportedServices.findViewById(R.id.imageView3);
                imageView_incoming_call = (ImageView) viewHolder.supportedServices.findViewById(R.id.imageView2);
                imageView_out_sms = (ImageView) viewHolder.supportedServices.findViewById(R.id.imageView5);
                imageView_income_sms = (ImageView) viewHolder.supportedServices.findViewById(R.id.imageView6);
                imageView_missed = (ImageView) viewHolder.supportedServices.findViewById(R.id.imageView44);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // sms and incomingCalls are read as strings; a null sms or a null incomingCalls
            // counts as enabled.
            String str_outgoing_sms = (String) componentContext.sms;
            String str_missed = (String) componentContext.missed;
            String str_incoming_call = (String) componentContext.incomingCalls;
            // Outgoing calls are always shown as available, in this gray tint.
            int primary_color = Color.parseColor("#4D4D4D");
            imageView_out_call.setColorFilter(primary_color, PorterDuff.Mode.SRC_ATOP);
            imageView_out_call.setImageResource(R.drawable.ic_out_call_true);
            // An sms value of "0" marks incoming SMS as unavailable while outgoing SMS stays shown
            // as available; any other value shows both as available.
            if ("0".equals(str_outgoing_sms)) {
                imageView_out_sms.setImageResource(R.drawable.ic_out_sms_true);
                imageView_out_sms.setColorFilter(primary_color, PorterDuff.Mode.SRC_ATOP);
                imageView_income_sms.setImageResource(R.drawable.ic_income_sms_false);
            } else {
                imageView_out_sms.setColorFilter(primary_color, PorterDuff.Mode.SRC_ATOP);
                imageView_out_sms.setImageResource(R.drawable.ic_out_sms_true);
                imageView_income_sms.setColorFilter(primary_color, PorterDuff.Mode.SRC_ATOP);
                imageView_income_sms.setImageResource(R.drawable.ic_income_sms_true);
            }
            // The missed call icon appears only for a non-empty value other than "0".
            if (str_missed == null || str_missed.equals("0") || str_missed.isEmpty()) {
                imageView_missed.setVisibility(View.GONE);
            } else {
                imageView_missed.setVisibility(View.VISIBLE);
            }
            if (str_incoming_call == null || !str_incoming_call.equals("0")) {
                imageView_incoming_call.setColorFilter(primary_color, PorterDuff.Mode.SRC_ATOP);
                imageView_incoming_call.setImageResource(R.drawable.ic_income_call_true);
            } else {
                imageView_incoming_call.setImageResource(R.drawable.ic_income_call_false);
            }
            Log.d("countyAndAria", "initData: countyAndAria->" + adapter.simInfo.countryAndArea);
            OfferFormatter.appendAndSet(new StringBuilder(""), (String) adapter.simInfo.countryAndArea, viewHolder.detailsText);
            if (adapter.usaOffer != null) {
                viewHolder.countryTypeContainer.setClickable(true);
                // the USA offer's area row opens the sheet of the offer's areas
                viewHolder.countryTypeContainer.setOnClickListener(new OptionClickListener(viewHolder, 1));
                viewHolder.countryTypeContainer.setBackgroundResource(R.drawable.usa_offer_contaner_bg);
                viewHolder.arrowIcon.setVisibility(View.VISIBLE);
            } else {
                // Resets the area row when usaOffer is absent, because a recycled holder may still
                // be tappable from a USA offer row.
                viewHolder.countryTypeContainer.setBackgroundResource(0);
                viewHolder.arrowIcon.setVisibility(View.GONE);
                viewHolder.countryTypeContainer.setClickable(false);
                viewHolder.countryTypeContainer.setOnClickListener(null);
            }
            // For Russian, the title gets a fixed width of 700; LayoutParams width is in pixels,
            // not dp.
            if (LanguageUtils.getInstance().getLanguage().equals("ru")) {
                ViewGroup.LayoutParams params = viewHolder.localCallingTitle.getLayoutParams();
                params.width = 700;
                viewHolder.localCallingTitle.setLayoutParams(params);
            }
        }
        Context context = viewHolder.priceType.getContext();
        String monthlyPriceStr = price.discountPrice;
        double monthlyPrice = 0.0d;
        // The per-month price is the period's discountPrice divided by its month count. For
        // example, "30" for type 3 gives 10.0, shown as "10.00"; a missing or non-numeric
        // discountPrice leaves 0.0.
        try {
            monthlyPrice = Double.parseDouble(monthlyPriceStr);
            monthlyPrice = monthlyPrice / ((double) price.type);
        } catch (NumberFormatException | NullPointerException e2) {
            e2.printStackTrace();
        }
        double finalPrice = 0.0d;
        try {
            // originalPrice is the full price shown in totalPrice; it stays 0.0 when missing or
            // non-numeric.
            finalPrice = Double.parseDouble(price.originalPrice);
        } catch (NumberFormatException | NullPointerException e4) {
            e4.printStackTrace();
        }
        // This label is kept for a type outside 1, 3, 6 and 12; the switch below replaces it for
        // those four.
        String durationString = context.getString(R.string.price_1_year);
        String fullPrice = String.format(Locale.ENGLISH, "%.2f", new Object[]{Double.valueOf(monthlyPrice)});
        viewHolder.minutesRenewText.setVisibility(View.GONE);
        viewHolder.pricePerMonth.setText(context.getString(R.string.pricse_per_month, new Object[]{fullPrice}));
        String fullPrice2 = "\u20ac" + ArabicTextUtils.formatPrice(finalPrice);
        viewHolder.totalPrice.setText(fullPrice2);
        // Default badge look, reset on each bind; the custom offer branches below may recolor it.
        viewHolder.discountContainer.setBackgroundResource(R.drawable.sim_price_percentage_bg_2);
        viewHolder.discountPercentage.setTextColor(context.getResources().getColor(R.color.primaryColorBlue, null));
        viewHolder.discountTopIcon.setVisibility(View.INVISIBLE);
        boolean noSubscription = false;
        boolean isYearly = false;
        DalreMexForNumber dalreMexForNumber = price.dalreMexForNumber;
        CallingCustomOffer customOffer = adapter.customOffer;
        switch (price.type) {
            case 1:
                durationString = context.getString(R.string.price_1_month);
                // Offer styling applies only without inner plans, with the global custom offer
                // preference on and customOffer enabled == 1 with its monthly flag == 1.
                // Color.parseColor throws on a malformed color string; the catch absorbs it, and
                // the top icon is still made visible.
                if (dalreMexForNumber == null && NumeroPrefsManager.getInstance().isCustomOfferEnable() && customOffer != null && customOffer.enabled == 1 && customOffer.subscription.monthly == 1) {
                    try {
                        IamOffer iamOffers = NumeroPrefsManager.getInstance().getIamOffers();
                        if (iamOffers != null) {
                            Log.d("iamOffers", "initData: " + iamOffers.toString());
                            Picasso.get().load(iamOffers.getIconUrl()).into(viewHolder.discountTopIcon);
                            int l_bg_color = Color.parseColor(iamOffers.getDiscountViewBgColor());
                            int l_text_color = Color.parseColor(iamOffers.getDiscountViewTextColor());
                            int l_border_color = Color.parseColor(iamOffers.getDiscountViewBorderColor());
                            viewHolder.discountPercentage.setTextColor(l_text_color);
                            ArabicTextUtils.styleLayoutBadge(viewHolder.discountContainer, l_bg_color, l_border_color);
                        }
                    } catch (Exception e5) {
                        e5.printStackTrace();
                    }
                    viewHolder.discountTopIcon.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                durationString = context.getString(R.string.price_3_months);
                if (price.dalreMexForNumber != null) {
                    viewHolder.minutesRenewText.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.minutesRenewText.setVisibility(View.GONE);
                }
                // Same rule as the monthly case, checked against the quarterly flag.
                if (dalreMexForNumber == null && NumeroPrefsManager.getInstance().isCustomOfferEnable() && customOffer != null && customOffer.enabled == 1 && customOffer.subscription.quarterly == 1) {
                    try {
                        IamOffer iamOffers = NumeroPrefsManager.getInstance().getIamOffers();
                        Log.d("iamOffers", new StringBuilder("initData: Quarterly ").append(iamOffers.toString()).toString());
                        Picasso.get().load(iamOffers.getIconUrl()).into(viewHolder.discountTopIcon);
                        int l_bg_color = Color.parseColor(iamOffers.getDiscountViewBgColor());
                        int l_text_color = Color.parseColor(iamOffers.getDiscountViewTextColor());
                        int l_border_color = Color.parseColor(iamOffers.getDiscountViewBorderColor());
                        Log.d("iamOffers", "initData: Quarterly " + iamOffers.getDiscountViewTextColor());
                        viewHolder.discountPercentage.setTextColor(l_text_color);
                        ArabicTextUtils.styleLayoutBadge(viewHolder.discountContainer, l_bg_color, l_border_color);
                    } catch (Exception e6) {
                        e6.printStackTrace();
                    }
                    viewHolder.discountTopIcon.setVisibility(View.VISIBLE);
                }
                noSubscription = true;
                break;
            case 6:
                durationString = context.getString(R.string.price_6_months);
                if (price.dalreMexForNumber != null) {
                    viewHolder.minutesRenewText.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.minutesRenewText.setVisibility(View.GONE);
                }
                noSubscription = true;
                break;
            case 12:
                durationString = context.getString(R.string.price_1_year);
                if (price.dalreMexForNumber != null) {
                    viewHolder.minutesRenewText.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.minutesRenewText.setVisibility(View.GONE);
                }
                // Same rule as the monthly case, checked against the yearly flag.
                if (dalreMexForNumber == null && NumeroPrefsManager.getInstance().isCustomOfferEnable() && customOffer != null && customOffer.enabled == 1 && customOffer.subscription.yearly == 1) {
                    try {
                        IamOffer iamOffers = NumeroPrefsManager.getInstance().getIamOffers();
                        if (iamOffers != null) {
                            Log.d("iamOffers", "initData: Yearly " + iamOffers.toString());
                            Picasso.get().load(iamOffers.getIconUrl()).into(viewHolder.discountTopIcon);
                            int l_bg_color = Color.parseColor(iamOffers.getDiscountViewBgColor());
                            int l_text_color = Color.parseColor(iamOffers.getDiscountViewTextColor());
                            int l_border_color = Color.parseColor(iamOffers.getDiscountViewBorderColor());
                            viewHolder.discountPercentage.setTextColor(l_text_color);
                            ArabicTextUtils.styleLayoutBadge(viewHolder.discountContainer, l_bg_color, l_border_color);
                        }
                    } catch (Exception e7) {
                        e7.printStackTrace();
                    }
                    viewHolder.discountTopIcon.setVisibility(View.VISIBLE);
                }
                noSubscription = true;
                isYearly = true;
                break;
        }

        if (noSubscription) {
            viewHolder.pricePerMonth.setVisibility(View.GONE);
        } else {
            viewHolder.pricePerMonth.setVisibility(View.GONE);
        }
        // priceType reads "/" followed by the period label.
        OfferFormatter.setAppended(new StringBuilder("/"), durationString, viewHolder.priceType);
        // With inner plans, the shown price is the plan's price for the period plus the number's
        // discountPrice, and the badge text is that period's discount rate.
        if (price.dalreMexForNumber != null) {
            // A missing or non-numeric amount counts as 0 here, as it does above.
            double innerPrice = parseDoubleOrZero(adapter, monthlyPriceStr);
            ArabicTextUtils.formatPrice(finalPrice - innerPrice);
            double percentage = 0.0d;
            switch (price.type) {
                case 1:
                    String onePercent = toPlainDecimal(adapter, price.dalreMexForNumber.discountRates.monthly) + "%";
                    percentage = price.dalreMexForNumber.price.monthlyPrice;
                    durationString = context.getString(R.string.price_1_month);
                    String monthlyOffText = new StringBuilder("").append(context.getString(R.string.s_off, new Object[]{onePercent})).toString();
                    // The " - " plus number_only suffix is added when the custom offer covers this
                    // period; the 6 month case never adds it.
                    if (NumeroPrefsManager.getInstance().isCustomOfferEnable() && customOffer != null && customOffer.enabled == 1 && customOffer.subscription.monthly == 1) {
                        viewHolder.discountPercentage.setText(new StringBuilder(monthlyOffText).append(" - ").append(context.getString(R.string.number_only)).toString());
                    } else {
                        viewHolder.discountPercentage.setText(monthlyOffText);
                    }
                    break;
                case 3:
                    String threePercent = toPlainDecimal(adapter, price.dalreMexForNumber.discountRates.quarterly) + "%";
                    percentage = price.dalreMexForNumber.price.quarterlyPrice;
                    durationString = context.getString(R.string.price_3_months);
                    String quarterlyOffText = new StringBuilder("").append(context.getString(R.string.s_off, new Object[]{threePercent})).toString();
                    if (NumeroPrefsManager.getInstance().isCustomOfferEnable() && customOffer != null && customOffer.enabled == 1 && customOffer.subscription.quarterly == 1) {
                        viewHolder.discountPercentage.setText(new StringBuilder(quarterlyOffText).append(" - ").append(context.getString(R.string.number_only)).toString());
                    } else {
                        viewHolder.discountPercentage.setText(quarterlyOffText);
                    }
                    break;
                case 6:
                    String sixPercent = toPlainDecimal(adapter, price.dalreMexForNumber.discountRates.biannually) + "%";
                    percentage = price.dalreMexForNumber.price.biannualPrice;
                    durationString = context.getString(R.string.price_6_months);
                    String text4 = new StringBuilder("").append(context.getString(R.string.s_off, new Object[]{sixPercent})).toString();
                    viewHolder.discountPercentage.setText(text4);
                    break;
                case 12:
                    String yearlyPercent = toPlainDecimal(adapter, price.dalreMexForNumber.discountRates.yearly) + "%";
                    percentage = price.dalreMexForNumber.price.annuallyPrice;
                    durationString = context.getString(R.string.price_1_year);
                    String yearlyOffText = new StringBuilder("").append(context.getString(R.string.s_off, new Object[]{yearlyPercent})).toString();
                    if (NumeroPrefsManager.getInstance().isCustomOfferEnable() && customOffer != null && customOffer.enabled == 1 && customOffer.subscription.yearly == 1) {
                        viewHolder.discountPercentage.setText(new StringBuilder(yearlyOffText).append(" - ").append(context.getString(R.string.number_only)).toString());
                    } else {
                        viewHolder.discountPercentage.setText(yearlyOffText);
                    }
                    break;
            }
            // Here percentage holds the plan price. The sum is rounded to two decimals and read
            // back, which works because the ENGLISH locale gives a dot separator. Example: 4.5
            // plus "2" gives "6.50", then formatPrice(6.5) with the euro sign in front.
            viewHolder.discountPrice.setText(new StringBuilder("\u20ac").append(ArabicTextUtils.formatPrice(Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", new Object[]{percentage + innerPrice})))).toString());
        } else {
            double numericPrice;
            try {
                // Here discountPrice is the whole period price, not divided by months.
                numericPrice = Double.parseDouble(monthlyPriceStr);
            } catch (NumberFormatException e3) {
                numericPrice = 0.0d;
            }
            // Savings are originalPrice minus discountPrice, shown with no decimals when whole and
            // one decimal otherwise; US symbols keep the dot. Example: 40 and 30 give "10", while
            // 40 and 32.75 give 7.25, which DecimalFormat's default half-even rounding prints as
            // "7.2".
            double finalPriceValue = finalPrice - numericPrice;
            DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.US);
            DecimalFormat decimalFormat = finalPriceValue == ((double) ((long) finalPriceValue)) ? new DecimalFormat("#", otherSymbols) : new DecimalFormat("#.#", otherSymbols);
            String formattedSavings = decimalFormat.format(finalPriceValue);
            String bestPrice = "\u20ac" + ArabicTextUtils.formatPrice(numericPrice);
            viewHolder.discountPrice.setText(bestPrice);
            // Badge text is set only when price.discount exists; getDurationValue with false
            // returns that same discount for the four known periods.
            if (price.discount != null) {
                String discountPercent = toPlainDecimal(adapter, getDurationValue(adapter, price, false)) + "%";
                String discountText = CollectionUtils.newBuilder(context.getString(R.string.save_s, new Object[]{formattedSavings}) + " - ").append(context.getString(R.string.s_off, new Object[]{discountPercent})).toString();
                viewHolder.discountPercentage.setText(discountText);
            }
            // Font padding is reset on each bind and turned on only for Arabic.
            viewHolder.discountPercentage.setIncludeFontPadding(false);
            if (LanguageUtils.getInstance().isArabic()) {
                viewHolder.discountPercentage.setIncludeFontPadding(true);
            }
            // The yearly plan gets the best choice badge. With the custom offer on, its badge
            // takes the stored offer colors without checking the yearly subscription flag;
            // otherwise it gets a fixed text color and background.
            if (price.type == 12) {
                viewHolder.bestChoiceBadge.setVisibility(View.VISIBLE);
                if (NumeroPrefsManager.getInstance().isCustomOfferEnable() && customOffer != null && customOffer.enabled == 1) {
                    try {
                        IamOffer iamOffers = NumeroPrefsManager.getInstance().getIamOffers();
                        if (iamOffers != null) {
                            Picasso.get().load(iamOffers.getIconUrl()).into(viewHolder.discountTopIcon);
                            int l_bg_color = Color.parseColor(iamOffers.getDiscountViewBgColor());
                            int l_text_color = Color.parseColor(iamOffers.getDiscountViewTextColor());
                            int l_border_color = Color.parseColor(iamOffers.getDiscountViewBorderColor());
                            viewHolder.discountPercentage.setTextColor(l_text_color);
                            ArabicTextUtils.styleLayoutBadge(viewHolder.discountContainer, l_bg_color, l_border_color);
                        }
                    } catch (Exception e8) {
                        e8.printStackTrace();
                    }
                } else {
                    viewHolder.discountPercentage.setTextColor(context.getResources().getColor(R.color.txt_color_4, null));
                    viewHolder.discountContainer.setBackgroundResource(R.drawable.sim_price_percentage_bg_3);
                }
            } else {
                // Non-yearly rows hide the badge and reset the background, since the holder may
                // have shown a yearly row before.
                viewHolder.bestChoiceBadge.setVisibility(View.GONE);
                viewHolder.discountContainer.setBackgroundResource(R.drawable.sim_price_percentage_bg_2);
            }
        }
        // discountValue only decides whether the discount badge is shown. With inner plans it
        // comes from that period's discountRates; otherwise it comes from price.discount. A
        // missing source counts as 0.
        DalreMexForNumber innerPlans = price.dalreMexForNumber;
        double discountValue;
        if (innerPlans != null) {
            if (innerPlans.discountRates != null) {
                discountValue = parseDoubleOrZero(adapter, getDurationValue(adapter, price, true));
            } else {
                discountValue = 0.0d;
            }
        } else if (price.discount != null) {
            discountValue = parseDoubleOrZero(adapter, getDurationValue(adapter, price, false));
        } else {
            discountValue = 0.0d;
        }
        context.getString(R.string.s_at_s_month_save_s, new Object[]{durationString, String.format(Locale.ENGLISH, "%.2f", new Object[]{Double.valueOf(monthlyPrice)})});
        // Defaults for a row without a discount: badge hidden, 12 dp top margin, and total price
        // and its line hidden.
        viewHolder.discountContainer.setVisibility(View.GONE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.priceBackground.getLayoutParams();
        layoutParams.topMargin = ArabicTextUtils.dpToPx(viewHolder.priceBackground.getContext(), 12);
        viewHolder.priceBackground.setLayoutParams(layoutParams);
        viewHolder.totalPrice.setVisibility(View.GONE);
        viewHolder.totalPriceLine.setVisibility(View.GONE);
        // A positive discount shows the badge and raises the margin to 39 dp to make room; the
        // original total and its line appear only without inner plans. Example: inner plans with a
        // quarterly rate of "0" leave every default in place.
        if (discountValue > 0.0d) {
            viewHolder.discountContainer.setVisibility(View.VISIBLE);
            layoutParams.topMargin = ArabicTextUtils.dpToPx(viewHolder.priceBackground.getContext(), 39);
            viewHolder.priceBackground.setLayoutParams(layoutParams);
            if (price.dalreMexForNumber == null) {
                viewHolder.totalPrice.setVisibility(View.VISIBLE);
                viewHolder.totalPriceLine.setVisibility(View.VISIBLE);
            }
        }
        if (isYearly) {
            viewHolder.blackFridayImage.setVisibility(View.GONE);
        } else {
            viewHolder.blackFridayImage.setVisibility(View.GONE);
        }
        Color.parseColor("#48494A");
        int pColor = context.getResources().getColor(R.color.primaryColorBlue, null);
        int sColor = context.getResources().getColor(R.color.txt_color, null);
        viewHolder.discountPrice.setTextColor(pColor);
        viewHolder.priceType.setTextColor(pColor);
        // An enabled row shows a checked or unchecked mark from isSelected. A disabled row is
        // grayed out and shows the tinted unchecked mark whatever its flag says.
        if (price.enabled) {
            viewHolder.selectedIcon.setVisibility(View.VISIBLE);
            viewHolder.discountPrice.setTextColor(pColor);
            viewHolder.priceType.setTextColor(sColor);
            if (price.isSelected) {
                viewHolder.selectedIcon.setImageResource(R.drawable.ic_sub_chicked);
            } else {
                viewHolder.selectedIcon.setImageResource(R.drawable.ic_sub_un_chicked);
            }
            viewHolder.selectedIcon.setColorFilter(null);
        } else {
            viewHolder.selectedIcon.setVisibility(View.VISIBLE);
            int aColor = context.getResources().getColor(R.color.color_26_gray, null);
            viewHolder.discountPrice.setTextColor(aColor);
            viewHolder.selectedIcon.setImageResource(R.drawable.ic_sub_un_chicked);
            viewHolder.selectedIcon.setColorFilter(aColor, PorterDuff.Mode.SRC_ATOP);
            viewHolder.blackFridayImage.setVisibility(View.GONE);
        }
        // The listener is attached to every row, disabled ones included, and gets the holder and
        // this price along with the code 22.
        viewHolder.priceButton.setOnClickListener(new SearchItemClickListener(22, viewHolder, price));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ComposeUtils.inflateLayout(parent, R.layout.vh_number_price, parent, false);
        // Each holder is built with this adapter as its host, and onBindViewHolder reads all its
        // settings through that host.
        SubscriptionViewHolder vh = new SubscriptionViewHolder(this, view);
        return vh;
    }
}
