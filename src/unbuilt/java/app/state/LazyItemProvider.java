/*
 * Answers scroll-related queries from a CallManager: two weighted item estimates, the viewport's
 * main-axis size, the content padding, and a scroll request that runs a ScrollToItemBlock through
 * the state.
 */
package app.state;

import androidx.compose.foundation.lazy.layout.h1_2;
import androidx.compose.foundation.lazy.layout.k1_2;

import app.core4.ValueHolder;
import geometry.IntSize;
import layout.Orientation;
import start.CoroutineStart;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class LazyItemProvider implements h1_2 {

    public final CallManager state;

    @Override
    public final float a() {
        CallManager state = this.state;
        // Example: 3 items per line and 2 visible items give 3 * 500 + 2 = 1502.
        return state.counter.getItemsPerLine() * 500
                + state.counter.getVisibleItemsPerLine();
    }

    @Override
    public final float b() {
        CallManager state = this.state;
        // Same as a() plus 100 when the state is reversed, so 1502 becomes 1602.
        return state.counter.getItemsPerLine() * 500
                + state.counter.getVisibleItemsPerLine()
                + (float) (state.isReversed() ? 100 : 0);
    }

    @Override
    public final IntSize c() {
        return new IntSize(-1, -1);
    }

    @Override
    public final int d() {
        CallManager state = this.state;

        // Uses the same packed-size halves as elsewhere: the low 32 bits when vertical, the high
        // 32 bits otherwise.
        return (int) (state.getLayoutState().orientation == Orientation.Vertical
                ? state.getLayoutState().getPackedSize() & 0xffffffffL
                : state.getLayoutState().getPackedSize() >> 32);
    }

    @Override
    public final Object e(int index, k1_2 scope) {
        ValueHolder saver = CallManager.SAVER;

        CallManager state = this.state;
        state.getClass();
        ScrollToItemBlock block = new ScrollToItemBlock(state, index, null);

        Object result = state.runWith(CoroutineStart.Default, block, scope);

        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Unit unit = Unit.INSTANCE;

        // Any result other than COROUTINE_SUSPENDED is replaced by Unit, so callers see only the
        // suspension marker or Unit.
        if (result != suspended) {
            result = unit;
        }
        if (result == suspended) {
            return result;
        }
        return unit;
    }

    @Override
    public final int getContentPadding() {
        CallManager state = this.state;
        // Computed as after padding minus before padding; 10 before and 30 after give 20.
        return -state.getLayoutState().beforeContentPadding
                + state.getLayoutState().afterContentPadding;
    }

    public LazyItemProvider(CallManager state) {
        this.state = state;
    }
}
