/*
 * Supplies three fixed spacer items for the offer conditions dialog's lazy list: an 8 dp gap, a 1
 * dp full-width divider in Grayc6 and a second 8 dp gap.
 */
package com.zensavan.coinscenter.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zensavan.coinscenter.ui.theme.Grayc6

/**
 * Each property has a LazyItemScope receiver so it can be passed straight as item content. topEdge
 * and topEdge2 draw the same thing but are separate instances.
 */
@Suppress("ObjectLiteralToLambda")
internal object OfferConditionsDialogComposables {
    // topedge
    internal val topEdge: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            Modifier.height(8.dp)
        )
    }


    // divider
    internal val divider: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(Grayc6)
        )
    }


    // topedge2
    internal val topEdge2: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            Modifier.height(8.dp)
        )
    }
}
