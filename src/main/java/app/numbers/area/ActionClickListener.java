/*
 * Turns a click into one of three actions, picked by the action code given at construction. Target
 * and argument are untyped and cast in each case, so a caller must pair each code with the
 * matching object types, or the click throws ClassCastException. Code 0 passes an area to the
 * grouped adapter's selection listener. Code 8 shares a number as text. Any other code opens the
 * call history of a number.
 */
package app.numbers.area;

import android.content.Intent;
import android.view.View;

import numbers.list.NumberListAdapter;
import numbers.list.NumberViewHolder;

import numero.bean.Area;
import numero.velnovan.call_history.IncomingCallsHistoryActivity;

import org.linphone.R;

public final class ActionClickListener implements View.OnClickListener {
    public final Object argument;
    public final int action;
    public final Object target;

    public ActionClickListener(int action, Object target, Object argument) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                GroupedAreaViewHolder areaViewHolder = (GroupedAreaViewHolder) this.target;
                Area area = (Area) this.argument;
                AreaSelectionListener listener = areaViewHolder.adapter.listener;
                // With no listener registered, an area tap is ignored.
                if (listener != null) {
                    listener.onAreaSelected(area);
                    return;
                }
                return;
            case 8:
                // Shares the number as plain text through the system chooser.
                NumberListAdapter numberAdapter = (NumberListAdapter) this.target;
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // The shared text is the localized lead-in string followed, on a new line, by the
                // argument's string form.
                sendIntent.putExtra(Intent.EXTRA_TEXT, numberAdapter.hostActivity.getString(R.string.my_new_esim) + "\n" + this.argument);
                numberAdapter.hostActivity.startActivity(Intent.createChooser(sendIntent, null));
                return;
            default:
                // Opens the incoming call history of the number.
                NumberViewHolder holder = (NumberViewHolder) this.target;
                // The intent is started from the row's own context, so no activity reference has
                // to be stored in this listener.
                Intent historyIntent = new Intent(holder.itemView.getContext(), IncomingCallsHistoryActivity.class);
                // The argument must be a String, since the cast here fails for any other type; it
                // goes under the "number" extra key.
                historyIntent.putExtra("number", (String) this.argument);
                holder.itemView.getContext().startActivity(historyIntent);
                return;
        }
    }
}
