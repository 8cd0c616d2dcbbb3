/*
 * Holds the balance as the server's string, unparsed.
 */
package app.callforward;

/** The account balance sent back with a forwarding change. */
public final class BalanceInfo {
    public String balance;
}
