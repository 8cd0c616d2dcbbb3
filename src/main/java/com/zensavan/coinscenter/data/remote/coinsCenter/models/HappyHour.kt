/*
 * Declares no fields, so any JSON object maps to an empty instance.
 */
package com.zensavan.coinscenter.data.remote.coinsCenter.models

import androidx.annotation.Keep

@Keep
class HappyHour
