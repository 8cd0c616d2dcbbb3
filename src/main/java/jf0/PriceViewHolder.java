/*
 * Row holder for LocalPlanAdapter that looks up its views by id and listens for taps on its price
 * button. A tap toggles the plan's selection through the adapter, asks the adapter to rebind every
 * row, then passes the tapped plan to the adapter's planListener if one is set. formatPrice is the
 * shared price formatter that the adapter's binder uses for every price text.
 */
package jf0;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;

import numero.velnovan.numbers.details.prices.DalreMexForNumber;

import org.linphone.R;

public final class PriceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final TextView minValue;
    public final TextView mobileMinValue;
    public final TextView priceText;
    public final TextView priceType;
    public final LinearLayout orContainer;
    public final ConstraintLayout landlineContainer;
    public final ConstraintLayout mobileContainer;
    public final LinearLayout priceButton;
    public final ImageView selectedIcon;
    /**
     * Back-reference through which binding reads subscription and clicks change plans and call
     * planListener.
     */
    public final LocalPlanAdapter adapter;

    public PriceViewHolder(LocalPlanAdapter localPlanAdapter, View view) {
        super(view);
        this.adapter = localPlanAdapter;
        this.priceButton = (LinearLayout) view.findViewById(R.id.price_btn);
        this.selectedIcon = (ImageView) view.findViewById(R.id.selected_ic);
        this.minValue = (TextView) view.findViewById(R.id.mintValu);
        this.priceText = (TextView) view.findViewById(R.id.price);
        this.priceType = (TextView) view.findViewById(R.id.price_type);
        this.orContainer = (LinearLayout) view.findViewById(R.id.or_container);
        this.landlineContainer = (ConstraintLayout) view.findViewById(R.id.landline_container);
        this.mobileContainer = (ConstraintLayout) view.findViewById(R.id.moblie_container);
        this.mobileMinValue = (TextView) view.findViewById(R.id.moblie_mintValu);
        TextView textView = (TextView) view.findViewById(R.id.mnit_moblie_type);
        // Only the price button is registered, which is why onClick checks that the view is that
        // button.
        this.priceButton.setOnClickListener(this);
    }

    /**
     * Always uses two decimals and the English locale, so the decimal mark is a dot on any device:
     * 4.5 becomes "4.50" and 9.999 becomes "10.00".
     */
    public static String formatPrice(Double value) {
        return String.format(Locale.ENGLISH, "%.2f", value);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.priceButton == view) {
            LocalPlanAdapter localPlanAdapter = this.adapter;
            // Tapping a selected plan clears every flag, leaving none selected; tapping any other
            // plan clears all flags and then sets only this one.
            if (((DalreMexForNumber) localPlanAdapter.plans.get(getLayoutPosition())).selected) {
                localPlanAdapter.resetSelection();
            } else {
                localPlanAdapter.resetSelection();
                ((DalreMexForNumber) localPlanAdapter.plans.get(getLayoutPosition())).selected = true;
            }
            // Rebinds all rows, so the previously selected row's icon also returns to the default.
            localPlanAdapter.notifyDataSetChanged();
            if (localPlanAdapter.planListener != null) {
                ArrayList plans = localPlanAdapter.plans;
                // Without plans there is nothing to report, so the listener is not called.
                if (plans == null || plans.isEmpty()) {
                    return;
                }
                DalreMexForNumber dalreMexForNumber = (DalreMexForNumber) localPlanAdapter.plans.get(getLayoutPosition());
                int months = localPlanAdapter.subscription.type;
                if (months != 1) {
                    if (months != 3) {
                        if (months == 6) {
                            String biannualSku = dalreMexForNumber.planSku.biannually;
                        } else if (months == 12) {
                            String annualSku = dalreMexForNumber.planSku.annually;
                        }
                    } else {
                        String quarterlySku = dalreMexForNumber.planSku.quarterly;
                    }
                } else {
                    String monthlySku = dalreMexForNumber.planSku.monthly;
                }
                // The plan is read again at the current layout position and passed on even when
                // the tap has just cleared its selection.
                localPlanAdapter.planListener.onPlanClick((DalreMexForNumber) localPlanAdapter.plans.get(getLayoutPosition()));
            }
        }
    }
}
