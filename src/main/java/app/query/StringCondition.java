/*
 * A where condition given as literal SQL text, which appendTo writes verbatim; any values passed
 * with it are bound through addValuesTo in the order given.
 */
package app.query;

public final class StringCondition extends WhereCondition {
    public final String condition;

    public StringCondition(String condition) {
        this.condition = condition;
    }

    public StringCondition(String condition, Object... values) {
        super(values);
        this.condition = condition;
    }

    @Override
    public final void appendTo(StringBuilder builder) {
        builder.append(condition);
    }
}
