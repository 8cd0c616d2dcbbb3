/*
 * RecyclerView adapter that shows a list of plans, each row bound into a PriceViewHolder built
 * with a reference back to this adapter. The holder reads subscription and plans through that
 * reference, so both binding and clicks depend on this adapter's shared state. subscription.type
 * picks which price column and period label each row shows (1, 3, 6 or 12 months). Each plan
 * carries a selected flag, which the holder toggles on tap and this adapter turns into a selected
 * or default icon. subscription must be assigned before the first bind, since binding reads its
 * type with no null check.
 */
package jf0;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import numero.velnovan.numbers.details.prices.LocalPlanMinutes;
import numero.velnovan.numbers.details.prices.DalreMexForNumber;
import numero.velnovan.numbers.details.prices.NumberSubscriptionPrice;

import org.linphone.R;

import formatting.OfferFormatter;
import app.offers.view.ComposeUtils;

public final class LocalPlanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared with PriceViewHolder, which reads entries by layout position and sets their selected
     * flags; the constructor's resetSelection walks it, so it must not be null there, even though
     * getItemCount allows null.
     */
    public final ArrayList plans;
    public OnPlanClickListener planListener;
    /**
     * Its type chooses the price column for every row; a null value makes binding and tapping
     * throw.
     */
    public NumberSubscriptionPrice subscription;

    public LocalPlanAdapter(ArrayList arrayList) {
        this.plans = arrayList;
        // Every plan starts unselected, whatever flags the caller's objects carried.
        resetSelection();
    }

    /**
     * Clears the flag on every plan; the holder calls this before marking one plan, which keeps at
     * most one selected.
     */
    public final void resetSelection() {
        for (int i = 0; i < this.plans.size(); i++) {
            ((DalreMexForNumber) this.plans.get(i)).selected = false;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        ArrayList arrayList = this.plans;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int iconRes;
        String periodLabel;
        PriceViewHolder priceViewHolder = (PriceViewHolder) viewHolder;
        DalreMexForNumber dalreMexForNumber = (DalreMexForNumber) this.plans.get(position);
        // The monthly price is written first as a fallback: a type outside 1, 3, 6 and 12 keeps
        // it, with an empty period label.
        priceViewHolder.priceText.setText("€" + PriceViewHolder.formatPrice(dalreMexForNumber.price.monthlyPrice));
        TextView priceText = priceViewHolder.priceText;
        Context context = priceText.getContext();
        // For example, type 6 replaces the text with biannualPrice formatted to two decimals and
        // picks the price_6_months label; type 12 uses annuallyPrice with price_1_year.
        int months = priceViewHolder.adapter.subscription.type;
        if (months != 1) {
            if (months != 3) {
                if (months != 6) {
                    if (months != 12) {
                        periodLabel = "";
                    } else {
                        priceText.setText("€" + PriceViewHolder.formatPrice(dalreMexForNumber.price.annuallyPrice));
                        periodLabel = context.getString(R.string.price_1_year);
                    }
                } else {
                    priceText.setText("€" + PriceViewHolder.formatPrice(dalreMexForNumber.price.biannualPrice));
                    periodLabel = context.getString(R.string.price_6_months);
                }
            } else {
                priceText.setText("€" + PriceViewHolder.formatPrice(dalreMexForNumber.price.quarterlyPrice));
                periodLabel = context.getString(R.string.price_3_months);
            }
        } else {
            priceText.setText("€" + PriceViewHolder.formatPrice(dalreMexForNumber.price.monthlyPrice));
            periodLabel = context.getString(R.string.price_1_month);
        }
        OfferFormatter.setAppended(new StringBuilder("/"), periodLabel, priceViewHolder.priceType);
        LocalPlanMinutes localPlanMinutes = dalreMexForNumber.minutes;
        // The "or" separator stays visible only when both landline and mobile minutes are present.
        priceViewHolder.orContainer.setVisibility(View.VISIBLE);
        // With no minutes object or no landline value, both the landline row and the separator are
        // hidden.
        if (localPlanMinutes == null || localPlanMinutes.landline == null) {
            priceViewHolder.orContainer.setVisibility(View.GONE);
            priceViewHolder.landlineContainer.setVisibility(View.GONE);
        } else {
            priceViewHolder.landlineContainer.setVisibility(View.VISIBLE);
            TextView landlineText = priceViewHolder.minValue;
            OfferFormatter.setAppended(new StringBuilder(""), localPlanMinutes.landline, landlineText);
        }
        // The same check for mobile, so the separator shown above survives only when neither check
        // hides it.
        if (localPlanMinutes == null || localPlanMinutes.mobile == null) {
            priceViewHolder.orContainer.setVisibility(View.GONE);
            priceViewHolder.mobileContainer.setVisibility(View.GONE);
        } else {
            priceViewHolder.mobileContainer.setVisibility(View.VISIBLE);
            TextView mobileText = priceViewHolder.mobileMinValue;
            OfferFormatter.setAppended(new StringBuilder(""), localPlanMinutes.mobile, mobileText);
        }
        // The icon mirrors the flag that PriceViewHolder toggles before it asks for a full rebind.
        if (dalreMexForNumber.selected) {
            iconRes = R.drawable.ic_price_selected;
        } else {
            iconRes = R.drawable.ic_price_defualt;
        }
        priceViewHolder.selectedIcon.setImageResource(iconRes);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Each row inflates vh_number_local_mint_price and gets this adapter, so the holder can
        // reach plans, subscription and planListener.
        View inflateLayout = ComposeUtils.inflateLayout(viewGroup, R.layout.vh_number_local_mint_price, viewGroup, false);
        return new PriceViewHolder(this, inflateLayout);
    }
}
