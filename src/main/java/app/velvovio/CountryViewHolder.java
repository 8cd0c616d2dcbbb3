/*
 * Holds the flag ImageView of one country cell, which SupportedCountryAdapter assigns after
 * construction.
 */
package app.velvovio;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class CountryViewHolder extends RecyclerView.ViewHolder {
    public ImageView countryFlag;

    public CountryViewHolder(View view) {
        super(view);
    }
}
