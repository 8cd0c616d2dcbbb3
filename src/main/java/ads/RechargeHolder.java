package ads;

/**
 * Hands a fragment the screen that it navigates through (the recharge hub for the calling plans);
 * kind tells its users apart.
 */
public final class RechargeHolder {
    public final Object host;
    public final int kind;

    public RechargeHolder(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }
}
