/*
 * Builds DefaultFormActivityConfirmationHandlerRegistrar instances for a dependency-injection
 * graph. A factory is created from either a Provider or a Lazy of the ConfirmationHandler. Each
 * get then pulls the handler from that provider and constructs a new registrar around it.
 */
package com.stripe.android.paymentelement.embedded.form;

import com.stripe.android.paymentelement.confirmation.ConfirmationHandler;

import provider.Provider;

import app.render.BaseValueEncoder;

import lazyload.Lazy;

public final class DefaultFormActivityConfirmationHandlerRegistrar_Factory implements Provider {
    /**
     * Source of the handler; it is read on every get, not at construction.
     */
    private final Provider confirmationHandlerProvider;

    public static DefaultFormActivityConfirmationHandlerRegistrar_Factory create(Lazy lazy) {
        // The Lazy is converted to a Provider through BaseValueEncoder.wrapIfNeeded, so both
        // create overloads end up storing the same field type.
        return new DefaultFormActivityConfirmationHandlerRegistrar_Factory(BaseValueEncoder.wrapIfNeeded(lazy));
    }

    public static DefaultFormActivityConfirmationHandlerRegistrar_Factory create(Provider provider) {
        return new DefaultFormActivityConfirmationHandlerRegistrar_Factory(provider);
    }

    /**
     * Usable without a factory when a handler is already at hand; get routes through here as well.
     */
    public static DefaultFormActivityConfirmationHandlerRegistrar newInstance(ConfirmationHandler confirmationHandler) {
        return new DefaultFormActivityConfirmationHandlerRegistrar(confirmationHandler);
    }

    @Override
    public DefaultFormActivityConfirmationHandlerRegistrar get() {
        return newInstance((ConfirmationHandler) this.confirmationHandlerProvider.get());
    }

    public DefaultFormActivityConfirmationHandlerRegistrar_Factory(Provider confirmationHandlerProvider) {
        this.confirmationHandlerProvider = confirmationHandlerProvider;
    }
}
