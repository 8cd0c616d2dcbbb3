/*
 * Verifies an RSA purchase signature: the public key and the signature arrive base64-encoded and
 * are decoded here, and an empty key, data or signature fails before any decoding.
 */
package numero.billing;

import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks a store purchase: its JSON must carry a SHA1withRSA signature that the app's public key
 * (base64, X.509) verifies.
 */
public class Security {

    public static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) throws IOException {
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signature)) {
            return false;
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            verifier.update(signedData.getBytes());
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (IllegalArgumentException e) {
            return false;
        } catch (Exception e) {
            // Other failures, such as key bytes that are not valid X.509 data, are rethrown as
            // IOException, so callers must handle "could not check" separately from a false
            // result.
            throw new IOException(e);
        }
    }
}
