/*
 * Holds a region card's views; the fields start null and are assigned by
 * RegionsAdapter.onCreateViewHolder right after construction, and binding reads them from there.
 */
package app.regions.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class RegionViewHolder extends RecyclerView.ViewHolder {
    public ImageView bigSaleIcon;
    public CardView cardView;
    public TextView countryCount;
    public TextView countryName;
    public ImageView image;

    public RegionViewHolder(View view) {
        super(view);
    }
}
