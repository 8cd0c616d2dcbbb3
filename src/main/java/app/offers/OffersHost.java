/*
 * Empty type for the adapter's host; taps cast it to OffersActivity.
 */
package app.offers;

public interface OffersHost {
}
