/*
 * Stateless strategy, shared through INSTANCE, that reports itself as immediate and picks from a
 * list the first element failing the predicate.
 */
package app.filter;

import animation.SwitchFunction;

import events.EventConverter;

import java.util.Iterator;
import java.util.List;

import validation.ValidatorHolderV;

public final class ImmediateStrategy implements SortStrategy {
    public static final ImmediateStrategy INSTANCE = new ImmediateStrategy();

    @Override
    public boolean isImmediate() {
        return true;
    }

    /**
     * Example: for [a, b, c] where only a passes, the result wraps b and c is never tested. An
     * empty list, or one where every element passes, gives EMPTY.
     */
    @Override
    public List takeWhile(List data, SwitchFunction predicate) {
        Iterator it = data.iterator();

        while (it.hasNext()) {
            Object item = it.next();

            if (!((Boolean) predicate.invoke(item)).booleanValue()) {
                return EventConverter.singletonList(item);
            }
        }

        return ValidatorHolderV.EMPTY;
    }

    /**
     * Every instance is equal to every other, which matches the constant hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ImmediateStrategy)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return -1080828396;
    }

    @Override
    public String toString() {
        return "Immediate";
    }
}
