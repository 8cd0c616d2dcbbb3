/*
 * Holds direct references to the views of one bundle card, looked up once by id in the
 * constructor. This lets binding code write to fields instead of searching the view tree on every
 * bind. The fields are public and written by BundleAdapter during binding, and a view whose id is
 * absent from the inflated layout leaves its field null.
 */
package app.bundles2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import org.linphone.R;

public final class BundleViewHolder extends RecyclerView.ViewHolder {
    public CardView root;
    public TextView title;
    public TextView price;
    public TextView minutes;
    public RecyclerView countries;
    public LinearLayout availableBundleBg;
    public TextView number;
    public TextView endDate;
    public TextView balanceText;
    public LinearLayout balanceBg;
    public TextView description;
    public TextView description2;
    public View numberContainer;
    public ImageView icon;
    public TextView discountBar;

    public BundleViewHolder(@NonNull View view) {
        super(view);
        root = view.findViewById(R.id.root);
        title = view.findViewById(R.id.vh_bundle_title);
        price = view.findViewById(R.id.vh_bundle_price);
        countries = view.findViewById(R.id.vh_bundle_countries);
        numberContainer = view.findViewById(R.id.number_container);
        minutes = view.findViewById(R.id.vh_offer_minits);
        availableBundleBg = view.findViewById(R.id.available_bundle_bg);
        endDate = view.findViewById(R.id.vh_bundle_end_date);
        balanceText = view.findViewById(R.id.vh_bundle_balance_txt);
        balanceBg = view.findViewById(R.id.vh_bundle_balance_bg);
        description = view.findViewById(R.id.vh_bundle_description);
        description2 = view.findViewById(R.id.vh_bundle_description_2);
        number = view.findViewById(R.id.number);
        // The icon and discount bar lookups are wrapped so that any exception thrown while
        // resolving them leaves those two fields null instead of aborting construction of the
        // holder.
        try {
            icon = view.findViewById(R.id.ny_icon);
            discountBar = view.findViewById(R.id.custom_offer_discount_bar);
        } catch (Exception ignored) {}
    }
}
