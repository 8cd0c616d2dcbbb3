/*
 * Looks up the views of one bundle-group row once, at construction, so BundleGroupAdapter can bind
 * them by field. It also carries the two listeners that the adapter assigns on each bind.
 */
package app.velvovio;

import app.credits.offers.CreditOfferCallback;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import org.linphone.R;

public final class BundleGroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final TextView titleView;
    public final TextView descriptionView;
    public final RecyclerView countriesList;
    public final ConstraintLayout offerButton;
    public final TextView minutesView;
    public final LinearLayout background;
    public final ImageView iconView;
    public final TextView discountView;
    /**
     * Null until BundleGroupAdapter binds this holder; it is overwritten on every bind.
     */
    public CreditOfferCallback offerListener;
    public CreditSelectionListener buyListener;

    public BundleGroupViewHolder(View view) {
        super(view);
        // Each lookup assigns to a typed field, so the layout's view with that id must be of the
        // matching type.
        background = view.findViewById(R.id.available_bundle_bg);

        titleView = view.findViewById(R.id.vh_bundle_title);
        TextView priceView = view.findViewById(R.id.vh_bundle_price);
        offerButton = view.findViewById(R.id.getOffer);
        descriptionView = view.findViewById(R.id.vh_bundle_description);
        minutesView = view.findViewById(R.id.vh_offer_minits);
        countriesList = view.findViewById(R.id.vh_bundle_countries);
        iconView = view.findViewById(R.id.ny_icon);
        discountView = view.findViewById(R.id.custom_offer_discount_bar);
        // The whole row view is registered with this holder's onClick, separately from the offer
        // button and minutes view, which get their own listeners from the adapter.
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
    }
}
