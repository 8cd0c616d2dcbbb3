/*
 * Holds the views of one country row, looked up by id once when the row is inflated, so binding
 * never searches the view tree again. It also keeps the owning adapter so binding can reach the
 * adapter's activity resources.
 */
package gf0;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.linphone.R;

public final class CountryViewHolder2 extends RecyclerView.ViewHolder {
    public final CountryAdapter2 adapter;
    public final LinearLayout rootLayout;
    public final TextView nameText;
    public final TextView codeText;
    public final TextView localButton;
    public final TextView requiredBadge;
    public final ImageView flagView;

    public CountryViewHolder2(CountryAdapter2 adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.rootLayout = view.findViewById(R.id.root);
        this.localButton = view.findViewById(R.id.local_btn);
        this.requiredBadge = view.findViewById(R.id.bnRequiredID);
        this.nameText = view.findViewById(R.id.name);
        this.codeText = view.findViewById(R.id.code);
        this.flagView = view.findViewById(R.id.circleview);
    }
}
