/*
 * Provides two search-field icons tinted Gray70, each 24 dp. One is the filled Search icon, and
 * the other gets its image from d_2.j().
 */
package com.zensavan.coinscenter.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zensavan.coinscenter.ui.theme.Gray70
import app.descriptor.d_2

@Suppress("ObjectLiteralToLambda")
internal object SearchViewComposables {
    /**
     * Padding is applied before size, so the 24 dp icon sits inside a box with 16 dp extra on the
     * start side only. The total width is 16 + 24 = 40 dp.
     */
    internal val lambda_1: @Composable () -> Unit = {
        val modifierPadding = Modifier
            .padding(start = 16.dp)
            .size(24.dp)

        Icon(
            Icons.Filled.Search,
            "", modifierPadding,
            Gray70
        )
    }
    /**
     * The 12 dp padding applies on all four sides around the 24 dp icon. That gives a 12 + 24 + 12
     * = 48 dp square.
     */
    internal val lambda_2: @Composable () -> Unit = {
        Icon(
            d_2.j(),
            "",
            Modifier
                .padding(12.dp)
                .size(24.dp),
            Gray70
        )
    }
}
