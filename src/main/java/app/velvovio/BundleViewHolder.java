/*
 * Binds the card views of one calling-bundle row by looking each child up by id once, when the
 * holder is created, so the adapter can restyle them on every bind without searching again. The
 * view fields are final. The two listener fields are mutable and are reassigned by the adapter
 * each time the row is bound.
 */
package app.velvovio;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import org.linphone.R;

public final class BundleViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout availableBundleBg;
    public final LinearLayout balanceBg;
    public final TextView balanceView;
    /**
     * Set by the adapter on every bind to the adapter's current listener, which may be null. It is
     * not fixed at construction.
     */
    public VelvoVioBundleListener bundleListener;
    public final TextView discountBar;
    public final TextView endDateView;
    public final RecyclerView countriesList;
    public final TextView descriptionView;
    public final TextView oldPriceView;

    public final TextView minutesView;
    /**
     * The adapter hides this icon in both gift and normal mode.
     */
    public final ImageView draroMexIcon;
    public final CardView rootCard;

    /**
     * Like bundleListener, this is overwritten on each bind. A recycled holder therefore carries
     * whichever listener the adapter held when it was last bound.
     */
    public CreditSelectionListener offerListener;

    /**
     * Visible only in gift mode. The adapter swaps its image between checked and unchecked
     * according to the bundle's selected flag.
     */
    public final ImageView selectedIcon;
    public final TextView titleView;
    public final TextView priceView;
    public final LinearLayout allDataContainer;
    public final LinearLayout countriesContainer;
    public final LinearLayout giftContainer;
    public final TextView newPriceView;
    public final LinearLayout giftLayout;
    public final TextView giftValueView;
    public final ImageView nyIcon;
    /**
     * Each lookup runs once per holder against the inflated item view. findViewById returns null
     * for an id that the layout lacks, so the adapter only inflates vh_call_credit_bundle for
     * these holders in practice.
     */
    public BundleViewHolder(View itemView) {
        super(itemView);

        rootCard = itemView.findViewById(R.id.root);
        titleView = itemView.findViewById(R.id.vh_bundle_title);
        priceView = itemView.findViewById(R.id.vh_bundle_price);

        countriesList = itemView.findViewById(R.id.vh_bundle_countries);
        allDataContainer = itemView.findViewById(R.id.vh_all_data_container);

        draroMexIcon = itemView.findViewById(R.id.ic_brivaren_top);
        countriesContainer = itemView.findViewById(R.id.vh_bundle_countries_container);
        giftContainer = itemView.findViewById(R.id.vh_offer_gift_container);

        oldPriceView = itemView.findViewById(R.id.hidden_offer_old_price);
        newPriceView = itemView.findViewById(R.id.hidden_offer_new_price);
        minutesView = itemView.findViewById(R.id.vh_offer_minits);
        discountBar = itemView.findViewById(R.id.custom_offer_discount_bar);
        availableBundleBg = itemView.findViewById(R.id.available_bundle_bg);

        endDateView = itemView.findViewById(R.id.vh_bundle_end_date);
        balanceView = itemView.findViewById(R.id.vh_bundle_balance_txt);

        balanceBg = itemView.findViewById(R.id.vh_bundle_balance_bg);
        descriptionView = itemView.findViewById(R.id.vh_bundle_description);

        nyIcon = itemView.findViewById(R.id.ny_icon);
        giftLayout = itemView.findViewById(R.id.ll_gift);
        giftValueView = itemView.findViewById(R.id.tv_gift_value);
        selectedIcon = itemView.findViewById(R.id.selected_ic);
    }
}
