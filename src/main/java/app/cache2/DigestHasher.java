/*
 * Pairs a MessageDigest with a ReleaseGuard made for each instance; getGuard returns that same
 * guard on every call.
 */
package app.cache2;

import pool.GuardProvider;
import pool.ReleaseGuard;

import java.security.MessageDigest;

public final class DigestHasher implements GuardProvider {
    public final ReleaseGuard digestState = new ReleaseGuard();
    public final MessageDigest digest;

    public DigestHasher(MessageDigest digest) {
        this.digest = digest;
    }

    @Override
    public final ReleaseGuard getGuard() {
        return digestState;
    }
}
