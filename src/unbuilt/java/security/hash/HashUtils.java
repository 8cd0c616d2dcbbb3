/*
 * Hashes strings and files with SHA-256 and derives PBKDF2 keys, reporting failures through Logger
 * instead of throwing. sha256Hex encodes its input as UTF-8, checks SHA-256 against
 * SHA_ALGORITHMS_SAFE and hex-encodes the digest with SheetUtils.toHexString; verifyFileSha256
 * streams a file through the same algorithm and compares the hex string to an expected one,
 * ignoring case.
 */
package security.hash;

import android.text.TextUtils;

import log.Logger;
import app.sheet.SheetUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public abstract class HashUtils {

    public static final String[] SHA_ALGORITHMS;
    /**
     * Both arrays list the same three algorithm names; sha256Hex checks against this one and
     * verifyFileSha256 against SHA_ALGORITHMS.
     */
    public static final String[] SHA_ALGORITHMS_SAFE;

    /**
     * On a missing algorithm or a rejected key spec the error is logged and an empty array is
     * returned, so callers get a zero-length result instead of an exception.
     */
    public static byte[] pbkdf2(char[] password, byte[] salt, int count, int derivedKeySize, boolean legacy) {
        try {
            PBEKeySpec spec = new PBEKeySpec(password, salt, count, derivedKeySize);
            SecretKeyFactory skf = legacy
                    ? SecretKeyFactory.getInstance("")
                    : SecretKeyFactory.getInstance("");
            SecretKey key = skf.generateSecret(spec);
            return key.getEncoded();
        } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
            Logger.log("", "pbkdf exception : " + e.getMessage());
        }
        return new byte[0];
    }


    static {
        SHA_ALGORITHMS = new String[]{"SHA-256", "SHA-384", "SHA-512"};
        SHA_ALGORITHMS_SAFE = new String[]{"SHA-256", "SHA-384", "SHA-512"};
    }

    public static String sha256Hex(String source) {
        String tag = "SHA";
        String sign = "SHA-256";

        String generated = "";
        // TextUtils.isEmpty covers both null and empty input, so either returns an empty string
        // before any hashing.
        if (TextUtils.isEmpty(source) || TextUtils.isEmpty(sign)) {
            Logger.log(tag, "content or algorithm is null.");
            return generated;
        }

        /**
         * 需要对可用的算法进行检查.
         */
        boolean isSafe = false;
        for (String algorithm : SHA_ALGORITHMS_SAFE) {
            if (algorithm.equals(sign)) {
                isSafe = true;
                break;
            }
        }

        // An algorithm not in SHA_ALGORITHMS_SAFE also yields an empty string, the same result as
        // empty input, so callers cannot tell the two apart.
        if (!isSafe) {
            Logger.log(tag, "algorithm is not safe or legal");
            return generated;
        }

        byte[] bContent = null;

        try {
            bContent = source.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            // If encoding fails, an empty array is hashed in place of the input instead of
            // aborting.
            bContent = new byte[0];
            Logger.log(tag, "Error in generate SHA UnsupportedEncodingException");
        }

        byte[] digiTalContent = new byte[0];

        if (null == bContent || TextUtils.isEmpty(sign)) {
            Logger.log(tag, "content or algorithm is null.");
        } else {
            for (String algorithm : SHA_ALGORITHMS_SAFE) {
                if (algorithm.equals(sign)) {
                    try {
                        MessageDigest md = MessageDigest.getInstance(sign);
                        md.update(bContent);
                        digiTalContent = md.digest();
                    } catch (NoSuchAlgorithmException e) {
                        // If the digest is unavailable, the empty array goes on to toHexString.
                        digiTalContent = new byte[0];
                        Logger.log(tag, "Error in generate SHA NoSuchAlgorithmException");
                    }
                    break;
                }
            }
        }

        generated = SheetUtils.toHexString(digiTalContent);
        return generated;

    }

    /**
     * 文件内容计算内容作比较.
     */
    public static boolean verifyFileSha256(File target, String sign) {
        // A null or empty expected hash is rejected at once, which also keeps the later
        // equalsIgnoreCase calls from running on null.
        if (TextUtils.isEmpty(sign)) {
            return false;
        }
        /**
         * 需要对可用的算法进行检查.
         */
        boolean isLegal = false;
        if (!TextUtils.isEmpty("SHA-256")) {
            for (String algorithm : SHA_ALGORITHMS) {
                if (algorithm.equals("SHA-256")) {
                    isLegal = true;
                    break;
                }
            }
        }
        String source = "";
        if (isLegal) {
            // A null, missing or empty file leaves source as "", and since sign is non-empty here
            // the comparison returns false.
            if (null == target || !target.exists() || target.length() <= 0) {
                Logger.log("FileSHA256", "file is not valid");
                // 文件不合法，直接判定为内容校验不通过
                return sign.equalsIgnoreCase(source);
            } else {
                MessageDigest md = null;
                FileInputStream fis = null;
                try {
                    md = MessageDigest.getInstance("SHA-256");
                    fis = new FileInputStream(target);
                    // The file is read in 8 KB chunks; a 20,000-byte file is fed to the digest as
                    // 8192, 8192 and 3616 bytes.
                    byte[] dataBytes = new byte[1024 * 8];
                    int nread = 0;
                    boolean hasRead = false;
                    while ((nread = fis.read(dataBytes)) > 0) {
                        md.update(dataBytes, 0, nread);
                        hasRead = true;
                    }
                    // If no bytes were read, or reading or hashing fails, source stays "" and the
                    // method returns false.
                    if (hasRead) {
                        byte[] mdbytes = md.digest();
                        source = SheetUtils.toHexString(mdbytes);
                    }
                } catch (NoSuchAlgorithmException e) {
                    Logger.log("FileSHA256", "NoSuchAlgorithmException" + e.getMessage());
                } catch (IOException e) {
                    Logger.log("FileSHA256", "IOException" + e.getMessage());
                } finally {
                    // The stream is closed in finally, so it is released on success and after
                    // either caught exception; a failing close is only logged.
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (IOException e) {
                            Logger.log("IOUtil", "closeSecure IOException");
                        }
                    }
                }
            }
        } else {
            Logger.log("FileSHA256", "algorithm is empty or not safe");
        }

        // The comparison ignores case, so an expected hash written in upper or lower case matches
        // a hex string of the other case.
        return sign.equalsIgnoreCase(source);
    }
}
