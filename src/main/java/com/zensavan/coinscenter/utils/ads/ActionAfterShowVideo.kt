/*
 * Lists three possible follow-up actions after a video ad is shown.
 */
package com.zensavan.coinscenter.utils.ads

enum class ActionAfterShowVideo {
    Close,
    CollectCoins,
    Default
}
