/*
 * Shows a fixed placeholder string as a single Text tinted with the theme's etColor, with no other
 * styling.
 */
package com.zensavan.coinscenter.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.zensavan.coinscenter.ui.theme.etColor

class PlaceholderContent(private val placeholder: String) {
    @Composable
    fun Content() {
        Text(
            text = placeholder,
            color = etColor
        )
    }
}
