/*
 * Declares a single no-argument apply action for implementers to perform.
 */
package app.constraint;

public interface Applicable {

    void apply();
}
