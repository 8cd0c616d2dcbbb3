/*
 * Row holder for CountryListAdapter; its view fields stay null until onCreateViewHolder fills them
 * from the inflated row.
 */
package app.country2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class CountryViewHolder extends RecyclerView.ViewHolder {
    public CardView cardView;
    public ImageView flagView;
    public ImageView requiredDocIcon;
    public View separator;
    public TextView nameText;
    public TextView codeText;

    public CountryViewHolder(View itemView) { super(itemView); }
}
