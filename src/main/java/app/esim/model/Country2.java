/*
 * Holds the flag string of one country listed in an eSIM plan.
 */
package app.esim.model;

public final class Country2 {
    public String flag;
}
