/*
 * Holds one call-history row and its four text views. CallHistoryAdapter.onCreateViewHolder looks
 * these up and assigns them after construction.
 */
package app.callhistory;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class CallHistoryViewHolder extends RecyclerView.ViewHolder {
    public TextView dateTimeView;
    public TextView callerIdView;
    public TextView durationView;
    public TextView costView;

    public CallHistoryViewHolder(View itemView) {
        super(itemView);
    }
}
