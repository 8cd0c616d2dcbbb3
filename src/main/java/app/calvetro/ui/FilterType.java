/*
 * List filter choices; FilterDialog reads the current choice back by ordinal, so declaration order
 * matters.
 */
package app.calvetro.ui;

public enum FilterType {
    All,
    Data_only,
    Data_number_calls
}
