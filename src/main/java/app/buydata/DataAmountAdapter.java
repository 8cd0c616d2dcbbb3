/*
 * Shows data-amount options as selectable chips. selectedIndex marks the highlighted chip.
 * BuyDataCallbacks and BuyDataClickListener change it from outside and then call notifyItemChanged
 * themselves.
 */
package app.buydata;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.click.SearchItemClickListener;

import java.util.List;

import org.linphone.R;

import app.offers.view.ComposeUtils;

public final class DataAmountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List items;
    public final BuyDataCallbacks listener;
    /**
     * -1 means no chip is selected; any other value is a position in items.
     */
    public int selectedIndex = -1;

    public DataAmountAdapter(List items, BuyDataCallbacks listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = ComposeUtils.inflateLayout(parent, R.layout.item_data_amount_chip, parent, false);
        DataAmountViewHolder holder = new DataAmountViewHolder(v);
        holder.label = (TextView) v.findViewById(R.id.tv_chip_label);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DataAmountViewHolder holder = (DataAmountViewHolder) viewHolder;
        // Items must be strings; a non-string entry fails this cast.
        String amount = (String) items.get(position);
        // "Unlimited" in any letter case is shown as is, while other amounts get a unit, so "5"
        // becomes "5 GB".
        String label = amount.equalsIgnoreCase("Unlimited") ? amount : amount.concat(" GB");
        holder.label.setText(label);
        boolean selected = position == selectedIndex;
        holder.label.setSelected(selected);
        // A new listener is attached on every bind and replaces the one from the holder's previous
        // position.
        holder.itemView.setOnClickListener(new SearchItemClickListener(6, this, holder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
