/*
 * Holds the views of one area row for a RecyclerView, looking up the area name and area code text
 * views once so that each bind can reuse them.
 */
package app.galtenia.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.linphone.R;

public final class AreaViewHolder extends RecyclerView.ViewHolder {
    public final TextView areaCodeView;
    public final TextView areaNameView;

    public AreaViewHolder(View view) {
        super(view);
        this.areaNameView = (TextView) view.findViewById(R.id.area_name);
        this.areaCodeView = (TextView) view.findViewById(R.id.area_code);
    }
}
