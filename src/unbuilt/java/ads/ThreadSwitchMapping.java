/*
 * Maps ThreadType ordinals to switch cases, UI to 1 and ASYNC to 2; the array is sized from
 * values(), so other constants stay 0.
 */
package ads;

public abstract class ThreadSwitchMapping {
    public static final int[] $SwitchMap$ads$ThreadType = new int[ThreadType.values().length];

    static {
        try {
            $SwitchMap$ads$ThreadType[ThreadType.UI.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ads$ThreadType[ThreadType.ASYNC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
