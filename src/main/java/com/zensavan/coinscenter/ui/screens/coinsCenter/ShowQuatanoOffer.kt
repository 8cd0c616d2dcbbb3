package com.zensavan.coinscenter.ui.screens.coinsCenter

import android.app.Activity
import com.zensavan.coinscenter.CoinsCenterActivityNew

/**
 * Casts the activity to CoinsCenterActivityNew and asks its adsUtils to show offers. Any other
 * activity type throws ClassCastException.
 */
suspend fun showQuatanoOffer(activity: Activity) {
    (activity as CoinsCenterActivityNew).adsUtils.showQuatanoOffers()
}
