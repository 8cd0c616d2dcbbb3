package app.decoration;

import app.player.PlayerType;

public abstract class MediaTypeMapping {
    // Maps PlayerType ordinals to switch case labels
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[PlayerType.values().length];
        try {
            // Slots for other constants stay 0, which a switch on this table treats as its default
            // case.
            mapping[PlayerType.MEDIA3.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // Constant not present at runtime
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
