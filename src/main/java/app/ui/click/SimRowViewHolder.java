/*
 * View holder for a number row: the constructor looks up each child view once by id so binding
 * code can reuse them. Each cast assumes the view type in the layout, and findViewById returns
 * null for an id missing from the inflated layout. SearchItemClickListener's kind 0 takes its
 * Context from arrowView.
 */
package app.ui.click;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.linphone.R;

public final class SimRowViewHolder extends RecyclerView.ViewHolder {
    public final ImageView arrowView;
    public final ImageView hintDialogButton;
    public final ImageView iconView;
    public final TextView numberText;
    public final View separator;
    public final LinearLayout root;

    public SimRowViewHolder(View itemView) {
        super(itemView);
        this.root = (LinearLayout)itemView.findViewById(R.id.root);
        this.numberText = (TextView)itemView.findViewById(R.id.number);
        this.hintDialogButton = (ImageView)itemView.findViewById(R.id.hint_dialog_btn);
        this.iconView = (ImageView)itemView.findViewById(R.id.imageView32);
        this.arrowView = (ImageView)itemView.findViewById(R.id.imageView2);
        this.separator = itemView.findViewById(R.id.seperater);
    }
}
