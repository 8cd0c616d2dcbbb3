/*
 * Replays one a_2.b call. When invoked with a composer and an Integer, it passes the saved color,
 * click handler and enabled flag, runs the saved flags plus bit 0 through b_2.G, and returns
 * NoResult.INSTANCE.
 */
package app.ui2;

import core.NoResult;
import functions.Lambda0;
import functions.Lambda2;

public final class ColoredButtonLambda implements Lambda2 {
    public final long color;
    public final Lambda0 onClick;
    public final boolean enabled;
    public final int changed;

    public ColoredButtonLambda(long color, Lambda0 onClick, boolean enabled, int changed) {
        this.color = color;
        this.onClick = onClick;
        this.enabled = enabled;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) p1;
        ((Integer) p2).intValue();
        int changedFlags = androidx.compose.runtime.b_2.G(this.changed | 1);
        androidx.compose.material.a_2.b(this.color, this.onClick, this.enabled, composer, changedFlags);
        return NoResult.INSTANCE;
    }
}
