package app.paymentoptions;

/**
 * Row model for OptionsAdapter. title and iconRes are resource IDs.
 */
public final class PaymentOption {

    public PaymentMethod2 paymentMethod;
    public boolean animatePrice = false;
    public String price;
    public int title;

    public boolean selected = false;
    public int iconRes;
}
