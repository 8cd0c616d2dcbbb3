/*
 * Three constants, Hide_Number, Real_Number and eSIM_Number.
 */
package numbertypes;

/** The kind of a number in the user's list, as MyNumber labels it. */
public enum NumberType {
    Hide_Number, Real_Number, eSIM_Number
}
