/*
 * Base for SQL where fragments: subclasses write their text through appendTo, and the values they
 * bind are gathered by addValuesTo.
 */
package app.query;

import java.util.ArrayList;

public abstract class WhereCondition {

    public final boolean hasValue;
    public final Object value;
    public final Object[] values;

    public WhereCondition() {
        hasValue = false;
        value = null;
        values = null;
    }

    public WhereCondition(Object value) {
        this.value = value;
        hasValue = true;
        this.values = null;
    }

    public WhereCondition(Object[] values) {
        this.value = null;
        this.hasValue = false;
        this.values = values;
    }

    public abstract void appendTo(StringBuilder builder);

    /**
     * Adds the single value when one was given, even if it is null, otherwise each array element
     * in order; the no-argument form adds nothing.
     */
    public final void addValuesTo(ArrayList valuesList) {
        if (hasValue) {
            valuesList.add(value);
        } else if (values != null) {
            for (Object val : values) {
                valuesList.add(val);
            }
        }
    }
}
