/*
 * Builds an Intent that opens the Adscend offer wall activity. It passes the publisher ID, the
 * offer wall ID and the stored client ID as extras, and the caller must start the returned Intent.
 */
package com.zensavan.coinscenter.utils.ads.networks

import android.content.Context
import android.content.Intent
import com.adscendmedia.sdk.ui.OffersActivity
import com.zensavan.common.utils.NumeroPrefsManager

class Adscendmedia(private val context: Context) {

    private val publishID: String = "YOUR_PUBLISHER_ID"
    private val offerWallID: String = "YOUR_OFFER_WALL_ID"
    /**
     * Read once when the object is built, so a client ID stored later is not picked up, and a
     * missing ID is sent as an empty string.
     */
    private val clientID: String = NumeroPrefsManager.getInstance().clientID ?: ""

    fun startShowOfferWall():Intent {
        val intentStaff = Intent(context, OffersActivity::class.java)
        intentStaff.putExtra("pub_Id", publishID)
        intentStaff.putExtra("adwall_Id", offerWallID)
        intentStaff.putExtra("sub_id1", clientID)
        return intentStaff
    }
}
