/*
 * Callback that feeds an option's encoded key bytes and its value into a disk-cache MessageDigest.
 */
package app.image;

import java.security.MessageDigest;

public interface KeyUpdater {
    void updateDiskCacheKey(byte[] bArr, Object obj, MessageDigest messageDigest);
}
