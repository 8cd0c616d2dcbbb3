/*
 * Routes one-argument callbacks to one of six component helpers, picked by the id fixed at
 * construction, casting the stored target and the call argument to that helper's types and
 * returning its result.
 */
package com.zensavan.coinscenter.ui.components

import android.content.Context

import androidx.compose.runtime.k3_2

import com.google.android.gms.ads.nativead.NativeAd
import com.zensavan.coinscenter.data.remote.coinsCenter.models.Conditions
import com.zensavan.coinscenter.data.remote.coinsCenter.models.Subscriptions

import k0.p_2

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.d0_2

import w3.c_2

/**
 * If target or p1 does not match the types its id expects, the cast throws ClassCastException.
 */
class ComponentCallbacks(val target : Any?, val callbackId : Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?) : Any? {
        return when (callbackId) {
            0 -> NativeAdViewCallback.createNativeAdView(
                target as NativeAd,
                p1 as Context,
            )

            1 -> OfferConditionsDialogCallback.buildConditionsList(
                target as Conditions,
                p1 as p_2,
            )
            2 -> SubscriptionDetailsDialogCallback.buildCollectedCoinsList(
                target as Subscriptions,
                p1 as p_2,
            )
            3 -> BannerAdViewKt.createAdView(
                target as d0_2,
                p1 as Context,
            )
            // Any id outside 0 to 4, negatives included, reaches the string filter, which takes p1
            // first and target second.
            4 -> ViewsKt.bindTabs(
                target as k3_2,
                p1 as c_2,
            )
            else -> ViewsKt.applyStringFilter(
                p1 as String,
                target as Function1<String, Unit>,
            )
        }
    }

}
