/*
 * Row holder for the full country layout; its four view fields stay null until
 * SupportedCountryAdapter.onCreateViewHolder looks them up and assigns them.
 */
package app.bundle.countries;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class FullCountryHolder extends RecyclerView.ViewHolder {
    public TextView freeCredit;
    public ImageView flag;
    public TextView name;
    public TextView mobileMinutes;

    public FullCountryHolder(View v) {
        super(v);
    }
}
