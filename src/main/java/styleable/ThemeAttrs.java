/*
 * Holds one shared array of integer identifiers. Code that reads entries by index depends on this
 * order, and any caller can write to the array.
 */
package styleable;

public abstract class ThemeAttrs {
    public static final int[] styleIds = {
            16842801,
            16842806,
            16843692,
            2130968949,
            2130968956,
            2130968981,
            2130968983,
            2130969334,
            2130969448,
            2130970344,
    };
}
