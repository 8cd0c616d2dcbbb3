/*
 * Keeps three static Lazy handles: one over the component provider and one each over the primary
 * and secondary service factories. getComponent reads the component handle.
 */
package com.appodeal.ads.services;

import com.appodeal.ads.AdsProviders;

import kotlin.Lazy;

import lazyinit.Lazies;

public abstract class ServiceRegistry {
    public static final Lazy componentLazy = Lazies.lazy(AdsProviders.component);

    public static final Lazy primaryLazy = Lazies.lazy(ServiceFactories.primary);

    public static final Lazy secondaryLazy = Lazies.lazy(ServiceFactories.secondary);

    public static final ServiceComponent getComponent() {
        // Casts the lazy value and throws ClassCastException if it is not a ServiceComponent.
        return (ServiceComponent) componentLazy.getValue();
    }
}
