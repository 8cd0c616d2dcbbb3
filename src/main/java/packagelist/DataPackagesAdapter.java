/*
 * RecyclerView adapter that binds each package of a raw list into a vh_data_package card and shows
 * each item's selected flag as the mark. A tap rewrites the flags of the whole list, rebinds every
 * card, then hands the tapped item to the listener. The list passed in is kept as it is, so the
 * caller sees the same flags.
 */
package packagelist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import numero.bean.data_packages.CalveTroItem;

import org.linphone.R;

/**
 * The data packages of the data-only screen, one card each with its data, validity and price; the
 * chosen one is marked. A tap marks the package tapped and hands it to the listener.
 */
public final class DataPackagesAdapter extends RecyclerView.Adapter<DataPackagesAdapter.PackageHolder> {
    public interface ItemListener {
        void onItemSelected(CalveTroItem item);
    }

    /**
     * Raw list; every element must be a CalveTroItem, as binding and tapping cast to it.
     */
    public final ArrayList items;
    /** Bundles show their destination instead of the validity. */
    public final boolean isBundle;
    public final ItemListener listener;

    public DataPackagesAdapter(ArrayList items, boolean isBundle, ItemListener listener) {
        // A null list becomes empty, so getItemCount gives 0 instead of throwing.
        this.items = items == null ? new ArrayList() : items;
        this.isBundle = isBundle;
        this.listener = listener;
    }

    public static final class PackageHolder extends RecyclerView.ViewHolder {
        public final TextView amount, validity, price;

        public PackageHolder(View view) {
            super(view);
            amount = view.findViewById(R.id.pkg_amount);
            validity = view.findViewById(R.id.pkg_validity);
            price = view.findViewById(R.id.pkg_price);
        }
    }

    @Override
    public PackageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PackageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_data_package, parent, false));
    }

    @Override
    public void onBindViewHolder(PackageHolder holder, int position) {
        CalveTroItem item = (CalveTroItem) items.get(position);
        // Amount and unit joined by a space: 5 and GB give "5 GB".
        holder.amount.setText(item.dataAmount + " " + item.dataUnit);
        holder.validity.setText(isBundle ? item.destination
                : holder.validity.getContext().getString(R.string.s_days_validity, item.validity)); // the validity is a count of days
        // No space between symbol and price: $ and 10 give "$10".
        holder.price.setText(item.currency.symbol + item.price);
        // The card's selected state is how the mark shows.
        holder.itemView.setSelected(item.selected);
        holder.itemView.setOnClickListener(v -> {
            // The identity comparison clears every other flag, so after a tap only the tapped item
            // is selected.
            for (Object other : items) {
                ((CalveTroItem) other).selected = other == item;
            }
            // A full rebind is needed because the card marked before also changes.
            notifyDataSetChanged();
            if (listener != null) {
                listener.onItemSelected(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
