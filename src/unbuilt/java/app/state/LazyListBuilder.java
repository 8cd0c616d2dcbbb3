/*
 * Builds a LazyListScope by running the given block on itself; the block runs last in the
 * constructor, so listState and scopeItems, which n() returns, are already set when it calls back.
 */
package app.state;

import androidx.compose.foundation.lazy.layout.k_2;
import androidx.compose.foundation.lazy.layout.p1_2;

import kotlin.jvm.functions.Function1;

public final class LazyListBuilder extends k_2 implements LazyListScope {

    public static final SaverFunction COMPANION_DEFAULT = new SaverFunction(0);

    public final p1_2 scopeItems;
    public final LazyListStateImpl listState;

    @Override
    public final p1_2 n() {
        return scopeItems;
    }

    public LazyListBuilder(Function1 block) {
        this.listState = new LazyListStateImpl(this);
        this.scopeItems = new p1_2();
        block.invoke(this);
    }
}
