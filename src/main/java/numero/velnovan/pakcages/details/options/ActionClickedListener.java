/*
 * Callback that receives the chosen payment type and an accompanying email string.
 */
package numero.velnovan.pakcages.details.options;

public interface ActionClickedListener {
    void onActionClick(PaymentType paymentType, String email);
}
