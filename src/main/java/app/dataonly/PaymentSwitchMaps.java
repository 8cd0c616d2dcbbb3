package app.dataonly;

import paymentoptions.PaymentMethod;

/**
 * Maps enum ordinals to fixed case numbers, so code using these numbers does not depend on
 * declaration order. Constants without an entry stay 0.
 */
public abstract class PaymentSwitchMaps {

    /**
     * Country gets no entry and stays 0.
     */
    public static final int[] _enumViewTypeMap = new int[AddressSearchType.values().length];
    public static final int[] _enumPaymentMethodMap;

    static {
        // NoSuchFieldError is ignored, so a missing constant leaves its slot at 0 instead of
        // failing class initialization.
        try {
            _enumViewTypeMap[AddressSearchType.Continent.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            _enumViewTypeMap[AddressSearchType.JustId.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        // Sized from values(), so every ordinal has a slot.
        _enumPaymentMethodMap = new int[PaymentMethod.values().length];
        try {
            _enumPaymentMethodMap[PaymentMethod.CreditCard.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            _enumPaymentMethodMap[PaymentMethod.NumeroMoney.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            _enumPaymentMethodMap[PaymentMethod.PayPal.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            _enumPaymentMethodMap[PaymentMethod.OPay.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            _enumPaymentMethodMap[PaymentMethod.StorePlay.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            _enumPaymentMethodMap[PaymentMethod.GooglePay.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            _enumPaymentMethodMap[PaymentMethod.StartButton.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            _enumPaymentMethodMap[PaymentMethod.Strip.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            _enumPaymentMethodMap[PaymentMethod.Others.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
    }
}
