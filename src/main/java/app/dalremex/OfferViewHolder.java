/*
 * Holds a row's root view and price label; the adapter fills both fields after construction.
 */
package app.dalremex;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class OfferViewHolder extends RecyclerView.ViewHolder {

    public TextView price;
    public View root;

    public OfferViewHolder(View view) {
        super(view);
    }
}
