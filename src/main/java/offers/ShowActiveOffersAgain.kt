/*
 * Makes the same showOffers call with "active-offers", so it behaves exactly like
 * showActiveOffers.
 */
package offers

import com.quatano.sdk.Quatano

suspend fun showActiveOffersAgain() {
    Quatano.getInstance().showOffers("active-offers")
}
