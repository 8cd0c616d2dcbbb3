/*
 * Plain holder for the answer with an eSIM's details; both fields are public and stay null until
 * set.
 */
package numero.bean;

import numero.bean.local_esim.PaymentMethods;

/**
 * The data of an eSIM's details: the eSIM with its usage, and the payment methods for topping it
 * up.
 */
public class ActiveGalteNiaResponse {
    public ActiveGalteNia activeSim;
    public PaymentMethods paymentMethods;
}
