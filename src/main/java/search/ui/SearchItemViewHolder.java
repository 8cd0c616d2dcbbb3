/*
 * Holds the icon, name and custom-offer views of one search-result row. SearchResultsAdapter
 * assigns them right after construction.
 */
package search.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SearchItemViewHolder extends RecyclerView.ViewHolder {

    public SearchItemViewHolder( View v ) {
        super( v );
    }

    public ImageView iconImage, customOfferImage;
    public TextView nameText;


}
