/*
 * Encrypts JWE content directly with the secret key given to the constructor. encrypt accepts only
 * the "dir" algorithm from the header. A null or any other algorithm raises JoseException.
 * Otherwise it hands the header, plaintext, AAD, key and this provider's JCA context to
 * ContentCryptoProvider.encrypt.
 */
package app.jose.crypto;

import javax.crypto.SecretKey;

import jose.EncryptedParts;
import jose.JoseException;
import jose.JweAlgorithm;
import jose.JweEncrypter;
import jose.JweHeader;

import josecrypto.ContentCryptoProvider;
import josecrypto.CryptoSupport;
import josecrypto.DirectCryptoProvider;

public class DirectEncrypter extends DirectCryptoProvider implements JweEncrypter {
    public DirectEncrypter(SecretKey key) {
        super(key);
    }

    @Override
    public EncryptedParts encrypt(JweHeader header, byte[] clearText, byte[] aad)
            throws JoseException {
        // The cast assumes the header's algorithm field holds a JweAlgorithm; any other type
        // throws ClassCastException.
        JweAlgorithm alg = (JweAlgorithm) header.algorithm;

        if (alg == null)
            throw new JoseException("The algorithm \"alg\" header parameter must not be null");

        // equals is called on alg, so the null check above must come first.
        if (!alg.equals(JweAlgorithm.DIR)) {
            throw new JoseException(
                    CryptoSupport.unsupportedJweAlgorithm(
                            alg,
                            DirectEncrypter.SUPPORTED_ALGORITHMS));
        }

        return ContentCryptoProvider.encrypt(header,
                clearText,
                aad,
                getKey(),
                null,
                getJweJcaContext());
    }
}
