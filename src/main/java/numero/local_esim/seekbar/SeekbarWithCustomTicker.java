/*
 * Overrides only the tick label of SeekbarSimpleTicker, for LocalCallingPlan items; the range and
 * the listener work as in the parent.
 */
package numero.local_esim.seekbar;

import android.content.Context;
import android.util.AttributeSet;

import numero.bean.local_esim.LocalCallingPlan;

/**
 * The ticker seek bar for calling plans: each tick shows the plan's price in euros.
 */
public class SeekbarWithCustomTicker extends SeekbarSimpleTicker {

    public SeekbarWithCustomTicker(Context context) {
        super(context);
    }

    public SeekbarWithCustomTicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getTickerLabel(Object item) {
        if (item instanceof LocalCallingPlan) {
            return "€" + ((LocalCallingPlan) item).price;
        }
        // Items of any other type keep the parent's String.valueOf label.
        return super.getTickerLabel(item);
    }
}
