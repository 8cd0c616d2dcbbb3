package com.appodeal.ads.utils.session;

import fa0.l_2;
import fa0.u1_2;

import y60.x_2;

/**
 * Holds the lifecycle callbacks as an observable set, starting empty.
 */
public final class CallbackRegistry {

    /**
     * Contains a set of registered callbacks.
     */
    public final u1_2 callbacks;

    public CallbackRegistry() {
        this.callbacks = l_2.c(x_2.b);
    }
}
