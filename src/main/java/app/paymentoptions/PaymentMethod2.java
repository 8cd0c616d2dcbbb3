/*
 * Enumerates the payment methods that option rows and selection logic branch on.
 */
package app.paymentoptions;

public enum  PaymentMethod2 {
    CreditCard,
    NumeroMoney,
    PayPal,
    StorePlay,
    Others,
    GooglePay,
    Strip,
    OPay,
    StartButton;

    PaymentMethod2() {
    }
}
