/*
 * Supplies the isLiveMode callback from PaymentSheetViewModelModule to an injection graph. On each
 * get, the stored payment configuration provider is wrapped in a Lazy and handed to the module.
 * The module's result then passes through a non-null check before it is returned.
 */
package com.stripe.android.paymentsheet.injection;

import dagger.internal.DoubleCheck;

import provider.Provider;

import app.render.CodecUtils;
import app.render.BaseValueEncoder;

import functions.Action0;

import lazyload.Lazy;

public final class PaymentSheetViewModelModule_IsLiveModeFactory implements Provider {
    private final PaymentSheetViewModelModule module;
    private final Provider paymentConfigurationProvider;

    public static PaymentSheetViewModelModule_IsLiveModeFactory create(PaymentSheetViewModelModule paymentSheetViewModelModule, Lazy lazy) {
        return new PaymentSheetViewModelModule_IsLiveModeFactory(paymentSheetViewModelModule, BaseValueEncoder.wrapIfNeeded(lazy));
    }

    public static PaymentSheetViewModelModule_IsLiveModeFactory create(PaymentSheetViewModelModule paymentSheetViewModelModule, Provider provider) {
        return new PaymentSheetViewModelModule_IsLiveModeFactory(paymentSheetViewModelModule, provider);
    }

    /**
     * Static so the module method can be invoked directly. The result goes through
     * CodecUtils.checkProvidesNonNull before being returned.
     */
    public static Action0 isLiveMode(PaymentSheetViewModelModule paymentSheetViewModelModule, Lazy lazy) {
        Action0 actionIsLiveMode = paymentSheetViewModelModule.isLiveMode(lazy);
        CodecUtils.checkProvidesNonNull(actionIsLiveMode);
        return actionIsLiveMode;
    }

    @Override
    public Action0 get() {
        // DoubleCheck.lazy does not call the provider now; it defers that to the first get on the
        // Lazy and caches the value. Because a new Lazy is made on every get, that cache is not
        // shared across calls.
        return isLiveMode(this.module, DoubleCheck.lazy(this.paymentConfigurationProvider));
    }

    public PaymentSheetViewModelModule_IsLiveModeFactory(PaymentSheetViewModelModule paymentSheetViewModelModule, Provider provider) {
        this.module = paymentSheetViewModelModule;
        this.paymentConfigurationProvider = provider;
    }
}
