/*
 * Builds a table from each Handle constant's ordinal to a switch case number: Cursor is 1,
 * SelectionStart is 2 and SelectionEnd is 3.
 */
package app.support2;

import androidx.compose.foundation.text.Handle;

public abstract class SelectionModeMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[Handle.values().length];
        // Each store sits in its own try block, so a constant missing at run time leaves its slot
        // at 0 instead of failing class setup.
        try {
            mapping[Handle.Cursor.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Handle.SelectionStart.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Handle.SelectionEnd.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
