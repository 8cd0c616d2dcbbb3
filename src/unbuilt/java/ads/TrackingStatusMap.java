package ads;

/**
 * Maps TrackingStatus ordinals to switch case numbers: TRACKING_LIMITED to 1, TRACKING_ENABLED to
 * 2, and all others to 0.
 */
public abstract class TrackingStatusMap {
    public static final int[] $SwitchMap$ads$TrackingStatus;

    static {
        int[] iArr = new int[TrackingStatus.values().length];
        // Catching NoSuchFieldError lets the table build even if a constant is absent at run time,
        // leaving its slot 0.
        try {
            iArr[TrackingStatus.TRACKING_LIMITED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[TrackingStatus.TRACKING_ENABLED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$ads$TrackingStatus = iArr;
    }
}
