/*
 * Stacks a SeekBar above a row of equal-width text labels, one per list item, and maps the bar's
 * progress directly to the item index. setTickerList rebuilds the labels through getTickerLabel
 * and sets the bar's range. onProgressChanged forwards only the user's moves to the listener.
 */
package numero.local_esim.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A seek bar that snaps to the items of a list, with each item's label shown as a tick under it.
 * The listener receives the index of the item the user moves to.
 */
public class SeekbarSimpleTicker extends LinearLayout implements SeekBar.OnSeekBarChangeListener {

    public interface OnItemPositionSelectListener {
        void onItemPositionSelect(int position);
    }

    public final SeekBar seekBar;
    public final LinearLayout tickerRow;
    /**
     * Never null after setTickerList, which replaces a null argument with an empty list.
     */
    public List tickerList = new ArrayList();
    public OnItemPositionSelectListener listener;

    public SeekbarSimpleTicker(Context context) {
        this(context, null);
    }

    public SeekbarSimpleTicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(this);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tickerRow = new LinearLayout(context);
        tickerRow.setOrientation(HORIZONTAL);
        addView(tickerRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The label of one tick; subclasses show their items in their own way.
     */
    public String getTickerLabel(Object item) {
        return String.valueOf(item);
    }

    public void setTickerList(List list) {
        tickerList = list == null ? new ArrayList() : list;
        tickerRow.removeAllViews();
        // getTickerLabel is called here, after construction, so a subclass override sees its own
        // fields already initialised.
        for (Object item : tickerList) {
            TextView tick = new TextView(getContext());
            tick.setGravity(Gravity.CENTER);
            tick.setText(getTickerLabel(item));
            // A width of 0 with weight 1 gives every label the same share of the row.
            tickerRow.addView(tick, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        // Progress runs from 0 to the size minus 1; for example, four items give 0 to 3, and an
        // empty or one-item list gives a range of just 0.
        seekBar.setMax(Math.max(tickerList.size() - 1, 0));
    }

    public void setProgress(int position) {
        // SeekBar keeps the value within 0 and the current max, so a position beyond the last item
        // is clamped to it.
        seekBar.setProgress(position);
    }

    public int getProgress() {
        return seekBar.getProgress();
    }

    public void setOnItemPositionSelectListener(OnItemPositionSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // Only the user's moves are reported; setProgress from code is not.
        if (fromUser && listener != null) {
            listener.onItemPositionSelect(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
    }
}
