/*
 * Holds three values, all final and set in the constructor; readers cast secondary and primary
 * back according to kind.
 */
package callbacks;

/**
 * Carries the two objects that a confirmation needs until the user answers: the screen that asked
 * (secondary) and the item it asked about (primary), with the kind of question.
 */
public final class TaggedCallback {
    public final Object secondary;
    public final Object primary;
    public final int kind;

    public TaggedCallback(Object secondary, Object primary, int kind) {
        this.secondary = secondary;
        this.primary = primary;
        this.kind = kind;
    }
}
