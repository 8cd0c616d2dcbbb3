/*
 * Holds the title view of a section-header row. SearchResultsAdapter sets headerText right after
 * creating it.
 */
package search.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {

    public TextView headerText;

    public HeaderViewHolder( View itemView ) {
        super( itemView );
    }
}
