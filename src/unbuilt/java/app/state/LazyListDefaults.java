/*
 * Remembers a CallManager through rememberSaveableWithSaver with CallManager.SAVER, and builds one
 * default LazyListState, vertical and on a Default-dispatcher scope, when the class is
 * initialized.
 */
package app.state;

import app.continuation.Builders;
import app.core4.ValueHolder;
import dispatch.CoroutineDispatchers;
import function.Action0;
import app.holder.ComposeValueMapper;
import lambda.IndexLambda;
import layout.Orientation;
import app.render.CodecUtils;
import collections.Arrangement;
import ui.support2.SaveableUtilsKt;

public abstract class LazyListDefaults {

    public static final LazyListState DEFAULT_LAZY_LIST_STATE;

    public static final CallManager rememberLazyListState(int initialFirstVisibleItemIndex, androidx.compose.runtime.o_2 composer, int index) {
        // Bit 0 of index replaces the passed initial index with 0: index 1 with an initial index
        // of 7 starts at 0, while index 0 keeps 7.
        if ((index & 1) != 0) {
            initialFirstVisibleItemIndex = 0;
        }

        ValueHolder saver = CallManager.SAVER;

        boolean changed = ((androidx.compose.runtime.v_2) composer).d(initialFirstVisibleItemIndex);
        changed |= ((androidx.compose.runtime.v_2) composer).d(0);

        Object value = ((androidx.compose.runtime.v_2) composer).O();
        // A new IndexLambda is built and stored with l0 when d reported a change for either value
        // or O returned n.a; otherwise the stored value is reused as the initializer.
        if (changed || value == androidx.compose.runtime.n.a) {

            Object initializer = new IndexLambda(initialFirstVisibleItemIndex, 1);
            ((androidx.compose.runtime.v_2) composer).l0(initializer);
            value = initializer;
        }
        return (CallManager) SaveableUtilsKt.rememberSaveableWithSaver(
                new Object[0], saver,
                (Action0) value, (androidx.compose.runtime.v_2) composer,
                0
        );
    }

    static {
        LazyListState defaultState = new LazyListState(null, 0, false, 0.0F, new DefaultFlingBehavior(), 0.0F,
                false, Builders.scopeOf(CoroutineDispatchers.Default),
                CodecUtils.floatSpec(1.0F), 0, new ComposeValueMapper(8), new ComposeValueMapper(9), Arrangement.DEFAULT, 0, 0, 0,
                Orientation.Vertical, 0, 0);

        DEFAULT_LAZY_LIST_STATE = defaultState;
    }
}
