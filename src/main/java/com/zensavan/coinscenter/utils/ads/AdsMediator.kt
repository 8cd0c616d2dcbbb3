/*
 * Names the two ad networks AdsUtils can treat as top priority when showing rewarded videos.
 */
package com.zensavan.coinscenter.utils.ads

enum class AdsMediator {
    Appodeal,
    AdMobe
}
