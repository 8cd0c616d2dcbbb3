/*
 * Binds one subscription-plan card from a phone number and its price, then fills in local-minute
 * details for a chosen local plan. The constructor looks up every view, reads the number's SMS,
 * WhatsApp and voice flags and its masked number into final fields, hides the card and runs
 * bindPrices. bindPrices sets the discount badge and the feature icons, and copies initialPrice
 * into price. bindLocalPlan relies on that price for the buy-button total and the labels, so it
 * runs after construction. Taps on the card are forwarded to cardClickListener.
 */
package app.galtenia.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Locale;

import numero.velnovan.numbers.details.prices.LocalPlanMinutes;
import numero.velnovan.numbers.details.prices.DalreMexForNumber;
import numero.velnovan.numbers.details.prices.NumberSubscriptionPrice;

import org.linphone.R;

import formatting.OfferFormatter;

public final class PlanCardViewHolder implements View.OnClickListener {
    public final TextView minValue;
    public final View rootView;
    public final TextView minValuePlus;
    public final TextView landlineType;
    public final View landlineContainerPlus;
    public final ImageView callIcon;
    public final TextView cardNumberText;
    public final ImageView smsOutIcon;
    public final ImageView smsInIcon;
    public final ImageView thirdIcon;
    public final TextView discountText;
    public final TextView planTitle;
    /**
     * These values are captured once in the constructor, so later changes to the number do not
     * show up if bindPrices runs again.
     */
    public final String outSmsValue;
    public final String thirdValue;
    public final String callValue;

    public final View card;
    public final LinearLayout orContainer;
    public final ConstraintLayout landlineContainer;
    public final ConstraintLayout mobileContainer;
    public final TextView mobileMinValue;
    public final TextView mobileMinValuePlus;
    public final TextView mobileTypePlus;

    public final TextView buyButton;
    public final View mobileContainerPlus;

    public final String cardNumber;
    /**
     * price starts as initialPrice, copied by bindPrices, and is the value bindLocalPlan reads.
     */
    public NumberSubscriptionPrice initialPrice, price;
    /**
     * Null until a caller assigns it; taps before then are ignored.
     */
    public CardClickListener cardClickListener;

    public PlanCardViewHolder(View rootView, numero.bean.Number number, NumberSubscriptionPrice initialPrice) {
        this.card = rootView.findViewById(R.id.card);
        this.discountText = rootView.findViewById(R.id.discount_percentage_2);
        this.cardNumberText = rootView.findViewById(R.id.card_number);
        this.planTitle = rootView.findViewById(R.id.plan_title);
        this.minValue = rootView.findViewById(R.id.mintValu_2);
        this.minValuePlus = rootView.findViewById(R.id.mintValu_2_plus);
        this.landlineType = rootView.findViewById(R.id.type_landline_plus);

        this.landlineContainerPlus = rootView.findViewById(R.id.landline_container_2_plus);
        this.mobileContainerPlus = rootView.findViewById(R.id.moblie_container_2_plus);
        ImageView planIcon = rootView.findViewById(R.id.imageView3_with_plan);
        this.callIcon = rootView.findViewById(R.id.imageView2_with_plan);
        this.smsOutIcon = rootView.findViewById(R.id.imageView5_with_plan);
        this.smsInIcon = rootView.findViewById(R.id.imageView6_with_plan);
        this.thirdIcon = rootView.findViewById(R.id.imageView44_with_plan);
        this.orContainer = rootView.findViewById(R.id.or_container_2);
        this.landlineContainer = rootView.findViewById(R.id.landline_container_2);
        this.mobileContainer = rootView.findViewById(R.id.moblie_container_2);
        this.mobileMinValue = rootView.findViewById(R.id.moblie_mintValu_2);
        this.mobileMinValuePlus = rootView.findViewById(R.id.moblie_mintValu_2_plus);
        this.mobileTypePlus = rootView.findViewById(R.id.mnit_moblie_type_plus);
        this.buyButton = rootView.findViewById(R.id.buy_2);

        card.setOnClickListener(this);
        this.rootView = rootView;

        this.outSmsValue = number.getSmsEnabled();
        this.thirdValue = number.getWhatsappEnabled();
        this.callValue = number.getVoiceEnabled();
        this.cardNumber = number.getHiddenPhoneNumber();

        this.initialPrice = initialPrice;

        // The card is left GONE here. This class never makes it visible again, so showing it is up
        // to the caller.
        hideCard();
        bindPrices();
    }


