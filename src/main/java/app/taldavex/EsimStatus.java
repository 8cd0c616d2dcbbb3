/*
 * Picks the row layout for an entire eSIM list: active or expired.
 */
package app.taldavex;

public enum EsimStatus {
    Active,
    Expired
}
