/*
 * Row holder for the default minutes row; SupportedCountryAdapter assigns flag, name and minutes
 * after construction and fills them in onBindViewHolder.
 */
package app.bundle.countries;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class MinutesCountryHolder extends RecyclerView.ViewHolder {
    public TextView minutes;
    public ImageView flag;
    public TextView name;

    public MinutesCountryHolder(View v) {
        super(v);
    }
}
