package app.paymentoptions;

/**
 * Row model for OptionsAdapter. titleRes and iconRes are resource IDs.
 */
public final class PaymentOption {

    public PaymentMethod2 method;
    public boolean animatePrice = false;
    public String price;
    public int titleRes;
    public boolean hasDiscount;

    public boolean selected = false;
    public int iconRes;
}
