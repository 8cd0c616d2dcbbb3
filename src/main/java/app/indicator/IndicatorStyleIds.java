/*
 * Abstract holder for a single public static array of nine attribute ids, kept in a fixed order.
 */
package app.indicator;

public abstract class IndicatorStyleIds {
    // Styleable attribute ids of the indicator.
    public static final int[] styleAttrs = {
        2130968900,
        2130968901,
        2130968902,
        2130968903,
        2130968904,
        2130968905,
        2130968906,
        2130968907,
        2130968908
    };
}
