package app.filter;

import animation.SwitchFunction;

import java.util.List;

/**
 * Strategy for choosing elements of a list.
 */
public interface SortStrategy {

    boolean isImmediate();

    // Picks elements of the list using the given predicate.
    List takeWhile(List collection, SwitchFunction predicate);
}
