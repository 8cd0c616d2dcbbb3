/*
 * Chooses the bundle list subtitle and whether Travel or Local categories open automatically.
 */
package app.bundles.ui;

public enum BundleTargetType {
    Travel,
    NumeroPassport,
    Default
}
