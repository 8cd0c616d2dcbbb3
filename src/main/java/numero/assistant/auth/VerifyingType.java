/*
 * Enumerates the verification choices SMS, WhatsApp and IHaveCode.
 */
package numero.assistant.auth;

public enum VerifyingType {

    SMS,
    WhatsApp,
    IHaveCode

}
