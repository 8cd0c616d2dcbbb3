/*
 * Holds the five views of one category row, looked up once by CategoriesAdapter.onCreateViewHolder
 * so binding needs no findViewById calls.
 */
package numero.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public ImageView iconView;
    public ImageView offerIconView;
    public LinearLayout rootLayout;
    public TextView nameText;
    public TextView descText;

    public CategoryViewHolder(View view) {
        super(view);
    }
}
