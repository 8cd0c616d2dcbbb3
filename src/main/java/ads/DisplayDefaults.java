/*
 * Exposes DEFAULT_VALUE as 0; the static block also reads the system display density, so loading
 * the class touches Android system resources.
 */
package ads;

import android.content.res.Resources;

public abstract class DisplayDefaults {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        float density = Resources.getSystem().getDisplayMetrics().density;
    }
}
