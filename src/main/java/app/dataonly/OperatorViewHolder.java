/*
 * Holds one operator row and its name label. OperatorAdapter sets the label after construction.
 */
package app.dataonly;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class OperatorViewHolder extends RecyclerView.ViewHolder {
    public TextView operatorName;

    public OperatorViewHolder(View itemView) {
        super(itemView);
    }
}
