/*
 * Four constant KeyedBlock instances. Each one pairs a fixed int with one KeyContent entry and a
 * false flag.
 */
package app.keys;

import composition.KeyedBlock;

public abstract class Keys {
    public static final KeyedBlock keyFirst = new KeyedBlock(-1521204624, KeyContent.FIRST, false);
    public static final KeyedBlock keySecond = new KeyedBlock(-2101416999, KeyContent.SECOND, false);
    public static final KeyedBlock keyThird = new KeyedBlock(1721552888, KeyContent.THIRD, false);
    public static final KeyedBlock keyFourth = new KeyedBlock(1249555479, KeyContent.FOURTH, false);
}
