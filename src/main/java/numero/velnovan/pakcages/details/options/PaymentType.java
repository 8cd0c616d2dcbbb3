/*
 * Payment methods a user can choose; the dialog passes their names as strings in fragment
 * arguments.
 */
package numero.velnovan.pakcages.details.options;

public enum PaymentType {
    CreditCard, Balance, PayPal, GooglePlay, Others
}
