// Stand-in for the Appodeal ads SDK, which no registry serves. No ad ever loads: after
// initialize the interstitial and rewarded-video callbacks hear "failed to load".
package com.appodeal.ads.ext

import android.content.res.Resources

/** dp to px with the screen's density. */
val Int.toPx: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()
