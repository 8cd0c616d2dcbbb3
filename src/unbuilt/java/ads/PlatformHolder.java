/*
 * Holds a shared INSTANCE and a static value made by passing ComponentFactory.platformProvider to
 * m.m.
 */
package ads;

import bq.m;
import x60.r_2;

public final class PlatformHolder {
    public static final PlatformHolder INSTANCE = new PlatformHolder();
    public static final r_2 platformLazy = m.m(ComponentFactory.platformProvider);
}
