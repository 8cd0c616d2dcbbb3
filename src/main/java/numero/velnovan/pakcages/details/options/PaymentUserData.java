/*
 * A plain holder of four strings with no behaviour of its own; callers fill and read the public
 * fields directly.
 */
package numero.velnovan.pakcages.details.options;

/** What the payment dialog asks of the buyer before a card payment. */
public class PaymentUserData {
    public String email;
    public String countryCode;
    public String zipCode;
    public String userId;
}
