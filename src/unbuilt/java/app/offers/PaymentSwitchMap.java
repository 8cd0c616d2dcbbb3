/*
 * Builds lookup tables from enum ordinals to fixed case numbers, 1 to 7 for PaymentMethod2 and 1
 * to 7 for BundleType2, filled once when the class initialises. A switch on these numbers branches
 * per constant and stays correct if the enums are reordered, because ordinals are read at run
 * time. Each table is sized by values().length, so every ordinal is a valid index, and constants
 * not listed here stay 0.
 */
package app.offers;

import app.bundles.BundleType2;
import app.paymentoptions.PaymentMethod2;

public abstract class PaymentSwitchMap {
    public static final int[] $SwitchMap$app$paymentoptions$PaymentMethod2 = new int[PaymentMethod2.values().length];
    public static final int[] $SwitchMap$app$bundles$BundleType2;

    static {
        try {
            // Each entry has its own try so that a constant missing at run time raises
            // NoSuchFieldError only for that entry. The other entries are still filled and class
            // initialisation does not fail.
            $SwitchMap$app$paymentoptions$PaymentMethod2[PaymentMethod2.CreditCard.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$paymentoptions$PaymentMethod2[PaymentMethod2.PayPal.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$paymentoptions$PaymentMethod2[PaymentMethod2.GooglePay.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$paymentoptions$PaymentMethod2[PaymentMethod2.Others.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$paymentoptions$PaymentMethod2[PaymentMethod2.NumeroMoney.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$paymentoptions$PaymentMethod2[PaymentMethod2.StorePlay.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$paymentoptions$PaymentMethod2[PaymentMethod2.Strip.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        // The second table is assigned inside the static block because a static final field can be
        // set only once, during initialisation.
        $SwitchMap$app$bundles$BundleType2 = new int[BundleType2.values().length];
        try {
            $SwitchMap$app$bundles$BundleType2[BundleType2.CALLING_CREDIT_OFFER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$bundles$BundleType2[BundleType2.BUNDLE_MONTHLY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$bundles$BundleType2[BundleType2.USA_MONTHLY_BY_COINS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$bundles$BundleType2[BundleType2.USA_QUARTERLY_SUB.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$bundles$BundleType2[BundleType2.USA_BIANNUAL_SUB.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$bundles$BundleType2[BundleType2.USA_MONTHLY_SUB.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$bundles$BundleType2[BundleType2.USA_YEARLY_SUB.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
