/*
 * Verifies HMAC-signed JWS input with a secret key. verify first checks that the key is long
 * enough for the header's algorithm: 256, 384 or 512 bits for HS256, HS384 or HS512. It then asks
 * criticalParams whether the header is acceptable. If so, it recomputes the HMAC over the signed
 * input with the provider from jcaContext and compares it with the decoded signature through
 * StatusBarHelper.areEqual. Unsupported algorithms raise JoseException.
 */
package app.jose.crypto;

import app.dispatch5.BundleHolder;

import app.support3.StatusBarHelper;

import encoding.EncodedBytes;

import jca.JcaContext;

import java.util.Collections;
import java.util.Set;

import javax.crypto.SecretKey;

import jose.JoseException;
import jose.JwsAlgorithm;
import jose.JwsHeader;
import jose.JwsVerifier;
import jose.KeyLengthException;

import josecrypto.CryptoSupport;
import josecrypto.MacProvider;

import util.ByteUtils;

public final class MACVerifier extends MacProvider implements JwsVerifier {
    public final BundleHolder criticalParams;

    public MACVerifier(SecretKey secretKey) throws KeyLengthException {
        super(secretKey);
        criticalParams = new BundleHolder( 28);
        criticalParams.params = Collections.emptySet();
    }

    @Override
    public final boolean verify(JwsHeader header, byte[] signedInput, EncodedBytes signature) throws JoseException {
        JwsAlgorithm alg = (JwsAlgorithm) header.algorithm;
        SecretKey key = secret;
        if (key == null) {
            throw new IllegalStateException("Unexpected state");
        } else {
            byte[] encodedKey = key.getEncoded();
            Set supportedAlgorithm = MacProvider.SUPPORTED_ALGORITHMS;
            // When getEncoded returns null, the whole length check is skipped and control goes
            // straight to the criticalParams test.
            if (encodedKey != null) {
                // The key must be at least as long as the HMAC output
                int requiredKeyLength;
                if (JwsAlgorithm.HS256.equals(alg)) {
                    requiredKeyLength = 256;
                } else if (JwsAlgorithm.HS384.equals(alg)) {
                    requiredKeyLength = 384;
                } else {
                    if (!JwsAlgorithm.HS512.equals(alg)) {
                        throw new JoseException(CryptoSupport.unsupportedJwsAlgorithm(alg, supportedAlgorithm));
                    }

                    requiredKeyLength = 512;
                }

                if (key == null) {
                    throw new IllegalStateException("Unexpected state");
                }
                byte[] secretBytes = key.getEncoded();

                // For HS384, a key reported as 256 bits fails here with KeyLengthException, while
                // one of 384 bits or more passes.
                int keyBitLength = ByteUtils.bitLength(secretBytes);
                if (keyBitLength < requiredKeyLength) {
                    throw new KeyLengthException("The secret length for " + alg + " must be at least " + requiredKeyLength + " bits");
                }
            }

            // A header that criticalParams does not accept makes verify return false rather than
            // throw.
            if (criticalParams.accepts(header)) {
                JwsAlgorithm headerAlgorithm = (JwsAlgorithm) header.algorithm;
                // The algorithm is mapped again, to a JCA MAC name; if the key's encoding was
                // null, this is the first place an unsupported algorithm is caught.
                String name;
                if (headerAlgorithm.equals(JwsAlgorithm.HS256)) {
                    name = "HMACSHA256";
                } else if (headerAlgorithm.equals(JwsAlgorithm.HS384)) {
                    name = "HMACSHA384";
                } else {
                    if (!headerAlgorithm.equals(JwsAlgorithm.HS512)) {
                        throw new JoseException(CryptoSupport.unsupportedJwsAlgorithm(headerAlgorithm, supportedAlgorithm));
                    }

                    name = "HMACSHA512";
                }

                SecretKey secretkey = key;
                if (secretkey == null) {
                    throw new IllegalStateException("Unexpected state");
                }

                // verify's result is true only when areEqual reports the recomputed MAC bytes and
                // the decoded signature as equal.
                return StatusBarHelper.areEqual(CryptoSupport.computeHmac(name, secretkey, signedInput, ((JcaContext) jcaContext).provider), signature.decode());
            } else {
                return false;
            }
        }
    }
}
