/*
 * Builds the JSON payment data request. paymentDataRequest turns an amount into a two-decimal
 * price string, then joins the card method from cardPaymentMethod, the transaction details from
 * transactionInfo and fixed merchant fields into one object. The card method takes its auth
 * methods and card networks from PaymentConstants.
 */
package app.payment2;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class PaymentRequestBuilder {
    /**
     * paymentDataRequest divides the incoming amount by this value, which treats the amount as
     * hundredths of the currency unit.
     */
    public static final BigDecimal MINOR_UNITS_DIVISOR = new BigDecimal(100.0);

    public PaymentRequestBuilder() {
    }

    public static JSONObject cardPaymentMethod() throws JSONException {
        JSONObject paymentMethod = new JSONObject();
        paymentMethod.put("type", "CARD");
        JSONObject parameters = new JSONObject();
        parameters.put("allowedAuthMethods", new JSONArray(PaymentConstants.AUTH_METHODS));
        parameters.put("allowedCardNetworks", new JSONArray(PaymentConstants.CARD_NETWORKS));
        parameters.put("billingAddressRequired", true);
        JSONObject billingAddressParameters = new JSONObject();
        billingAddressParameters.put("format", "FULL");
        parameters.put("billingAddressParameters", billingAddressParameters);
        paymentMethod.put("parameters", parameters);
        // The tokenization objects are StringJsonObject instances, which behave as plain
        // JSONObject because that class adds nothing.
        JSONObject tokenizationSpecification = new StringJsonObject();
        tokenizationSpecification.put("type", "PAYMENT_GATEWAY");
        JSONObject gatewayParameters = new StringJsonObject();
        gatewayParameters.put("gateway", "checkoutltd");
        gatewayParameters.put("gatewayMerchantId", "googlepaytest");
        tokenizationSpecification.put("parameters", gatewayParameters);
        paymentMethod.put("tokenizationSpecification", tokenizationSpecification);
        return paymentMethod;
    }

    public static JSONObject paymentDataRequest( double amount) {
        // new BigDecimal(double) keeps the exact binary value, and the division then rounds to two
        // places half-even. So 1999 gives "19.99", and 1234.5 gives 12.345, which rounds to
        // "12.34" because 4 is even.
        String cost = (new BigDecimal(amount)).divide(MINOR_UNITS_DIVISOR, 2, RoundingMode.HALF_EVEN).setScale(2, RoundingMode.HALF_EVEN).toString();
        try {
            JSONObject request = (new JSONObject()).put("apiVersion", 2).put("apiVersionMinor", 0);
            JSONArray allowedPaymentMethods = (new JSONArray()).put(cardPaymentMethod());
            request.put("allowedPaymentMethods", allowedPaymentMethods);
            request.put("transactionInfo", transactionInfo(cost));
            JSONObject merchantInfo = (new JSONObject()).put("merchantName", "Checkout");
            request.put("merchantInfo", merchantInfo);
            request.put("shippingAddressRequired", false);
            JSONObject shippingAddressParameters = (new JSONObject()).put("phoneNumberRequired", false);

            JSONArray allowedCountryCodes = new JSONArray(PaymentConstants.COUNTRY_CODES);
            return request;
        } catch (JSONException e) {
            return null;
        }

    }

    public static JSONObject transactionInfo(String cost) throws JSONException {
        JSONObject info = new JSONObject();
        // totalPrice is the already formatted string, and the country and currency are always US
        // and USD whatever amount is passed.
        info.put("totalPrice", cost);
        info.put("totalPriceStatus", "FINAL");
        info.put("countryCode", "US");
        info.put("currencyCode", "USD");
        info.put("checkoutOption", "COMPLETE_IMMEDIATE_PURCHASE");
        return info;
    }
}
