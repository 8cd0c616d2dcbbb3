/*
 * Choice of SMS, WhatsApp or an already-held code; VerificationRecaptchaListener passes it to
 * VerificationRequestApi.
 */
package numero.assistant.callbacks;

public enum VerificationMethod {
    SMS,
    WhatsApp,
    IHaveCode,
}
