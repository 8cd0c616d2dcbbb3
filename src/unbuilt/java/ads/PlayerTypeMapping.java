/*
 * Maps PlayerType ordinals to switch cases, 1 for MEDIA_PLAYER and 2 for EXO_PLAYER; other
 * constants stay 0, and a NoSuchFieldError for either entry is ignored.
 */
package ads;

public abstract class PlayerTypeMapping {
    public static final int[] $SwitchMap$ads$PlayerType;

    static {
        int[] is = new int[PlayerType.values().length];
        try {
            is[PlayerType.MEDIA_PLAYER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[PlayerType.EXO_PLAYER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ads$PlayerType = is;
    }
}