    public void hideCard() {
        card.setVisibility(View.GONE);
    }

    public void bindPrices() {
        setCardNumber(cardNumber);

        // Starts at 0.0, so an unparsable discount such as "abc" hides the badge instead of
        // failing. A discount of "15" shows the badge with "15%" in the s_off text.
        double discountPercentage = 0.0;

        try {
            discountPercentage = Double.parseDouble(initialPrice.discount);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // The text is always set from the raw discount string; only the badge's visibility depends
        // on the parsed value.
        this.discountText.setText(rootView.getContext().getString(R.string.s_off, initialPrice.discount + "%"));


        if (discountPercentage > 0) {
            discountText.setVisibility(View.VISIBLE);
        } else {
            discountText.setVisibility(View.GONE);
        }


        int iconColor = Color.parseColor("#4D4D4D");

        // An SMS flag of "0" still shows the outgoing icon as enabled but marks incoming as
        // disabled, with no tint. Any other value shows both icons as enabled and tinted.
        if (this.outSmsValue.equals("0")) {
            smsOutIcon.setImageResource(R.drawable.ic_out_sms_true);
            smsOutIcon.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
            smsInIcon.setImageResource(R.drawable.ic_income_sms_false);

        } else {
            smsOutIcon.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);

            smsOutIcon.setImageResource(R.drawable.ic_out_sms_true);
            smsInIcon.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
            smsInIcon.setImageResource(R.drawable.ic_income_sms_true);

        }

        // The third icon appears only for a non-null, non-empty value other than "0".
        if (this.thirdValue != null && !thirdValue.equals("0") && !thirdValue.isEmpty()) {
            thirdIcon.setVisibility(View.VISIBLE);
        } else {
            thirdIcon.setVisibility(View.GONE);
        }

        // Only an explicit "0" shows the disabled call icon. A null voice flag falls through to
        // the enabled, tinted icon.
        if (this.callValue != null && this.callValue.equals("0")) {
            this.callIcon.setImageResource(R.drawable.ic_income_call_false);

        } else {
            callIcon.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
            this.callIcon.setImageResource(R.drawable.ic_income_call_true);
        }

        // bindLocalPlan reads price, so it needs a non-null initial price here.
        if (initialPrice != null) {
            price = initialPrice;
        }

    }

