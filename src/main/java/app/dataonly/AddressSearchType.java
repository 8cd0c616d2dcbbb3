/*
 * Lists the three kinds of target an address search can use.
 */
package app.dataonly;

public enum AddressSearchType {
    Country,
    Continent,
    JustId
}
