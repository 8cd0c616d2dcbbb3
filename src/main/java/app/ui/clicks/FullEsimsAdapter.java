/*
 * RecyclerView adapter that shows the items list in Android's built-in two-line rows.
 * onCreateViewHolder inflates that layout, Holder looks up its two text views, and
 * onBindViewHolder fills them from the eSIM at that position.
 */
package app.ui.clicks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import numero.api.lormetro.model.MyFullESims;

/**
 * The user's full eSIMs, one row each: the name, then the phone number and the status.
 */
public final class FullEsimsAdapter extends RecyclerView.Adapter<FullEsimsAdapter.Holder> {

    /**
     * Starts empty, and callers replace the whole list. getItemCount reads its size.
     */
    public ArrayList<MyFullESims> items = new ArrayList<>();

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        MyFullESims esim = items.get(position);
        holder.title.setText(esim.name);
        // A phone number 555 with status active shows as "555  active". A null part is left out,
        // and when both are null the line is empty.
        holder.subtitle.setText((esim.phoneNumber == null ? "" : esim.phoneNumber + "  ") + (esim.status == null ? "" : esim.status));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView subtitle;

        public Holder(View view) {
            super(view);
            title = view.findViewById(android.R.id.text1);
            subtitle = view.findViewById(android.R.id.text2);
        }
    }
}
