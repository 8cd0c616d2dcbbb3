/*
 * Collects the view-level composable lambdas as object properties. They include a loading tile, an
 * empty slot, placeholder texts of two lengths and a button whose content comes from lambda_7.
 * Callers pass these properties where an API expects composable content.
 */
package com.zensavan.coinscenter.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.zensavan.coinscenter.ui.theme.Blue

/**
 * The suppression disables the IDE inspection that proposes replacing object literals with lambdas
 * in this object.
 */
@Suppress("ObjectLiteralToLambda")
internal object ViewsComposables {
    /**
     * Draws a 100 dp magenta square with 8 dp rounded corners. Its progress indicator is centered
     * through contentAlignment.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Box(
            Modifier
                .size(100.dp)
                .background(
                    Color.Magenta,
                    RoundedCornerShape(8.dp)
                ),
            contentAlignment = Alignment.Center
        ) {
            // With no progress argument, this indicator is the indeterminate version and keeps
            // spinning.
            CircularProgressIndicator(color = Blue)
        }
    }
    /**
     * Renders nothing, for content parameters that need a composable but should show nothing.
     */
    internal val lambda_2: @Composable () -> Unit = {
    }
    /**
     * This short placeholder text is identical to lambda_5, but the two are separate instances.
     */
    internal val lambda_3: @Composable () -> Unit = {
        Text(
            "Lorem ipsum dolor sit amet"
        )
    }
    /**
     * This long placeholder paragraph matches lambda_6. It wraps onto several lines in any width
     * narrower than its single-line length.
     */
    internal val lambda_4: @Composable () -> Unit = {
        Text(
            "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat. Duis aute irure dolor in reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla pariatur."
        )
    }
    /**
     * Same short text as lambda_3.
     */
    internal val lambda_5: @Composable () -> Unit = {
        Text(
            "Lorem ipsum dolor sit amet"
        )
    }
    /**
     * Same long paragraph as lambda_4.
     */
    internal val lambda_6: @Composable () -> Unit = {
        Text(
            "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat. Duis aute irure dolor in reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla pariatur."
        )
    }
    /**
     * It has a RowScope receiver because Button's content parameter has that type, so lambda_8 can
     * pass this lambda directly.
     */
    internal val lambda_7: @Composable RowScope.() -> Unit = {
        Text(
            "Finish"
        )
    }
    /**
     * lambda_7 is read when this lambda runs, not when the object is initialized, so the
     * declaration order of the two properties has no effect.
     */
    internal val lambda_8: @Composable () -> Unit = {
        Button(
            onClick = {},
            content = lambda_7
        )
    }
}
