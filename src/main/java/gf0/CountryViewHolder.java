/*
 * Holds the views of one country row, looked up by id once in the constructor so that binding does
 * not search the view tree again. It also keeps the adapter that created it, which the bind code
 * uses to reach the activity's resources for the fallback flag.
 */
package gf0;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.linphone.R;

public final class CountryViewHolder extends RecyclerView.ViewHolder {
    public final CountryAdapter adapter;
    public final TextView localButton;
    public final TextView subTitleView;
    public final ImageView iconView;
    public final FrameLayout frameLayout;
    public final TextView localMonthlyPriceView;
    public final View rootView;
    public final TextView titleView;
    public final TextView requiredButton;
    /**
     * Shared by the sale badge and the custom-offer badge; CountryAdapter hides it before deciding
     * whether either applies.
     */
    public final ImageView bigSaleIconView;
    public final LinearLayout priceLayout;
    /**
     * Shows the struck-through regular price when a positive annual price is shown, and is hidden
     * otherwise.
     */
    public final TextView localMonthlyPerMonthView;

    public CountryViewHolder(CountryAdapter countryAdapter, View view) {
        super(view);
        this.adapter = countryAdapter;
        this.rootView = view.findViewById(R.id.root);
        this.priceLayout = (LinearLayout) view.findViewById(R.id.price);
        this.subTitleView = (TextView) view.findViewById(R.id.sub_title);
        this.titleView = (TextView) view.findViewById(R.id.title_2);
        this.localButton = (TextView) view.findViewById(R.id.local_btn);
        this.iconView = (ImageView) view.findViewById(R.id.icon);
        this.frameLayout = (FrameLayout) view.findViewById(R.id.frameLayout5);
        this.requiredButton = (TextView) view.findViewById(R.id.requredId_btn);
        this.localMonthlyPriceView = (TextView) view.findViewById(R.id.local_monthly_price);
        this.localMonthlyPerMonthView = (TextView) view.findViewById(R.id.local_monthly_per_month);
        this.bigSaleIconView = (ImageView) view.findViewById(R.id.ic_big_sale);
    }
}
