/*
 * Holds the views of one area row for GroupedAreaAdapter; the views are found once in the
 * constructor and reused on every bind. It inflates the same sim_area_cell layout as
 * AreaViewHolder, so both look up the same ids. Binding reads the adapter reference for the
 * country phone code, and ActionClickListener uses it to reach the selection listener.
 */
package app.numbers.area;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.linphone.R;

public final class GroupedAreaViewHolder extends RecyclerView.ViewHolder {

    public final GroupedAreaAdapter adapter;
    public final ImageView image;
    public final TextView areaName;
    public final TextView areaCode;
    /**
     * Receives the euro-prefixed, formatted monthly price.
     */
    public final TextView price;
    public final LinearLayout root;
    public final LinearLayout highDemand;

    public final LinearLayout yearlyPriceContainer;
    public final TextView yearlyPrice;
    public final TextView yearlyDiscount;
    /**
     * Main price line: the monthly price, or the yearly price when an offer exists.
     */
    public final TextView localMonthlyPrice;
    /**
     * Original monthly price, struck through, shown only next to a yearly offer.
     */
    public final TextView localMonthlyPerMonth;

    public GroupedAreaViewHolder(GroupedAreaAdapter areaAdapter, View view) {
        super(view);
        this.adapter = areaAdapter;
        this.image = (ImageView) view.findViewById(R.id.img);
        this.areaName = (TextView) view.findViewById(R.id.area_name);
        this.areaCode = (TextView) view.findViewById(R.id.area_code);
        this.price = (TextView) view.findViewById(R.id.price2);
        this.root = (LinearLayout) view.findViewById(R.id.root);
        this.highDemand = (LinearLayout) view.findViewById(R.id.high_deman);


        this.yearlyPriceContainer = (LinearLayout) view.findViewById(R.id.yearly_price_container);
        TextView topYearlyTextView = (TextView) view.findViewById(R.id.yearly_price_title);
        this.yearlyPrice = (TextView) view.findViewById(R.id.yearly_price);
        this.yearlyDiscount = (TextView) view.findViewById(R.id.yearly_discount);
        this.localMonthlyPrice = (TextView) view.findViewById(R.id.local_monthly_price);
        this.localMonthlyPerMonth = (TextView) view.findViewById(R.id.local_monthly_per_month);
    }

}
