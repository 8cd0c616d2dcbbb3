/*
 * Source-retained annotation whose constants name the five payment states. It does not survive
 * compilation.
 */
package team.opay.business.cashier.sdk.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PaymentStatus {
    String PENDING = "PENDING";
    String INITIAL = "INITIAL";
    String FAIL    = "FAIL";
    String CLOSE   = "CLOSE";
    String SUCCESS = "SUCCESS";
}
