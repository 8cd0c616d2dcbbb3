/*
 * Plain holder of the purchase form, all strings, which is read field by field when the purchase
 * body is built; any field may be left null.
 */
package numero.api;

/**
 * The form of a number purchase from the wallet balance, as the details screens fill it; a field
 * left null is not sent. {@link BuyNumberWithBalanceTask} sends it.
 */
public class BuyNumberRequest {
    /**
     * number and phoneNumber are alternatives for the same server key, and number wins when both
     * are set.
     */
    public String number;
    public String phoneNumber;
    public String numberId;
    public String quantity;
    public String countryId;
    public String countryCode;
    public String selectedCountryId;
    public String areaId;
    public String areaCode;
    public String categoryId;
    public String planId;
    public String localPlanId;
    public String offerId;
    public String couponCode;
    public String promoCode;
    public String documentId;
    public String additionalData;
    public String subscriptionType;
    public String planDuration;
    public String period;
}