    /**
     * Picks the local plan's offer price, the month count and the period and plan labels from
     * price.type (1, 3, 6 or 12). Any other type keeps an offer of 0.0, one month and the monthly
     * string for both labels. discountPrice must parse as a double, because that parse sits
     * outside any try block.
     */
    public void bindLocalPlan(DalreMexForNumber dalreMexForNumber) {
        // Set first from the minutes object, then replaced by the landline count below when one
        // exists.
        minValue.setText("" + dalreMexForNumber.minutes);

        double basePrice = Double.parseDouble(price.discountPrice);
        double offerPrice = 0.0;
        int durationMonths = 1;
        String periodLabel = rootView.getContext().getString(R.string.monthly);
        String planDescription = rootView.getContext().getString(R.string.monthly);

        if (price.type == 1) {
            Context context = rootView.getContext();
            offerPrice = dalreMexForNumber.price.monthlyPrice;
            durationMonths = 1;
            periodLabel = context.getString(R.string.monthly);
            planDescription = context.getString(R.string.mo_plan);
        } else if (price.type == 3) {
            Context context = rootView.getContext();
            offerPrice = dalreMexForNumber.price.quarterlyPrice;
            durationMonths = 3;
            periodLabel = context.getString(R.string.quarterly);
            planDescription = context.getString(R.string.quar_plan);
        } else if (price.type == 6) {
            Context context = rootView.getContext();
            offerPrice = dalreMexForNumber.price.biannualPrice;
            durationMonths = 6;
            periodLabel = context.getString(R.string.biannually);
            planDescription = context.getString(R.string.bial_plan);
        } else if (price.type == 12) {
            Context context = rootView.getContext();
            offerPrice = dalreMexForNumber.price.annuallyPrice;
            durationMonths = 12;
            periodLabel = context.getString(R.string.yearly);
            planDescription = context.getString(R.string.yea_plan);
        }

        // The total is the discounted number price plus the plan's period price. For example,
        // discountPrice "4.50" with a quarterly price of 2.0 gives "€6.50".
        String priceText = "\u20ac" + String.format(Locale.ENGLISH, "%.02f", basePrice + offerPrice);


        planTitle.setText(planDescription);


        try {
            LocalPlanMinutes localPlanMinutes = dalreMexForNumber.minutes;
            Log.d("DalreMex", "minutes: DalreMex==>" + localPlanMinutes);

            // The "or" divider is shown first and hidden if either count is missing, so it stays
            // only when both landline and mobile minutes exist.
            orContainer.setVisibility(View.VISIBLE);
            if (localPlanMinutes == null || localPlanMinutes.landline == null) {
                orContainer.setVisibility(View.GONE);
                landlineContainer.setVisibility(View.GONE);
            } else {
                landlineContainer.setVisibility(View.VISIBLE);
                Log.d("DalreMex", "initData: priceItem=+=>=+=>=+=>=+=>=+=>=+=>=+=>=+=>=+=>=+=>=+=>=+=>");
                Log.d("DalreMex", "initData: priceItem=888888+=>" + localPlanMinutes.landline);
                minValue.setText("" + localPlanMinutes.landline);
                Log.d("DalreMex", "initData: priceItem=+888888=>" + minValue.getText().toString());

                // One-month plans hide the total row. Longer plans show minutes times months, e.g.
                // landline "100" over 6 months shows 600; an unparsable count shows 0.
                if (durationMonths == 1) {
                    mobileContainerPlus.setVisibility(View.GONE);
                } else {
                    mobileContainerPlus.setVisibility(View.VISIBLE);
                    int multipliedMinutes = 0;

                    try {
                        multipliedMinutes = Integer.parseInt(localPlanMinutes.landline) * durationMonths;//times month
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    minValuePlus.setText("" + multipliedMinutes);
                }
            }

            // A missing mobile count hides the mobile container. Otherwise the same one-month rule
            // decides whether a multiplied total is shown.
            if (localPlanMinutes == null || localPlanMinutes.mobile == null) {
                orContainer.setVisibility(View.GONE);
                mobileContainer.setVisibility(View.GONE);
            } else {
                mobileContainer.setVisibility(View.VISIBLE);
                mobileMinValue.setText("" + localPlanMinutes.mobile);

                if (durationMonths == 1) {
                    landlineContainerPlus.setVisibility(View.GONE);
                } else {
                    landlineContainerPlus.setVisibility(View.VISIBLE);
                    int multipliedMinutes = 0;

                    try {
                        multipliedMinutes = Integer.parseInt(localPlanMinutes.mobile) * durationMonths;//times month
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    mobileMinValuePlus.setText("" + multipliedMinutes);
                }
            }

            mobileTypePlus.setText(periodLabel);
            landlineType.setText(periodLabel);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // The button reads the buy label, a newline, then the price and period, e.g. "€6.50/"
        // followed by the quarterly label.
        buyButton.setText(rootView.getContext().getString(R.string.buy_txt) + "\n" +
                priceText + "/" + periodLabel);
    }

    /**
     * Passes an empty prefix builder, the digits and the target view to OfferFormatter, which
     * writes the text.
     */
    public void setCardNumber(String digits) {
        OfferFormatter.setPrefixedText(new StringBuilder(""), digits, cardNumberText);
    }

    @Override
    public void onClick(View v) {
        // Only taps on the card view itself reach the listener.
        if (v == card) {
            if (cardClickListener != null)
                cardClickListener.onCardSelected();
        }
    }
}
