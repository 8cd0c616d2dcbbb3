/*
 * Renders a purchasable number card, hidden until showView is called. The constructor binds the
 * views and copies the SMS, WhatsApp and voice flags and the number text. It keeps the chosen
 * subscription, hides the card, then initData sets the discount badge and feature icons.
 * updateView swaps the subscription and repeats that setup. initData(DalreMexForNumber) prices one
 * plan for the stored subscription period and fills the minute totals and buy label. It depends on
 * numberSubscriptionPrice, which is set only by initData() when priceItem is non-null. Tapping the
 * card forwards to the optional buy listener.
 */
package numero.velnovan.numbers.details;

import android.content.Context;
import android.graphics.Color;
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

public class NumberAndLocalPriceViewHolder implements View.OnClickListener {

    private View card;
    private TextView mintValu;
    private TextView discountPercentage;
    private TextView mintValuPlus;
    private TextView typeLandlinePlus;
    private TextView number;
    private TextView title;
    private View landlineContainerPlus;
    private View moblieContainerPlus;
    private TextView moblieMintValu;
    private TextView moblieMintValuplus;

    private TextView moblieTypeplus;
    private LinearLayout orContainer;
    private ImageView imgOutgoingCalls;
    private ImageView imgIncomingCalls;
    private ImageView imgOutgoingSMS;
    private ImageView imgIncomingSMS;
    private ImageView imgWhatsApp;
    private ConstraintLayout landlineContainer;
    private ConstraintLayout moblieContainer;
    private OnBuyBtnClickListener onBuyBtnClickListener;
    private TextView buy_2;

    private String SMSEnable;
    private String whatsapp;
    private String VoiceEnable;

    /**
     * This is the subscription read by initData(DalreMexForNumber). It is copied from priceItem on
     * each initData() call where priceItem is non-null.
     */
    private NumberSubscriptionPrice numberSubscriptionPrice;
    private String DIDNumber;
    private NumberSubscriptionPrice priceItem;
    /**
     * The root view is kept so that later calls can reach a Context for string resources.
     */
    private final View view;

    public NumberAndLocalPriceViewHolder(View view, numero.bean.Number number, NumberSubscriptionPrice priceItem) {
        initViews(view);
        this.view = view;
        SMSEnable = number.getSmsEnabled();
        whatsapp = number.getWhatsappEnabled();
        VoiceEnable = number.getVoiceEnabled();
        DIDNumber = number.getNumber();
        this.priceItem = priceItem;
        // The card starts hidden whatever the data says, and only showView makes it visible.
        hidLocalPriceView();
        initData();
    }

    /**
     * Replaces the selected subscription and redraws the card; initData(DalreMexForNumber) reads
     * whatever was stored here last.
     */
    public void updateView(NumberSubscriptionPrice priceItem) {
        this.priceItem = priceItem;
        initData();
    }

    public void hidLocalPriceView() {
        card.setVisibility(View.GONE);
    }

    public void showView() {
        card.setVisibility(View.VISIBLE);
    }

