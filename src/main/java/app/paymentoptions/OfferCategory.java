/*
 * Lists the kinds of offer as enum constants, with Default first.
 */
package app.paymentoptions;

public enum OfferCategory {
    Default,
    PhonNumbers,
    DataESIM,
    CallingOffers,
    Full_eSIM ,
    LocalCalling ,
    NumeroMoney
}
