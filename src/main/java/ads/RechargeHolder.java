/*
 * Keeps only the host object; the kind passed to the constructor is not stored.
 */
package ads;

/**
 * Holds the screen that hosts a recharge page (the recharge hub for the calling plans menu).
 */
public final class RechargeHolder {
    public final Object host;

    public RechargeHolder(Object host, int kind) {
        this.host = host;
    }
}
