package ads;

/**
 * Holds the screen that hosts a recharge page (the recharge hub for the calling plans menu); kind
 * tells the role it plays.
 */
public final class RechargeHolder {
    public final Object host;
    public final int kind;

    public RechargeHolder(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }
}
