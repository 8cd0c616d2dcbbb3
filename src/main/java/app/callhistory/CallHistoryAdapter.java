/*
 * Binds AccountInfo rows to call-history cards in a RecyclerView. onCreateViewHolder inflates the
 * row layout and caches its four text views in a CallHistoryViewHolder. onBindViewHolder then
 * fills those views from the row at each position.
 */
package app.callhistory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.AccountInfo;

import java.util.ArrayList;

import org.linphone.R;


public final class CallHistoryAdapter extends RecyclerView.Adapter {
    /**
     * Other code appends pages of AccountInfo rows here, then calls notifyDataSetChanged. While
     * the list is null, the adapter reports zero items and no row is bound.
     */
    public ArrayList items;

    @Override
    public final int getItemCount() {
        ArrayList arrayList = this.items;
        return arrayList != null ? arrayList.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CallHistoryViewHolder viewHolder = (CallHistoryViewHolder) holder;
        AccountInfo accountInfo = (AccountInfo) this.items.get(position);
        viewHolder.callerIdView.setText(accountInfo.code);
        viewHolder.durationView.setText(accountInfo.value);
        // If extra cannot be parsed as a number, the cost stays 0.0 and shows as "€0.0". Parsed
        // values print through Double, so "1.5" shows as "€1.5" and "2" shows as "€2.0".
        double d = 0.0d;
        try {
            d = Double.parseDouble(accountInfo.extra);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        viewHolder.costView.setText("€" + d);
        viewHolder.dateTimeView.setText(accountInfo.label);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_income_call_history, parent, false);
        CallHistoryViewHolder holder = new CallHistoryViewHolder(itemView);
        holder.dateTimeView = (TextView) itemView.findViewById(R.id.date_time_tv);
        holder.callerIdView = (TextView) itemView.findViewById(R.id.caller_id_tv);
        holder.durationView = (TextView) itemView.findViewById(R.id.duration_tv);
        holder.costView = (TextView) itemView.findViewById(R.id.cost_tv);
        return holder;
    }
}
