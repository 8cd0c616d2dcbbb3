/*
 * Holds the header views of one area group for GroupedAreaAdapter: the tappable title bar, the
 * expand arrow, and the documents-required box, which is shown only for groups that need
 * documents. It keeps a reference to the adapter that created it, and the adapter attaches the
 * click handlers during binding.
 */
package app.numbers.area;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.linphone.R;

public final class GroupHeaderViewHolder extends RecyclerView.ViewHolder {

    public final LinearLayout tabButton;
    public final LinearLayout docRequiredContainer;
    public final ImageView openIcon;
    public final TextView title;
    public final GroupedAreaAdapter adapter;

    public GroupHeaderViewHolder(GroupedAreaAdapter areaAdapter, View view) {
        super(view);
        this.adapter = areaAdapter;
        this.tabButton = (LinearLayout) view.findViewById(R.id.tab_btn);
        this.title = (TextView) view.findViewById(R.id.title);
        this.docRequiredContainer =(LinearLayout) view.findViewById(R.id.doc_required_container);
        TextView addressType =(TextView) view.findViewById(R.id.doc_address_type);
        this.openIcon =  (ImageView) view.findViewById(R.id.open_ic);
    }

}
