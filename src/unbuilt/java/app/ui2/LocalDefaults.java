/*
 * Creates one shared l3_2 instance at class load, wrapping a LocalDefaultsFactory built with 18.
 */
package app.ui2;

import androidx.compose.runtime.l3_2;
import animation.LocalDefaultsFactory;

public abstract class LocalDefaults {
    public static final l3_2 defaults;

    static {
        LocalDefaultsFactory localDefaultsFactory = new LocalDefaultsFactory(18);
        defaults = new l3_2(localDefaultsFactory);
    }
}
