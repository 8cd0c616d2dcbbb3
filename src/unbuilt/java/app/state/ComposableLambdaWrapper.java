/*
 * Adapts five different calls to one SuspendFunction2: invoke picks a branch by switchId, casts
 * its first argument to o_2, and forwards target, payload and a number built by b_2.G. Cases 0 and
 * 1 pass index directly to the target, while cases 2, 3 and the default fold index into that
 * number instead.
 */
package app.state;

import androidx.compose.foundation.lazy.layout.k0_2;

import content.ItemContentHolder;
import app.dispatch7.AnnotatedText;
import function.SuspendFunction2;
import scope.ScopeHolder;
import app.support2.TextFieldState;

import kotlin.Unit;

import java.util.List;

import util.ComposeMessage;
import app.offers.view.TextBoundaryKt;

public final class ComposableLambdaWrapper implements SuspendFunction2 {

    /**
     * Values 0 to 3 select the matching case in invoke; any other value, negative ones included,
     * runs the default branch.
     */
    public final int switchId;
    public final Object target;
    public final int index;
    public final Object payload;

    @Override
    public final Object invoke(Object obj, Object changedObj) {
        switch (switchId) {
            case 0: {
                // The second argument is only checked: casting it and calling getClass throws if
                // it is null or not an Integer, and its value is never read; the number passed on
                // is b_2.G(1), which does not depend on index.
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) obj;
                ((Integer) changedObj).getClass();
                int changed = androidx.compose.runtime.b_2.G(1);
                ((LazyInitializer) target).initialize(index, payload, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) obj;
                ((Integer) changedObj).getClass();
                int changed = androidx.compose.runtime.b_2.G(1);
                ((ScopeHolder) target).initialize(index, payload, composer, changed);
                return Unit.INSTANCE;
            }
            case 2: {
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) obj;
                ((Integer) changedObj).intValue();
                // Here index is ORed with 1 before the call, so index 4 and index 5 both lead to
                // G(5).
                int changed = androidx.compose.runtime.b_2.G(index | 1);
                ComposeMessage.render((AnnotatedText) target, (List) payload, composer, changed);
                return Unit.INSTANCE;
            }
            case 3: {
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) obj;
                ((Integer) changedObj).getClass();
                int changed = androidx.compose.runtime.b_2.G(index | 1);
                TextBoundaryKt.layoutText((TextFieldState) target, (ItemContentHolder) payload, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) obj;
                ((Integer) changedObj).intValue();
                // Unlike cases 2 and 3, the OR with 1 is applied to G's result rather than its
                // argument, so the lowest bit of the value passed on is always set.
                int changed = androidx.compose.runtime.b_2.G(index) | 1;
                ((ItemContentHolder) target).render(payload, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }

    public ComposableLambdaWrapper(Object target, Object payload, int index, int switchId) {
        this.switchId = switchId;
        this.target = target;
        this.payload = payload;
        this.index = index;
    }

    public ComposableLambdaWrapper(k0_2 provider, int index, Object payload, int flags, int switchId) {
        this.switchId = switchId;
        this.target = provider;
        this.index = index;
        this.payload = payload;
    }
}
