/*
 * Holds the root, title and icon views of one category row; CategoryAdapter fills these fields
 * right after construction.
 */
package gf0;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public LinearLayout rootView;
    public ImageView iconView;

    public CategoryViewHolder(View view) {
        super(view);
    }
}
