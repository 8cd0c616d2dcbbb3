/*
 * The declared order fixes the ordinals: COUNTRY is 0 and REGION is 1.
 */
package app.esim2;

/** Where a full eSIM's bundles are looked up: for one country, or for a region of countries. */
public enum ESimLocationLevel {
    COUNTRY,
    REGION
}
