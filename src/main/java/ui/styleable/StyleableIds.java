/*
 * Holds 27 public int arrays, ATTRS_0 to ATTRS_26, which the static block below fills once when
 * the class is first initialized; the class is abstract and declares nothing else, so it only
 * carries these constants.
 */
package ui.styleable;

public abstract class StyleableIds {
    /**
     * Each field is final and has no initializer here, so the static block must assign every one
     * of them exactly once, and the compiler rejects the class if any is left out.
     */
    public static final int[] ATTRS_0;
    public static final int[] ATTRS_1;
    public static final int[] ATTRS_2;
    public static final int[] ATTRS_3;
    public static final int[] ATTRS_4;
    public static final int[] ATTRS_5;
    public static final int[] ATTRS_6;
    public static final int[] ATTRS_7;
    public static final int[] ATTRS_8;
    public static final int[] ATTRS_9;
    public static final int[] ATTRS_10;
    public static final int[] ATTRS_11;
    public static final int[] ATTRS_12;
    public static final int[] ATTRS_13;
    public static final int[] ATTRS_14;
    public static final int[] ATTRS_15;
    public static final int[] ATTRS_16;
    public static final int[] ATTRS_17;
    public static final int[] ATTRS_18;
    public static final int[] ATTRS_19;
    public static final int[] ATTRS_20;
    public static final int[] ATTRS_21;
    public static final int[] ATTRS_22;
    public static final int[] ATTRS_23;
    public static final int[] ATTRS_24;
    public static final int[] ATTRS_25;
    public static final int[] ATTRS_26;

    static {
        // Ten of the arrays (indices 0, 4, 8, 9, 13, 16, 17, 21, 22 and 23) are zero-length rather
        // than null, so a loop over them runs no iterations.
        ATTRS_0 = new int[0];
        ATTRS_1 = new int[]{16842931};
        ATTRS_2 = new int[]{16843071};
        // Within every non-empty array the values are in ascending order, and some values appear
        // in more than one array, for example 16843126 in both ATTRS_18 and ATTRS_20.
        ATTRS_3 = new int[]{2130968720, 2130968728, 2130968935, 2130969391, 2130970088, 2130970260};
        ATTRS_4 = new int[0];
        ATTRS_5 = new int[]{16843033, 2130970040, 2130970243, 2130970244};
        ATTRS_6 = new int[]{16843074, 2130970236, 2130970237, 2130970238};
        ATTRS_7 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        ATTRS_8 = new int[0];
        ATTRS_9 = new int[0];
        ATTRS_10 = new int[]{2130968678};
        ATTRS_11 = new int[]{16843016, 2130968865, 2130968866, 2130968867};
        ATTRS_12 = new int[]{16843015, 2130968813, 2130968824, 2130968825};
        ATTRS_13 = new int[0];
        ATTRS_14 = new int[]{16843436, 16843437};
        ATTRS_15 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        ATTRS_16 = new int[0];
        ATTRS_17 = new int[0];
        ATTRS_18 = new int[]{16843126, 16843465, 2130969835};
        ATTRS_19 = new int[]{2130969837, 2130969844};
        ATTRS_20 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969884};
        ATTRS_21 = new int[0];
        ATTRS_22 = new int[0];
        ATTRS_23 = new int[0];
        ATTRS_24 = new int[]{16842752, 16842970, 2130969839, 2130969842, 2130970216};
        ATTRS_25 = new int[]{16842964, 2130968730, 2130968731};
        ATTRS_26 = new int[]{16842960, 16842994, 16842995};
    }
}
