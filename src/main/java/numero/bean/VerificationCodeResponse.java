/*
 * Declares a response type that has no fields or methods.
 */
package numero.bean;

public class VerificationCodeResponse {
}
