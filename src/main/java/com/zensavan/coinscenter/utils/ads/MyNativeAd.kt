/*
 * Holds a Google Mobile Ads NativeAd with no added behavior.
 */
package com.zensavan.coinscenter.utils.ads

import com.google.android.gms.ads.nativead.NativeAd

class MyNativeAd(val nativeAd: NativeAd) {
}
