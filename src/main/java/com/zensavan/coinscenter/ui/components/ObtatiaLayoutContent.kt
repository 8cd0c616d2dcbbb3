/*
 * Wraps caller content in a full-size column, aligned to the top and start, and passes it the view
 * model on each composition. The caller's modifier is applied first and fillMaxSize is chained
 * after it, so any padding or size settings it carries take effect before the fill.
 */
package com.zensavan.coinscenter.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment

class ObtatiaLayoutContent(
    private val modifier: Modifier,
    private val content: @Composable ColumnScope.(ObtatiaViewModel) -> Unit
) {
    @Composable
    fun Content(viewModel: ObtatiaViewModel) {
        Column(modifier = modifier.then(Modifier.fillMaxSize()), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            content(viewModel)
        }
    }
}
