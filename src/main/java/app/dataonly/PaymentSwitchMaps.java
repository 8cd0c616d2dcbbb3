/*
 * Maps enum constants to small case numbers for switch statements. Each array is indexed by
 * ordinal and holds 1, 2, 3 and so on for the listed constants, leaving 0 for any constant not
 * listed. Both arrays are filled once, when the class is initialised.
 */
package app.dataonly;

import app.paymentoptions.PaymentMethod2;

public abstract class PaymentSwitchMaps {

    /**
     * Country is not mapped, so its slot stays 0; Continent maps to 1 and JustId to 2.
     */
    public static final int[] _enumViewTypeMap = new int[AddressSearchType.values().length];
    public static final int[] _enumPaymentMethodMap;

    static {
        // Each store sits in its own try block. A constant missing from the enum at run time
        // raises NoSuchFieldError, which then skips only that entry instead of failing class
        // initialisation.
        try {
            _enumViewTypeMap[AddressSearchType.Continent.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            _enumViewTypeMap[AddressSearchType.JustId.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        // The array is sized from the enum itself so every ordinal has a slot. The nine listed
        // constants get 1 through 9.
        _enumPaymentMethodMap = new int[PaymentMethod2.values().length];
        try {
            _enumPaymentMethodMap[PaymentMethod2.CreditCard.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            _enumPaymentMethodMap[PaymentMethod2.NumeroMoney.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            _enumPaymentMethodMap[PaymentMethod2.PayPal.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            _enumPaymentMethodMap[PaymentMethod2.OPay.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            _enumPaymentMethodMap[PaymentMethod2.StorePlay.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            _enumPaymentMethodMap[PaymentMethod2.GooglePay.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            _enumPaymentMethodMap[PaymentMethod2.StartButton.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            _enumPaymentMethodMap[PaymentMethod2.Strip.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            _enumPaymentMethodMap[PaymentMethod2.Others.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
    }
}
