/*
 * Holds two values made by passing ComponentFactory's timer and battery providers to m.m.
 */
package ads;

import bq.m;
import x60.r_2;

public final class LazyProviders {
    public final r_2 lazyTimer = m.m(ComponentFactory.timerProvider);
    public final r_2 lazyBattery = m.m(ComponentFactory.batteryProvider);
}
