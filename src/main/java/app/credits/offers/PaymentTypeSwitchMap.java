/*
 * Builds a table from each PaymentMethod2 ordinal to a case number from 1 to 8, for switch
 * statements over payment methods.
 */
package app.credits.offers;

import app.paymentoptions.PaymentMethod2;

public abstract class PaymentTypeSwitchMap {
    /**
     * Sized by the enum's constant count, and any unlisted constant keeps 0; for example,
     * NumeroMoney maps to 5 and Strip to 8.
     */
    public static final int[] $SwitchMap$app$paymentoptions$PaymentMethod2 = new int[PaymentMethod2.values().length];

    static {
        // Each assignment is wrapped on its own, so a constant absent from the enum at run time
        // throws NoSuchFieldError, which is ignored while the remaining entries still load.
        try {
            $SwitchMap$app$paymentoptions$PaymentMethod2[PaymentMethod2.CreditCard.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$app$paymentoptions$PaymentMethod2[PaymentMethod2.PayPal.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$app$paymentoptions$PaymentMethod2[PaymentMethod2.GooglePay.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$app$paymentoptions$PaymentMethod2[PaymentMethod2.Others.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$app$paymentoptions$PaymentMethod2[PaymentMethod2.NumeroMoney.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$app$paymentoptions$PaymentMethod2[PaymentMethod2.StorePlay.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$app$paymentoptions$PaymentMethod2[PaymentMethod2.StartButton.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$app$paymentoptions$PaymentMethod2[PaymentMethod2.Strip.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
