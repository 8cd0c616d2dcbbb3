/*
 * Holds the views of one offer row, looked up once in OffersAdapter.onCreateViewHolder and
 * refilled on each bind.
 */
package app.offers;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import countdown.CallTimer;

public final class OfferViewHolder extends RecyclerView.ViewHolder {
    public TextView days, hours, minutes;
    /**
     * Owned by OffersAdapter: replaced with a new countdown on each bind, and cancelled on recycle
     * or when countdowns are disabled.
     */
    public CallTimer countdownTimer;
    public Button claimButton;
    public TextView offerName, offerMessage, storeHint, offerEndDate;
    public TextView newPrice, oldPrice, newPriceHint;
    public FrameLayout oldPriceSeparator;
    public ImageView offerHintIcon;
    public LinearLayout countriesLayout;
    public TextView offerMinutesLabel, supportedCountriesTitle;
    public RecyclerView countriesList;

    public OfferViewHolder(View itemView) {
        super(itemView);
    }
}
