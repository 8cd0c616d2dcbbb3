/*
 * Holds one shared spacing constant, the float 4, for layout code.
 */
package app.ui2;

public abstract class Spacing {
    public static final float smallSpacing = 4;
}
