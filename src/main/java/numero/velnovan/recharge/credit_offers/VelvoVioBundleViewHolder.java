/*
 * Holds one bundle card: it looks up each view of the card once in the constructor and exposes
 * them as public fields, which VelvoVioOffersAdapter fills in on each bind.
 */
package numero.velnovan.recharge.credit_offers;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import org.linphone.R;

public class VelvoVioBundleViewHolder extends RecyclerView.ViewHolder {
    public CardView root ;
    public TextView title;
    public TextView price;
    public RecyclerView countries ;
    public TextView offerMinits ;
    public LinearLayout bundleBg ;
    public TextView endDate ;
    public TextView balanceTxt ;
    public LinearLayout balanceBg ;

    public TextView  description ;
    /**
     * The IDs must match the card layout that the adapter inflates; an ID not found leaves its
     * field null, and the adapter's setText calls on it would then throw.
     */
    private void initView(View itemView) {
        root = (CardView)itemView.findViewById(R.id.root);
        title = (TextView)itemView.findViewById(R.id.vh_bundle_title);
        price = (TextView)itemView.findViewById(R.id.vh_bundle_price);
        // countries is a nested RecyclerView; the adapter gives it a new horizontal layout manager
        // and flag adapter on each bind.
        countries = itemView.findViewById(R.id.vh_bundle_countries);
        offerMinits = (TextView)itemView.findViewById(R.id.vh_offer_minits);
        bundleBg = (LinearLayout) itemView.findViewById(R.id.available_bundle_bg);
        endDate = (TextView) itemView.findViewById(R.id.vh_bundle_end_date);
        balanceTxt  = (TextView) itemView.findViewById(R.id.vh_bundle_balance_txt);
        balanceBg = (LinearLayout) itemView.findViewById(R.id.vh_bundle_balance_bg);
        description = (TextView) itemView.findViewById(R.id.vh_bundle_description);
    }

    public VelvoVioBundleViewHolder(@NonNull View itemView) {
        super(itemView);
        initView(itemView);

    }
}
