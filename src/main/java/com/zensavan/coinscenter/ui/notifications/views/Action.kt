/*
 * Holds what SwappableAction needs to draw and run one action.
 */
package com.zensavan.coinscenter.ui.notifications.views

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * A null iconRes leaves the colored box without an icon.
 */
data class Action(
    @DrawableRes val iconRes: Int? = null,
    val color: Color,
    val text: String = "",
    val textColor: Color = Color.White,
    val widthInDp: Dp = Dp.Unspecified,
    val onAction: () -> Unit,
)
