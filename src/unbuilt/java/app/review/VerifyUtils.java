/*
 * Holds one shared SecureText, built from a tag string and the value 1, as the LOGGER constant.
 */
package app.review;

import app.payload.SecureText;

public abstract class VerifyUtils {
   public static final SecureText LOGGER = new SecureText("PhoneskyVerificationUtils", 1);
}
