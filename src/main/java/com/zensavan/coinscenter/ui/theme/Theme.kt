/*
 * Wraps Compose content in MaterialTheme in one of two ways. NumeroeSIMAndroidTheme picks a color
 * scheme from the dark-mode flag and applies Typography. ObtatiaTheme provides the LocalPluto
 * opacity, radius, sizing and elevation values and keeps Material's default colors and type.
 */
package com.zensavan.coinscenter.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import com.zensavan.coinscenter.ui.components.Dimens
import com.zensavan.coinscenter.ui.components.Elevation
import com.zensavan.coinscenter.ui.components.LocalPlutoElevation
import com.zensavan.coinscenter.ui.components.LocalPlutoOpacity
import com.zensavan.coinscenter.ui.components.LocalPlutoRadius
import com.zensavan.coinscenter.ui.components.LocalPlutoSizing
import com.zensavan.coinscenter.ui.components.Opacity
import com.zensavan.coinscenter.ui.components.Radius

/**
 * Holds the same colors as LightColorScheme, so switching to dark mode changes no scheme color.
 */
private val DarkColorScheme = darkColorScheme(
    primary = Color.White, secondary = Color.White, tertiary = Pink40,
    background = Color.White, onBackground = Color(0xFFFFFBFE), surface = Color.White
)

private val LightColorScheme = lightColorScheme(
    primary = Color.White, secondary = Color.White, tertiary = Pink40,
    background = Color.White, onBackground = Color(0xFFFFFBFE), surface = Color.White
)

@Composable
fun NumeroeSIMAndroidTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    dynamicColor: Boolean = true,
    content: @Composable () -> Unit
) {
    // darkTheme defaults to the system setting; true yields DarkColorScheme and false yields
    // LightColorScheme.
    val colorScheme = when {
        darkTheme -> DarkColorScheme
        else -> LightColorScheme
    }

    MaterialTheme(
        colorScheme = colorScheme,
        typography = Typography,
        content = content
    )
}

@Composable
fun ObtatiaTheme(content: @Composable () -> Unit) {
    // The locals are provided outside MaterialTheme, so all of content can read them through their
    // CompositionLocal keys.
    CompositionLocalProvider(
        LocalPlutoOpacity provides Opacity,
        LocalPlutoRadius provides Radius,
        LocalPlutoSizing provides Dimens,
        LocalPlutoElevation provides Elevation,
    ) {
        // No colorScheme or typography is passed, so Material's defaults apply here instead of the
        // schemes above.
        MaterialTheme(
            content = content
        )
    }
}
