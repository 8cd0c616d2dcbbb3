/*
 * Row holder for the rate layout, which is the full row plus mobile and landline rate views;
 * SupportedCountryAdapter assigns every field after construction and hides either rate view when
 * its string is empty.
 */
package app.bundle.countries;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class RateCountryHolder extends RecyclerView.ViewHolder {
    public TextView freeCredit;
    public ImageView flag;
    public TextView name;
    public TextView mobileMinutes;
    public TextView mobileRate;
    public TextView landlineRate;

    public RateCountryHolder(View v) {
        super(v);
    }
}
