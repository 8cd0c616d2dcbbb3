/*
 * Binds a list of RechargeItem into rows showing credit, price and an optional offer, and reports
 * taps through ActionClickedListener. The list is held by reference, not copied, and the listener
 * may be set at any time before a tap.
 */
package numero.velnovan.recharge;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import numero.coins.options.ActionClickedListener;

import org.linphone.R;

/**
 * The top-up packs: the credit each gives, its price and its offer; a tap reports the pack's position.
 */
public class RechargeAdapter extends RecyclerView.Adapter<RechargeAdapter.MyHolder> {
    private final ArrayList<RechargeItem> rechargeItems;
    private ActionClickedListener actionClickedListener;

    public RechargeAdapter(ArrayList<RechargeItem> rechargeItems) {
        this.rechargeItems = rechargeItems;
    }

    public void setActionClickedListener(ActionClickedListener actionClickedListener) {
        this.actionClickedListener = actionClickedListener;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_recharge_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        RechargeItem item = rechargeItems.get(position);
        // Credit and price are formatted through string resources, so the layout of the text,
        // currency or units, lives in those resources rather than here.
        holder.credit.setText(holder.credit.getContext().getString(R.string.recharge_credit_value, item.getNumeroCreditValue()));
        holder.price.setText(holder.price.getContext().getString(R.string.recharge_price_value, item.getPrice()));
        // Only a null offer hides the view; an empty string leaves it visible but blank.
        holder.offer.setVisibility(item.getTxtOfferValue() == null ? View.GONE : View.VISIBLE);
        holder.offer.setText(item.getTxtOfferValue());
        // The listener field is read when the row is tapped, so one set after binding still
        // receives taps.
        holder.itemView.setOnClickListener(v -> {
            if (actionClickedListener != null) {
                // The position is taken at tap time, so it stays correct after inserts or moves;
                // it is NO_POSITION (-1) if the item has been removed by then.
                actionClickedListener.onActionClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter shows no rows instead of failing.
        return rechargeItems == null ? 0 : rechargeItems.size();
    }

    public static class MyHolder extends RecyclerView.ViewHolder {
        final TextView credit;
        final TextView price;
        final TextView offer;

        MyHolder(View view) {
            super(view);
            credit = view.findViewById(R.id.tv_credit);
            price = view.findViewById(R.id.tv_price);
            offer = view.findViewById(R.id.tv_offer);
        }
    }
}
