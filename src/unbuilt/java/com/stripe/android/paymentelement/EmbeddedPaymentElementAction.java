/*
 * Adapts one of two EmbeddedPaymentElement composable bodies to a two-argument function that
 * receives a Composer and an Integer. It passes along the element and the changed value captured
 * at construction.
 */
package com.stripe.android.paymentelement;

import androidx.compose.runtime.Composer;

import functions.SuspendFunction2;

// Composable callback that forwards to one of two EmbeddedPaymentElement bodies, chosen by kind.
public final class EmbeddedPaymentElementAction implements SuspendFunction2 {
    public final int kind;
    public final EmbeddedPaymentElement element;
    public final int changed;

    public EmbeddedPaymentElementAction(EmbeddedPaymentElement embeddedPaymentElement, int changed, int kind) {
        this.kind = kind;
        this.element = embeddedPaymentElement;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        Composer composer = (Composer) composerObject;
        // The second argument arrives boxed and is unboxed here, so anything but a non-null
        // Integer throws before either body runs. Kind 0 picks one body, and every other kind
        // picks the other.
        int intValue = ((Integer) flagsObject).intValue();
        switch (this.kind) {
            case 0:
                return EmbeddedPaymentElement.a(this.element, this.changed, composer, intValue);
            default:
                return EmbeddedPaymentElement.b(this.element, this.changed, composer, intValue);
        }
    }
}
