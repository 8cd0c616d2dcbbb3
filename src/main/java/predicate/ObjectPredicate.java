/*
 * A single-method test on any object, usable as a lambda target.
 */
package predicate;

/** A test on any object. */
public interface ObjectPredicate {
    boolean test(Object value);
}
