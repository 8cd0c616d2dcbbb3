/*
 * Holds the views of one platform row; the adapter's create step assigns these fields after
 * construction, and its bind step reads them.
 */
package app.platforms;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder for a platform item.
 */
public final class PlatformViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout container;
    public ImageView circleImage;
    public TextView nameText;
    public ImageView arrowImage;

    /**
     * Sets none of the view fields, so each stays null until the adapter assigns it.
     */
    public PlatformViewHolder(View itemView) {
        super(itemView);
    }
}
