/*
 * Answers layout queries from the CallManager's current LazyListState. a() estimates how many
 * lines fit in the viewport by averaging the largest size within each run of measurements that
 * share a line id; the other methods each read a single value from the state or its counter.
 */
package app.state;

import androidx.compose.foundation.lazy.layout.p_2;

import layout.Orientation;
import app.util6.ListSorter;

import java.util.Collection;
import java.util.List;

public final class LazyItemCounter implements p_2 {

    public final CallManager state;

    @Override
    public final int a() {
        CallManager state = this.state;

        // With no measurements there is nothing to average, so the estimate is 0 here, although
        // every other path below returns at least 1.
        if (((List) state.getLayoutState().measurements).isEmpty()) {
            return 0;
        }

        LazyListState sizeState = state.getLayoutState();
        // The packed size holds two 32-bit halves: the low half is used when the orientation is
        // vertical and the high half otherwise.
        int totalSize = (int) (sizeState.orientation == Orientation.Vertical
                ? sizeState.getPackedSize() & 0xffffffffL
                : sizeState.getPackedSize() >> 32);

        // estimate how many lines fit into the viewport from the average size of the measured lines
        LazyListState layoutState = state.getLayoutState();
        boolean vertical = layoutState.orientation == Orientation.Vertical;

        int averageLineMainAxisSize = 0;
        int lineMainAxisSize = 0;
        int lineInfoCount = 0;
        // Only consecutive measurements with the same value from e_2.B form one line, so a line id
        // that reappears after a different one is counted as a new line.
        for (int index = 0; index < ((List) layoutState.measurements).size(); ) {
            int line = com.bumptech.glide.e_2.B(vertical, layoutState, index);

            if (line == -1) { // ignoring items with unspecified line
                ++index;
            } else {
                // the line has changed, so reset the line size
                lineMainAxisSize = 0;

                // the line is as large as its largest item
                while (
                        index < ((List) layoutState.measurements).size()
                                && com.bumptech.glide.e_2.B(vertical, layoutState, index) == line
                ) {
                    long packedSize = vertical
                            ? (((DisplayMeasurement) (((List) layoutState.measurements).get(index)))).crossAxisSize & 0xffffffffL
                            : (((DisplayMeasurement) (((List) layoutState.measurements).get(index)))).crossAxisSize >> 32;
                    lineMainAxisSize = Math.max(lineMainAxisSize, (int) packedSize);
                    ++index;
                }

                // we add this line size to the total
                averageLineMainAxisSize += lineMainAxisSize;
                ++lineInfoCount;
            }
        }

        // Example: lines of 100 and 60 sum to 160 over 2 lines, an average of 80, plus spacing 20
        // gives 100; a viewport of 450 then yields 450 / 100 = 4.
        int mainAxisAverageSize = averageLineMainAxisSize / lineInfoCount + layoutState.spacing;
        if (mainAxisAverageSize == 0) {
            return 1;
        } else {
            int itemsPerLine = totalSize / mainAxisAverageSize;
            // Integer division gives 0 when the average line is larger than the viewport, and the
            // result is raised to 1 in that case.
            return itemsPerLine >= 1 ? itemsPerLine : 1;
        }
    }

    @Override
    public final int b() {
        CallManager state = this.state;
        return state.counter.getItemsPerLine();
    }

    @Override
    public final boolean c() {
        CallManager state = this.state;
        return !((Collection) state.getLayoutState().measurements).isEmpty();
    }

    @Override
    public final int d() {
        CallManager state = this.state;
        // Returns the index field of the last measurement in list order, not the list size minus
        // one.
        return ((DisplayMeasurement) ListSorter.last((List) state.getLayoutState().measurements)).index;
    }

    @Override
    public final int getItemCount() {
        CallManager state = this.state;
        return state.getLayoutState().itemCount;
    }

    public LazyItemCounter(CallManager state) {
        this.state = state;
    }
}
