/*
 * Looks up the row's views once, at construction, so binding can fill them without searching the
 * layout again. It also keeps a reference to the CountryAdapter that created it.
 */
package app.dalremex;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.linphone.R;

/**
 * One row of the local-plan countries: flag, name, dialling code and a network label; the whole
 * row is the click target.
 */
public final class CountryViewHolder extends RecyclerView.ViewHolder {
    public final CountryAdapter adapter;
    public final View row;
    public final ImageView flagImage;
    public final TextView nameText;
    public final TextView prefixText;
    public final TextView networkLabel;

    public CountryViewHolder(CountryAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // The root view is kept as row because it is the row's click target.
        row = view;
        flagImage = view.findViewById(R.id.circleview);
        nameText = view.findViewById(R.id.name);
        prefixText = view.findViewById(R.id.code);
        networkLabel = view.findViewById(R.id.network_label);
    }
}
