/*
 * A row with no bound data, used for the loading layout in both area adapters.
 */
package app.numbers.area;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class LoadingViewHolder extends RecyclerView.ViewHolder {

    public LoadingViewHolder(View view) {
        super(view);
    }
}
