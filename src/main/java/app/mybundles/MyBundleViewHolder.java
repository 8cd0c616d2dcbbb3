/*
 * Looks up the views of one calling bundle row, once per inflated row, and keeps them in public
 * fields. An adapter can then fill them on each bind without searching the view tree again. The
 * holder sets no text, visibility or listeners itself; all binding is left to whoever owns it.
 */
package app.mybundles;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.linphone.R;

/**
 * A calling credit the account owns, on the calling bundle row (vh_call_credit_bundle): its title,
 * price or balance, validity, the countries it calls and the button to buy it again.
 */
public final class MyBundleViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout background;
    public final TextView titleView;
    public final TextView nameView;
    public final TextView priceView;
    public final TextView validityView;
    public final TextView countriesButton;
    public final RecyclerView countriesList;
    public final LinearLayout renewButton;
    public final TextView actionButton;
    public final ImageView badgeView;
    public final ImageView tagView;

    public MyBundleViewHolder(View itemView) {
        super(itemView);
        // Any id missing from the inflated layout leaves its field null, which only shows when the
        // binder touches it.
        background = itemView.findViewById(R.id.available_bundle_bg);
        titleView = itemView.findViewById(R.id.vh_bundle_title);
        nameView = itemView.findViewById(R.id.vh_bundle_description);
        priceView = itemView.findViewById(R.id.vh_bundle_price);
        validityView = itemView.findViewById(R.id.vh_bundle_end_date);
        // Field names and layout ids differ here: countriesButton is vh_offer_minits, renewButton
        // is vh_bundle_balance_bg and actionButton is vh_bundle_balance_txt. Go by the id when
        // editing the layout.
        countriesButton = itemView.findViewById(R.id.vh_offer_minits);
        countriesList = itemView.findViewById(R.id.vh_bundle_countries);
        renewButton = itemView.findViewById(R.id.vh_bundle_balance_bg);
        actionButton = itemView.findViewById(R.id.vh_bundle_balance_txt);
        badgeView = itemView.findViewById(R.id.ic_brivaren_top);
        tagView = itemView.findViewById(R.id.ny_icon);
    }
}
