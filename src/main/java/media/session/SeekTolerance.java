/*
 * Value pair of non-negative microsecond tolerances, one before and one after a seek position.
 * Instances compare by value and cannot change after construction.
 */
package media.session;

import com.google.android.exoplayer2.util.Assertions;

public final class SeekTolerance {
    public static final SeekTolerance EXACT = new SeekTolerance(0, 0);

    static {
        new SeekTolerance(Long.MAX_VALUE, Long.MAX_VALUE);
        new SeekTolerance(Long.MAX_VALUE, 0L);
        new SeekTolerance(0L, Long.MAX_VALUE);
    }

    public final long toleranceBeforeUs;
    public final long toleranceAfterUs;

    /**
     * Each side is checked with Assertions.checkArgument, so a negative value is rejected; zero
     * and Long.MAX_VALUE both pass.
     */
    public SeekTolerance(long toleranceBeforeUs, long toleranceAfterUs) {
        Assertions.checkArgument(toleranceBeforeUs >= 0);
        Assertions.checkArgument(toleranceAfterUs >= 0);
        this.toleranceBeforeUs = toleranceBeforeUs;
        this.toleranceAfterUs = toleranceAfterUs;
    }

    /**
     * Equal only to an object of exactly this class whose two tolerances match; the getClass
     * comparison excludes other types even when their fields match.
     */
    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && SeekTolerance.class == obj.getClass()) {
            SeekTolerance seekTolerance = (SeekTolerance) obj;
            return this.toleranceBeforeUs == seekTolerance.toleranceBeforeUs && this.toleranceAfterUs == seekTolerance.toleranceAfterUs;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Each long is cast to int, which keeps its low 32 bits, so (1, 2) hashes to 1 * 31 + 2 =
        // 33. Equal objects still hash alike because equals compares the full longs.
        return (((int) this.toleranceBeforeUs) * 31) + ((int) this.toleranceAfterUs);
    }
}
