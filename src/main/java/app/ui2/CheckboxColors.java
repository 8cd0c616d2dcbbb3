/*
 * Holds the three packed colors a checkbox uses, one per state. It gives them value equality and a
 * matching hash, so two instances with the same colors compare equal.
 */
package app.ui2;

/**
 * SelectableCheckbox takes a PlaceholderMarker and casts it to this class, so any colors object
 * passed there must be a CheckboxColors.
 */
public final class CheckboxColors implements PlaceholderMarker {
    /**
     * SelectableCheckbox uses this color only when the box is both enabled and checked.
     */
    public final long checkedColor;
    public final long uncheckedColor;
    /**
     * SelectableCheckbox uses this color whenever enabled is false, whether or not the box is
     * checked.
     */
    public final long disabledColor;

    public CheckboxColors(long checkedColor, long uncheckedColor, long disabledColor) {
        this.checkedColor = checkedColor;
        this.uncheckedColor = uncheckedColor;
        this.disabledColor = disabledColor;
    }

    @Override
    public final boolean equals(Object obj) {
        // Only an exact CheckboxColors can be equal. All three colors are compared as
        // packed values.
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            Class type = obj.getClass();
            if (CheckboxColors.class == type) {
                CheckboxColors checkboxColors = (CheckboxColors) obj;
                if (this.checkedColor != checkboxColors.checkedColor) {
                    return false;
                }
                if (this.uncheckedColor != checkboxColors.uncheckedColor) {
                    return false;
                }
                if (this.disabledColor != checkboxColors.disabledColor) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Gives ((h(checked) * 31 + h(unchecked)) * 31) + h(disabled), where Long.hashCode folds
        // the high and low 32 bits together. Equal objects therefore get equal hashes.
        int result = (Long.hashCode(this.checkedColor) * 31 + Long.hashCode(this.uncheckedColor)) * 31;
        return Long.hashCode(this.disabledColor) + result;
    }
}
