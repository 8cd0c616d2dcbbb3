/*
 * Binds each offer to a row that shows its amount as a two-decimal price and forwards row taps
 * through a ClickDispatcher.
 */
package app.dalremex;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.clicks.ClickDispatcher;
import app.core3.ArabicTextUtils;
import money.plans.VelvoVio;
import app.offers.view.ComposeUtils;

import java.util.ArrayList;
import java.util.Locale;

import org.linphone.R;

/**
 * Lists VelvoVio offers with prices in euros. A null list shows zero rows.
 */
public final class ListItemHolder extends RecyclerView.Adapter {

    public ArrayList items;
    public OfferListener listener;

    @Override
    public final int getItemCount() {
        ArrayList arrayList = items;
        return arrayList != null ? arrayList.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        OfferViewHolder offerViewVH = (OfferViewHolder) viewHolder;
        VelvoVio callingCredit = (VelvoVio) items.get(position);
        double doubleValue;
        try {
            // An amount that is not a number shows as 0.00 instead of failing the bind.
            doubleValue = Double.parseDouble(callingCredit.amount);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            doubleValue = 0.0d;
        }
        // A fixed English locale keeps the decimal point a dot. For example, 4.999 becomes "5.00",
        // which parses back to 5.0 before formatPrice.
        String format = String.format(Locale.ENGLISH, "%.2f", Double.valueOf(doubleValue));
        String str = "€" + ArabicTextUtils.formatPrice(Double.parseDouble(format));
        offerViewVH.price.setText(str);
        // A fresh listener is set on every bind, so a recycled row reports its current position
        // along with this adapter and the constant 6.
        offerViewVH.root.setOnClickListener(new ClickDispatcher(this, position, 6));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows come from vh_recharge_3. root and price are looked up once here, so binding only
        // sets the text and the click listener.
        View travelingPackage = ComposeUtils.inflateLayout(parent, R.layout.vh_recharge_3, parent, false);
        OfferViewHolder offerViewVH = new OfferViewHolder(travelingPackage);
        offerViewVH.root = travelingPackage.findViewById(R.id.root);
        offerViewVH.price = (TextView) travelingPackage.findViewById(R.id.price);
        return offerViewVH;
    }
}
