/*
 * Maps each PaymentMethod to a fixed case number from 1 to 8 by ordinal, so switches that read
 * this table keep their cases when the enum's order changes.
 */
package app.dispatch;

import payment.PaymentMethod;

public abstract class PaymentTypeMapping {
    /**
     * Sized by the enum's constant count; a constant not listed below keeps 0.
     */
    public static final int[] $SwitchMap$payment$PaymentMethod = new int[PaymentMethod.values().length];

    static {
        // Each entry has its own try, so a constant missing from PaymentMethod throws a
        // NoSuchFieldError that is caught, and the other entries are still filled.
        try {
            $SwitchMap$payment$PaymentMethod[PaymentMethod.CreditCard.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$payment$PaymentMethod[PaymentMethod.NumeroMoney.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$payment$PaymentMethod[PaymentMethod.OPay.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$payment$PaymentMethod[PaymentMethod.PayPal.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$payment$PaymentMethod[PaymentMethod.StorePlay.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$payment$PaymentMethod[PaymentMethod.GooglePay.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$payment$PaymentMethod[PaymentMethod.Strip.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$payment$PaymentMethod[PaymentMethod.Others.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
    }
}
