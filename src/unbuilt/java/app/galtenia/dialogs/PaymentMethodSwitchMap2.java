/*
 * Maps each PaymentMethod to a fixed case number from 1 to 8 through its ordinal, so switch code
 * can branch on numbers that stay the same even if the enum's order changes.
 */
package app.galtenia.dialogs;

import paymentoptions.PaymentMethod;

public abstract class PaymentMethodSwitchMap2 {
    /**
     * Sized to the enum's current length; the slot of any constant not set below stays 0.
     */
    public static final int[] $SwitchMap$paymentoptions$PaymentMethod = new int[PaymentMethod.values().length];

    static {
        // Each entry has its own try, so a constant missing from the enum at run time throws
        // NoSuchFieldError, which is caught while the other entries are still set.
        try {
            $SwitchMap$paymentoptions$PaymentMethod[PaymentMethod.CreditCard.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$paymentoptions$PaymentMethod[PaymentMethod.NumeroMoney.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$paymentoptions$PaymentMethod[PaymentMethod.PayPal.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$paymentoptions$PaymentMethod[PaymentMethod.StorePlay.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$paymentoptions$PaymentMethod[PaymentMethod.GooglePay.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$paymentoptions$PaymentMethod[PaymentMethod.Others.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$paymentoptions$PaymentMethod[PaymentMethod.Strip.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$paymentoptions$PaymentMethod[PaymentMethod.StartButton.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
    }
}
