/*
 * A single static timestamp, overwritten with wall-clock milliseconds by each onPurchase call and
 * lost when the process ends.
 */
package core;

/**
 * Process-wide app state. The calling-credit purchase handlers call onPurchase once the server
 * has accepted a store purchase.
 */
public final class AppState {
    /** When the last accepted purchase of this process was recorded; 0 before any. */
    public static long lastPurchaseTime;

    public static void onPurchase() {
        lastPurchaseTime = System.currentTimeMillis();
    }
}
