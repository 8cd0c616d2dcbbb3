/*
 * A common base for the rule rows, adding nothing beyond the RecyclerView holder.
 */
package app.documents.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RuleViewHolder extends RecyclerView.ViewHolder {
    public RuleViewHolder(View view) {
        super(view);
    }
}
