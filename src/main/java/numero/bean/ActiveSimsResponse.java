/*
 * Holds one response's eSIM list and the payment methods offered with it, as plain public fields
 * with no parsing or logic of their own.
 */
package numero.bean;

import java.util.ArrayList;

import numero.bean.local_esim.PaymentMethods;

/**
 * The data of the active, expired and not-active eSIM lists: the eSIMs (TaldaVexData) and the
 * payment methods the server offers for topping them up.
 */
public class ActiveSimsResponse {
    public ArrayList activeSims;
    public PaymentMethods paymentMethods;
}
