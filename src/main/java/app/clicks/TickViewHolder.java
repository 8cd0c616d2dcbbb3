/*
 * Holds one tick row. tickText stays null until TickAdapter assigns it right after creating the
 * holder.
 */
package app.clicks;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class TickViewHolder extends RecyclerView.ViewHolder {
    public TextView tickText;

    public TickViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
