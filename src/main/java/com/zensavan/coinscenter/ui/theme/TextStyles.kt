/*
 * Lower-case names bound once to the theme's existing styles and font. Each pair refers to the
 * same value, so edits belong in the capitalised definitions.
 */
package com.zensavan.coinscenter.ui.theme

// The screens read these styles under lower-case names too.
val QuicksandFont = quicksandFont
val bold12Style = Bold12Style
val bold14Style = Bold14Style
val bold16Style = Bold16Style
val defaultTextStyle = DefaultTextStyle
val medium12Style = Medium12Style
val medium14Style = Medium14Style
val regular12Style = Regular12Style
val semiBold12Style = SemiBold12Style
val semiBold14Style = SemiBold14Style
val titleStyle = TitleStyle
val topBarTextStyle = TopBarTextStyle
