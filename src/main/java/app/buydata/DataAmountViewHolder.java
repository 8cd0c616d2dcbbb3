/*
 * Holds the chip's label view, which DataAmountAdapter assigns right after construction, so it
 * starts out null.
 */
package app.buydata;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class DataAmountViewHolder extends RecyclerView.ViewHolder {

    public TextView label;

    public DataAmountViewHolder(View v) {
        super(v);
    }
}
