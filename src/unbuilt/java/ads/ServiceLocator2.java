/*
 * Builds six service values from three inputs by passing factories to m.m. Several factories also
 * receive this locator, which lets them reach its other fields. lazyNetwork feeds only the session
 * value. getSession casts that value to EventMapper.
 */
package ads;

import bq.m;
import c4.j_2;
import x60.r_2;

public final class ServiceLocator2 {
    public final r_2 sessionLazy;
    public final r_2 metricsLazy;
    public final r_2 configLazy;
    public final r_2 clockLazy;
    public final r_2 storeLazy;
    public final r_2 audioLazy;


    public ServiceLocator2(r_2 lazyTimer, r_2 lazyBattery, r_2 lazyNetwork) {
        this.sessionLazy = m.m(new j_2(lazyNetwork, this, lazyBattery, 6));
        this.metricsLazy = m.m(new LazyDependencyFactory(lazyBattery, 1));
        this.configLazy = m.m(new ServiceInitializer(lazyTimer, this, 0));
        this.clockLazy = m.m(ComponentFactory.provider8);
        this.storeLazy = m.m(new LazyDependencyFactory(lazyTimer, 0));
        this.audioLazy = m.m(new ServiceInitializer(lazyBattery, this, 1));
    }

    /**
     * Throws ClassCastException if the session factory yields something that is not an
     * EventMapper.
     */
    public final EventMapper getSession() {
        return (EventMapper) this.sessionLazy.getValue();
    }
}
