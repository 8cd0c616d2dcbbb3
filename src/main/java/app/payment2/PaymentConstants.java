/*
 * Holds fixed lists of card networks, card authorization methods and country codes, and
 * PaymentRequestBuilder copies the first two into each card payment method it builds.
 */
package app.payment2;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public abstract class PaymentConstants {
    /**
     * Arrays.asList gives fixed-size lists, so add or remove calls throw
     * UnsupportedOperationException, while elements can still be replaced with set.
     */
    public static final List CARD_NETWORKS = Arrays.asList("AMEX", "DISCOVER", "JCB", "MASTERCARD", "VISA");

    public static final List AUTH_METHODS = Arrays.asList("PAN_ONLY", "CRYPTOGRAM_3DS");

    public static final List COUNTRY_CODES = Arrays.asList("US", "GB");

    static {
        // Parameters for payment gateway tokenization.
        AbstractMap map = new HashMap();
        map.put("gateway", "example");
        map.put("gatewayMerchantId", "exampleGatewayMerchantId");

        // Parameters for direct (network) tokenization.
        AbstractMap map1 = new HashMap();
        map1.put("protocolVersion", "ECv2");
        map1.put("publicKey", "REPLACE_ME");
    }

    public PaymentConstants() {
    }

}
