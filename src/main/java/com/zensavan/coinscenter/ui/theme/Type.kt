/*
 * Defines the app's text styles: a font family that maps five weights to bundled font resources,
 * and a Material Typography whose bodyLarge sets the shared base. Every named style below is a
 * copy of bodyLarge. Each one keeps bodyLarge's font family, 18sp line height, 0.5sp letter
 * spacing, disabled font padding and centred, trimmed line-height behaviour. Each copy changes
 * only the size, the weight and, for two of them, the colour.
 */
package com.zensavan.coinscenter.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.sp
import com.zensavan.coinscenter.R

/**
 * A style that asks for one of these five weights, such as SemiBold, uses the matching resource
 * directly.
 */
val quicksandFont = FontFamily(
    Font(R.font.font_regular, FontWeight.Normal),
    Font(R.font.font_bold, FontWeight.Bold),
    Font(R.font.font_semibold, FontWeight.SemiBold),
    Font(R.font.font_medium, FontWeight.Medium),
    Font(R.font.font_light, FontWeight.Light)
)

// Set of Material typography styles to start with
val Typography = Typography(
    bodyLarge = TextStyle(
        fontFamily = quicksandFont,
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 18.sp,
        letterSpacing = 0.5.sp,
        baselineShift = BaselineShift(0f),
        platformStyle = PlatformTextStyle(false,),
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.Both,
        ),
    )
)

/**
 * The size and weight match bodyLarge, so this copy has exactly the base style's values under its
 * own name.
 */
val InputFiledStyle=Typography.bodyLarge.copy(
    fontSize = 16.sp,
    fontWeight = FontWeight.Normal
)

val DefaultTextStyle=Typography.bodyLarge.copy(
    fontSize = 14.sp,
    fontWeight = FontWeight.Normal
)

/**
 * A 12sp size in the inherited 18sp line height leaves 6sp of extra line space, which the centred
 * alignment spreads above and below the glyphs.
 */
val Regular12Style=Typography.bodyLarge.copy(
    fontSize = 12.sp,
    fontWeight = FontWeight.Normal
)

/**
 * This style has the same values as ErrorTextStyle: 12sp, Medium weight and secondaryRed600
 * colour.
 */
val Medium12Style=Typography.bodyLarge.copy(
    fontSize = 12.sp,
    fontWeight = FontWeight.Medium,
    color=secondaryRed600,
)

val Medium14Style=Typography.bodyLarge.copy(
    fontSize = 14.sp,
    fontWeight = FontWeight.Medium
)
val Bold14Style=Typography.bodyLarge.copy(
    fontSize = 14.sp,
    fontWeight = FontWeight.Bold
)

/**
 * This style has the same values as Bold16Style.
 */
val TitleStyle=Typography.bodyLarge.copy(
    fontSize = 16.sp,
    fontWeight = FontWeight.Bold
)


val Bold12Style=Typography.bodyLarge.copy(
    fontSize = 12.sp,
    fontWeight = FontWeight.Bold
)

val Bold16Style=Typography.bodyLarge.copy(
    fontSize = 16.sp,
    fontWeight = FontWeight.Bold
)

/**
 * The 17sp text keeps the inherited 18sp line height, so its baselines sit only 1sp further apart
 * than the font size.
 */
val Bold17Style=Typography.bodyLarge.copy(
    fontSize = 17.sp,
    fontWeight = FontWeight.Bold
)

val SemiBold12Style=Typography.bodyLarge.copy(
    fontSize = 12.sp,
    fontWeight = FontWeight.SemiBold
)

val SemiBold14Style=Typography.bodyLarge.copy(
    fontSize = 14.sp,
    fontWeight = FontWeight.SemiBold
)

/**
 * This style is 16sp at SemiBold weight, between TitleStyle (Bold) and TabsTextStyle (Medium) at
 * the same size.
 */
val TopBarTextStyle=Typography.bodyLarge.copy(
    fontSize = 16.sp,
    fontWeight = FontWeight.SemiBold
)

val TabsTextStyle=Typography.bodyLarge.copy(
    fontSize = 16.sp,
    fontWeight = FontWeight.Medium
)


/**
 * The colour is fixed here, so text drawn with this style is red unless the caller overrides it.
 */
val ErrorTextStyle=Typography.bodyLarge.copy(
    fontSize = 12.sp,
    fontWeight = FontWeight.Medium,
    color=secondaryRed600,
)
