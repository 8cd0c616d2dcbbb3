/*
 * Shows the subscription price options for a number in a RecyclerView. Each row gives the
 * discounted total, the struck-through original price, the discount percentage and, for 3, 6 and
 * 12 months, a per-month breakdown; the yearly option also shows a badge. On construction the
 * adapter picks an initial selection and reports it to the listener: the enabled yearly option if
 * there is one, otherwise the first enabled option. Tapping an enabled row makes it the only
 * selected one, notifies the same single-argument listener and redraws all rows, while disabled
 * rows are greyed out and ignore taps. The local plan list only decides whether a container inside
 * each row is visible.
 */
package numero.velnovan.numbers.details.prices;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;

import numero.coins.options.ActionClickedListener;

import org.linphone.R;

public class PricesAdapter extends RecyclerView.Adapter<PricesAdapter.MyHolder> {

    private ArrayList<NumberSubscriptionPrice> numberSubscriptionPrices;
    private OnItemSelectListener onItemSelectListener;
    /**
     * Starts empty, and only its emptiness is ever read, in initData.
     */
    private ArrayList<DalreMexForNumber> localPlan = new ArrayList<>();
    private ActionClickedListener actionClickedListener;


    public PricesAdapter(ArrayList<NumberSubscriptionPrice> numberSubscriptionPrices, OnItemSelectListener onItemSelectListener) {
        // The listener is assigned before initFirstSelection runs, so it hears about the initial
        // choice.
        this.onItemSelectListener = onItemSelectListener;
        initFirstSelection(numberSubscriptionPrices);
        this.numberSubscriptionPrices = numberSubscriptionPrices;
    }

    public PricesAdapter(ArrayList<NumberSubscriptionPrice> numberSubscriptionPrices, ArrayList<DalreMexForNumber> localPlan, OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
        this.localPlan = localPlan;
        initFirstSelection(numberSubscriptionPrices);
        this.numberSubscriptionPrices = numberSubscriptionPrices;
    }

    public ArrayList<NumberSubscriptionPrice> getNumberSubscriptionPrices() {
        return numberSubscriptionPrices;
    }

    public void setNumberSubscriptionPrices(ArrayList<NumberSubscriptionPrice> numberSubscriptionPrices) {
        this.numberSubscriptionPrices = numberSubscriptionPrices;
    }

    /**
     * Two passes over the list. Types [1, 3, 12] with 12 disabled: the first pass clears all three
     * without a match, then the second pass clears them again and selects type 1 if it is enabled.
     * When nothing is enabled, every item ends up unselected and the listener is not called.
     */
    public void initFirstSelection(ArrayList<NumberSubscriptionPrice> numberSubscriptionPrices) {
         boolean isNonSelected =true;
        for (int i = 0; i < numberSubscriptionPrices.size(); i++) {
            NumberSubscriptionPrice item = numberSubscriptionPrices.get(i);
            item.setSelected(false);
            // prefer the enabled yearly plan
            if (item.getType()== 12 && item.isEnabled()) {
                item.setSelected(true);
                if (getOnItemSelectListener() != null) {
                    getOnItemSelectListener().onItemSelected(item);
                }
                isNonSelected =false;
                break;
            }

        }

        // otherwise select the first enabled plan
         if (isNonSelected){
            for (int i = 0; i < numberSubscriptionPrices.size(); i++) {
                NumberSubscriptionPrice item = numberSubscriptionPrices.get(i);
                item.setSelected(false);

                if (item.isEnabled()) {
                    item.setSelected(true);
                    if (getOnItemSelectListener() != null)
                        getOnItemSelectListener().onItemSelected(item);
                    break;
                }
            }

        }
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_number_price, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.initData(numberSubscriptionPrices.get(position));
    }

    /**
     * Clears the flags without notifying; the click handler refreshes the list afterwards.
     */
    public void clearAllSelection() {
        for (int i = 0; i < numberSubscriptionPrices.size(); i++) {
            numberSubscriptionPrices.get(i).setSelected(false);
        }
    }

    public ActionClickedListener getActionClickedListener() {
        return actionClickedListener;
    }

    public void setActionClickedListener(ActionClickedListener actionClickedListener) {
        this.actionClickedListener = actionClickedListener;
    }