    private void initData() {
        number.setText("" + DIDNumber);
        double discount_price;

        try {
            // priceItem must be non-null here. The parsed discount only decides whether the badge
            // is visible; an unparsable value counts as 0 and hides it. The label uses the raw
            // string, so "15" reads as "15%".
            discount_price = Double.parseDouble(priceItem.getDiscount());
        } catch (NumberFormatException e) {
            discount_price = 0.0;
            e.printStackTrace();

        }

        discountPercentage.setText(view.getContext().getString(R.string.s_off, priceItem.getDiscount() + "%"));

        if (discount_price > 0.0) {
            discountPercentage.setVisibility(View.VISIBLE);

        } else {
            discountPercentage.setVisibility(View.GONE);

        }

        int color = Color.parseColor("#4D4D4D");
        // This is the same flag logic as the feature rows: "0" disables incoming SMS, WhatsApp
        // needs a non-empty value other than "0", and only a voice value of "0" disables incoming
        // calls.
        if (SMSEnable.equals("0")) {
            imgOutgoingSMS.setImageResource(R.drawable.ic_out_sms_true);
            imgOutgoingSMS.setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_ATOP);
            imgIncomingSMS.setImageResource(R.drawable.ic_income_sms_false);

        } else {
            imgOutgoingSMS.setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_ATOP);
            imgOutgoingSMS.setImageResource(R.drawable.ic_out_sms_true);
            imgIncomingSMS.setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_ATOP);
            imgIncomingSMS.setImageResource(R.drawable.ic_income_sms_true);
        }

        if (whatsapp != null && !whatsapp.equals("0") && !whatsapp.isEmpty()) {
            imgWhatsApp.setVisibility(View.VISIBLE);
        } else {
            imgWhatsApp.setVisibility(View.GONE);
        }

        if (VoiceEnable != null && VoiceEnable.equals("0")) {
            imgIncomingCalls.setImageResource(R.drawable.ic_income_call_false);

        } else {
            imgIncomingCalls.setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_ATOP);
            imgIncomingCalls.setImageResource(R.drawable.ic_income_call_true);
        }

        if (priceItem != null) {
            setCurrentSelectedSubscriptionPlan(priceItem);
        }
    }

    private void setCurrentSelectedSubscriptionPlan(NumberSubscriptionPrice numberSubscriptionPrice){
        this.numberSubscriptionPrice = numberSubscriptionPrice;
    }


    private void initViews(View view) {

        card = view.findViewById(R.id.card);
        discountPercentage = view.findViewById(R.id.discount_percentage_2);
        number = view.findViewById(R.id.card_number);
        title = view.findViewById(R.id.plan_title);
        mintValu = view.findViewById(R.id.mintValu_2);
        mintValuPlus = view.findViewById(R.id.mintValu_2_plus);
        typeLandlinePlus = view.findViewById(R.id.type_landline_plus);
        landlineContainerPlus = view.findViewById(R.id.landline_container_2_plus);
        moblieContainerPlus = view.findViewById(R.id.moblie_container_2_plus);

        imgOutgoingCalls = view.findViewById(R.id.imageView3_with_plan);
        imgIncomingCalls = view.findViewById(R.id.imageView2_with_plan);
        imgOutgoingSMS = view.findViewById(R.id.imageView5_with_plan);
        imgIncomingSMS = view.findViewById(R.id.imageView6_with_plan);
        imgWhatsApp = view.findViewById(R.id.imageView44_with_plan);

        orContainer = view.findViewById(R.id.or_container_2);
        landlineContainer = view.findViewById(R.id.landline_container_2);
        moblieContainer = view.findViewById(R.id.moblie_container_2);

        moblieMintValu = view.findViewById(R.id.moblie_mintValu_2);
        moblieMintValuplus = view.findViewById(R.id.moblie_mintValu_2_plus);
        moblieTypeplus = view.findViewById(R.id.mnit_moblie_type_plus);
        buy_2 = view.findViewById(R.id.buy_2);
        card.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v == card) {
            // The listener is optional, and a tap is silently dropped when none is set.
            if (getOnBuyBtnClickListener() != null) {
                getOnBuyBtnClickListener().onBuyBtnClick();
            }

            return;
        }
    }

    public OnBuyBtnClickListener getOnBuyBtnClickListener() {
        return onBuyBtnClickListener;
    }


    public void setOnBuyBtnClickListener(OnBuyBtnClickListener onBuyBtnClickListener) {
        this.onBuyBtnClickListener = onBuyBtnClickListener;
    }

    /**
     * The total is the plan price for the subscription's period plus the parsed discount price.
     * For example, type 3 with a quarterly price of 10.00 and a discount price of "2.5" gives
     * "€12.50". getDiscountPrice must hold a number because this parse is not guarded.
     */
    public void initData(DalreMexForNumber item) {
        // This placeholder text is replaced by the landline count whenever landline minutes exist.
        mintValu.setText("" + item.getMinutes());

        double discount_price = Double.parseDouble(numberSubscriptionPrice.getDiscountPrice());
        double price = 0.00;
        String type = "";
        int numMounth = 1;
        String subscriptionType = "";
        Context context = view.getContext();

        // The type is the period in months. Any other value leaves price at 0 and the month count
        // at 1, so the total is the discount price alone and no multiplied totals are shown.
        switch (numberSubscriptionPrice.getType()) {
            case 1:
                price = item.getPrice().getMonthly();
                type = context.getString(R.string.monthly);
                numMounth = 1;
                subscriptionType = context.getString(R.string.mo_plan);
                break;
            case 3:
                price = item.getPrice().getQuarterly();
                type = context.getString(R.string.quarterly);
                numMounth = 3;
                subscriptionType = context.getString(R.string.quar_plan);
                break;
            case 6:
                price = item.getPrice().getBiannually();
                type = context.getString(R.string.biannually);
                numMounth = 6;
                subscriptionType = context.getString(R.string.bial_plan);
                break;
            case 12:
                price = item.getPrice().getAnnually();
                type = context.getString(R.string.yearly);
                numMounth = 12;
                subscriptionType = context.getString(R.string.yea_plan);
                break;
            default:
                type = context.getString(R.string.monthly);
                subscriptionType = context.getString(R.string.monthly);
                break;
        }
        price += discount_price;
        // Locale.ENGLISH keeps a dot as the decimal separator in the price text.
        String priceTxt = "\u20ac" + String.format(Locale.ENGLISH, "%.02f", price);

        title.setText(subscriptionType);
        try {
            LocalPlanMinutes minutes = item.getMinutes();
            Log.d("DalreMex", "minutes: DalreMex==>" + minutes);

            // The separator starts visible and is hidden again when either the landline or the
            // mobile minutes are missing.
            orContainer.setVisibility(View.VISIBLE);


            // Landline minutes show the landline container. When multiplied by
            // the period, the total goes into the "plus" text inside moblieContainerPlus. For
            // example, 100 minutes over 3 months shows 300; text that is not a number shows 0.
            if (minutes != null && minutes.getLandline() != null) {
                landlineContainer.setVisibility(View.VISIBLE);
                Log.d("DalreMex", "initData: priceItem=+=>=+=>=+=>=+=>=+=>=+=>=+=>=+=>=+=>=+=>=+=>=+=>");
                Log.d("DalreMex", "initData: priceItem=888888+=>" + minutes.getLandline());

                mintValu.setText("" + minutes.getLandline());
                Log.d("DalreMex", "initData: priceItem=+888888=>" + mintValu.getText().toString());

                {
                    if (numMounth == 1) {
                        moblieContainerPlus.setVisibility(View.GONE);
                    } else {
                        moblieContainerPlus.setVisibility(View.VISIBLE);
                        int plossText = 0;
                        try {
                            plossText = Integer.parseInt(minutes.getLandline()) * numMounth;

                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        mintValuPlus.setText("" + plossText);
                    }
                }
            } else {
                orContainer.setVisibility(View.GONE);
                landlineContainer.setVisibility(View.GONE);
            }

            // Mobile minutes show the mobile container. The multiplied total is written to
            // moblieMintValuplus, while the visibility that changes belongs to
            // landlineContainerPlus. For example, 50 minutes over 12 months shows 600.
            if (minutes != null && minutes.getMobile() != null) {
                moblieContainer.setVisibility(View.VISIBLE);
                moblieMintValu.setText("" + minutes.getMobile());

                {
                    if (numMounth == 1) {
                        landlineContainerPlus.setVisibility(View.GONE);
                    } else {
                        landlineContainerPlus.setVisibility(View.VISIBLE);

                        int plossText = 0;
                        try {
                            plossText = Integer.parseInt(minutes.getMobile()) * numMounth;
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        {

                            moblieMintValuplus.setText("" + plossText);

                        }
                    }

                }


            } else {
                orContainer.setVisibility(View.GONE);
                moblieContainer.setVisibility(View.GONE);
            }

            // Both multiplied rows carry the same period label, such as the quarterly string.
            moblieTypeplus.setText(type);
            typeLandlinePlus.setText(type);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The buy label puts the buy text on one line and, below it, the price, "/ " and the
        // period label.
        buy_2.setText(context.getString(R.string.buy_txt) + "\n" + priceTxt + "/ " + type);

    }

    /**
     * Package-private callback fired when the card is tapped.
     */
    interface OnBuyBtnClickListener {
        void onBuyBtnClick();
    }

}
