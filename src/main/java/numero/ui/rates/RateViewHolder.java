package numero.ui.rates;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the name and price views of one rate row.
 */
public final class RateViewHolder extends RecyclerView.ViewHolder {

    /**
     * Both views are set by RateAdapter after construction, not by this constructor.
     */
    public TextView nameView;
    public TextView priceView;

    public RateViewHolder(View itemView) {
        super(itemView);
    }
}