    @Override
    public int getItemCount() {
        return (numberSubscriptionPrices != null) ? numberSubscriptionPrices.size() : 0;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        private LinearLayout priceBtn;
        private ImageView selected_ic;
        private TextView totalPrice;
        private FrameLayout totalPriceLine;
        private TextView priceType;
        private TextView pricsePerMonth;
        private TextView discountPrice, discountPercentage, discountDetails, discountDetails2;

        private ConstraintLayout local_plan_contaner;

        private ConstraintLayout priceBg;

        private ArrayList<NumberSubscriptionPrice> rechargeItems;
        private ImageView BestChoisce;

        private void initView(View view) {
            selected_ic = view.findViewById(R.id.selected_ic);
            priceBtn = view.findViewById(R.id.price_btn);
            pricsePerMonth = view.findViewById(R.id.pricse_per_month);
            priceBg = view.findViewById(R.id.price_bg);
            priceType = view.findViewById(R.id.price_type);
            BestChoisce = view.findViewById(R.id._best_choisce);
            totalPrice = view.findViewById(R.id.total_price);
            totalPriceLine = view.findViewById(R.id.total_price_line);
            discountPrice = view.findViewById(R.id.discount_price);
            discountPercentage = view.findViewById(R.id.discount_percentage);
            discountDetails = view.findViewById(R.id.discount_details);
            discountDetails2 = view.findViewById(R.id.discount_details_2);
            local_plan_contaner = view.findViewById(R.id.local_plan_contaner);
            // Both views start hidden, and initData decides their visibility again on each bind.
            local_plan_contaner.setVisibility(View.GONE);
            discountDetails2.setVisibility(View.GONE);

        }

        public MyHolder(@NonNull View view) {
            super(view);
            initView(view);
        }

        private void initData(NumberSubscriptionPrice price) {
            local_plan_contaner.setVisibility(View.GONE);
            // Visibility depends only on whether the adapter has any local plans, so every row
            // shows the same thing.
            if (localPlan != null && !localPlan.isEmpty()) {
                local_plan_contaner.setVisibility(View.VISIBLE);
            }

            Context context = priceType.getContext();

            String newPriceType = "";

            double monthlyPrice = 0;
            double discountedPriceToMonthlyPrice = 0;
            double originalPrice = 0;

            // The discount price is the total for the whole period and is divided by the months in
            // the type: "29.99" with type 3 gives 9.9966, shown as "10.00". If parsing fails, both
            // values stay 0. Because the division is done in double, a type of 0 gives Infinity or
            // NaN rather than an exception.
            try {
                discountedPriceToMonthlyPrice = Double.parseDouble(price.getDiscountPrice());
                monthlyPrice = discountedPriceToMonthlyPrice / price.getType();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            try {
                originalPrice = Double.parseDouble(price.getOriginalPrice());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }


            double priceperMonth = monthlyPrice;

            int hidePerMonth = 1;
            int bestChoice = 0;
            // The yearly label is the default, and the switch replaces it only for 1, 3 and 6, so
            // type 12 and any unknown type show the yearly label.
            newPriceType = context.getString(R.string.price_1_year);
            String newfromatNew = String.format(Locale.ENGLISH, "%.2f", monthlyPrice);
            pricsePerMonth.setText(context.getString(R.string.pricse_per_month, newfromatNew));

            // hidePerMonth stays 1, which shows the per-month line and both detail lines, for 3, 6
            // and 12; type 1 and unknown types set it to 0 and hide them. Only type 12 sets the
            // best-choice badge.
            switch (price.getType()) {

                case 1:
                    newPriceType = context.getString(R.string.price_1_month);
                    hidePerMonth = 0;
                    break;
                case 3:
                    newPriceType = context.getString(R.string.price_3_months);
                    break;
                case 6:
                    newPriceType = context.getString(R.string.price_6_months);
                    break;
                case 12:
                    bestChoice = 1;
                    break;
                default:
                    hidePerMonth = 0;
                    break;
            }
            if (hidePerMonth == 1) {
                discountDetails.setVisibility(View.VISIBLE);
                discountDetails2.setVisibility(View.VISIBLE);
                pricsePerMonth.setVisibility(View.VISIBLE);
            } else {
                discountDetails.setVisibility(View.GONE);
                discountDetails2.setVisibility(View.GONE);
                pricsePerMonth.setVisibility(View.GONE);
            }
            priceType.setText("/" + newPriceType);
            // The original price is concatenated as a double, so 39 shows as "€39.0", while the
            // discounted price uses the raw string as given.
            totalPrice.setText("€" + originalPrice);
            discountPrice.setText("€" + price.getDiscountPrice());

            // Like the prices above, an unparseable or null discount falls back to 0.
            double discount = 0;
            try {
                discount = Double.parseDouble(price.getDiscount());
            } catch (NumberFormatException | NullPointerException e) {
                e.printStackTrace();
            }
            // The raw discount string is used, so "25" becomes "25%", even when parsing fell back
            // to 0.
            String discountS = price.getDiscount() + "%";
            discountPercentage.setText(context.getString(R.string.s_off, discountS));

            String detailsStr = context.getString(R.string.s_at_s_month_save_s, newPriceType, String.format(Locale.ENGLISH, "%.2f", priceperMonth));

            // In the positive branch this code sets the second detail line's text but not its
            // visibility, so the line appears only if hidePerMonth already made it visible. For
            // example, type 1 with a 20 discount keeps it hidden.
            if (discount > 0) {
                discountPercentage.setVisibility(View.VISIBLE);
                totalPrice.setVisibility(View.VISIBLE);
                totalPriceLine.setVisibility(View.VISIBLE);
                String detailsStr2 = context.getString(R.string.s_at_s_month_save_s_2, discountS);
                detailsStr2 = " " + detailsStr2;
                discountDetails2.setText(detailsStr2);
            } else {
                discountPercentage.setVisibility(View.GONE);
                totalPrice.setVisibility(View.GONE);
                totalPriceLine.setVisibility(View.GONE);
                discountDetails2.setVisibility(View.GONE);
            }
            discountDetails.setText(detailsStr);


            if (bestChoice == 1) {
                BestChoisce.setVisibility(View.VISIBLE);
            } else {
                BestChoisce.setVisibility(View.GONE);
            }
            int priceItemBgColor = Color.parseColor("#48494A");
            priceBg.setBackgroundResource(R.drawable.sim_price_bg);

            // Enabled rows get the accent text colour and an icon that follows the selection flag;
            // disabled rows always show the default icon in grey and also hide the badge, which
            // overrides the yearly badge set above.
            if (price.isEnabled()) {

                selected_ic.setVisibility(View.VISIBLE);
                selected_ic.clearColorFilter();
                discountPrice.setTextColor(Color.parseColor("#A9003E"));
                priceBtn.setBackgroundResource(R.drawable.sim_price_bg_2);
                if (price.isSelected()) {
                    selected_ic.setImageResource(R.drawable.ic_price_selected);
                } else {
                    selected_ic.setImageResource(R.drawable.ic_price_defualt);
                }
            } else {
                selected_ic.setVisibility(View.VISIBLE);
                discountPrice.setTextColor(priceItemBgColor);
                int ic = Color.parseColor("#4D4D4D");
                selected_ic.setImageResource(R.drawable.ic_price_defualt);
                // The enabled branch clears this colour filter, so a recycled holder drops the
                // grey tint.
                selected_ic.setColorFilter(ic, PorterDuff.Mode.SRC_ATOP);
                priceBtn.setBackgroundResource(R.drawable.sim_price_bg_desabled);
                priceBg.setBackgroundResource(R.drawable.sim_price_bg);
                Color.parseColor("#262626");
                BestChoisce.setVisibility(View.GONE);
            }

            // The listener is re-created on every bind and captures that bind's price object. For
            // enabled rows the order is: clear all flags, flag this one, notify the listener, then
            // redraw every row so the old selection loses its icon.
            priceBtn.setOnClickListener(view -> {
                if (price.isEnabled()) {
                    clearAllSelection();
                    price.setSelected(true);
                    if (getOnItemSelectListener() != null) {
                        getOnItemSelectListener().onItemSelected(price);
                    }
                    notifyDataSetChanged();
                }
            });


        }
    }

    public OnItemSelectListener getOnItemSelectListener() {
        return onItemSelectListener;
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }
}
