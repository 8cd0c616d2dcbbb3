/*
 * Shows a list of areas in a RecyclerView and supplies a Filter for it. The constructor copies the
 * given list twice, so originalAreas keeps the full set. getItemCount and onBindViewHolder read
 * only filteredAreas, so the rows shown are whatever filteredAreas holds.
 */
package app.galtenia.dialogs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.ui.click.SearchItemClickListener;
import numero.bean.Area;

import org.linphone.R;

public final class DefaultAdapter extends RecyclerView.Adapter implements Filterable {
    public com.vungle.ads.internal.platform.a_2 listener;
    public final ArrayList originalAreas;
    public ArrayList filteredAreas;

    public DefaultAdapter(ArrayList list) {
        this.originalAreas = new ArrayList(list);
        this.filteredAreas = new ArrayList(list);
    }

    @Override
    public final Filter getFilter() {
        return new com.appodeal.ads.utils.debug.c_2(this, 4);
    }

    @Override
    public final int getItemCount() {
        return this.filteredAreas.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AreaViewHolder areaViewHolder = (AreaViewHolder) viewHolder;
        Area area = (Area) this.filteredAreas.get(position);
        String areaName = area.getAreaName();
        TextView textView = areaViewHolder.areaNameView;
        textView.setText(areaName);
        // A plus sign is added only when a code exists, so "212" shows as "(+212)". With no code
        // the text would be "()", so the view is set to GONE (8) instead of VISIBLE (0).
        String areaCode = (area.code == null || area.code.isEmpty()) ? "" : "+" + area.code;
        String j = "(" + areaCode + ")";
        TextView textView2 = areaViewHolder.areaCodeView;
        textView2.setText(j);
        textView2.setVisibility(areaCode.isEmpty() ? 8 : 0);
        // Each bind sets a new listener carrying this row's area, so a recycled view never keeps a
        // stale area.
        areaViewHolder.itemView.setOnClickListener(new SearchItemClickListener(18, this, area));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View e = LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_usa_area_item, parent, false);
        return new AreaViewHolder(e);
    }
}
