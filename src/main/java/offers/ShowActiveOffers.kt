/*
 * Calls showOffers on the shared Quatano instance with the "active-offers" key.
 */
package offers

import com.quatano.sdk.Quatano

suspend fun showActiveOffers() {
    Quatano.getInstance().showOffers("active-offers")
}
