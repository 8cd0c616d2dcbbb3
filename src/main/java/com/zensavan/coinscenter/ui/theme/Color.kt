/*
 * Shared Compose color constants for the app's screens, each built from a 32-bit ARGB literal
 * whose top byte is alpha and whose lower three bytes are red, green and blue. Many pale variants
 * reuse a base color's RGB with a low alpha instead of adding a new hue, so changing a base color
 * does not update them.
 */
package com.zensavan.coinscenter.ui.theme

import androidx.compose.ui.graphics.Color

val Purple80 = Color(0xFFD0BCFF)
val PurpleGrey80 = Color(0xFFCCC2DC)
val Pink80 = Color(0xFFEFB8C8)

val Purple40 = Color(0xFF6650a4)
val PurpleGrey40 = Color(0xFF625b71)
/**
 * Pink40 is the only one of these six that the color schemes in Theme.kt use, as their tertiary
 * color.
 */
val Pink40 = Color(0xFF7D5260)

val SecondaryRed600 = Color(0xffff3355)

val Blue = Color(0xff0E8ACC)
val LightGreen = Color(0xFF69B868)
val Blue2 = Color(0xFF58AEDB)
/**
 * Same RGB as Blue at alpha 0x0D, which is 13 of 255 or about 5 percent; BlueLight2 uses alpha
 * 0x24, about 14 percent.
 */
val BlueLight = Color(0x0D0E8ACC)
val BlueLight2 = Color(0x240E8ACC)
val Gray5a = Color(0xFF5A5A5A)
val LightBlue = Color(0xffE2F5FF)
/**
 * Same RGB as LightBlue at alpha 0x4D, which is 77 of 255 or about 30 percent.
 */
val LightBlue30 = Color(0x4DE2F5FF)
val LightBlue2 = Color(0xffDAE9F1)
val LightBlue3 = Color(0x0D00C2FF)
val LightBlue4 = Color(0x80E1EFF8)
val LightGray = Color(0xfff5f5f5)
val Gray = Color(0xff4D4D4D)
val Gray8f = Color(0xff8f8f8f)
val Gray94 = Color(0xff949494)
val Grayc6 = Color(0XA6C6C6C8)

val Bluec7 = Color(0xFFC7E8FB)
val BlueTrans = Color(0x1A4E78FE)
val YellowTrans = Color(0x1AF3F855)
val BlueTrans2 = Color(0x1A97D8D0)
val BinkTrans = Color(0x1AE65C7C)
val Blue3 = Color(0x1A819AF5)
val purple = Color(0x1AA14DDA)
val Blue4 = Color(0x0D1273B9)
val Gray2 = Color(0xff757575)
val Gray3 = Color(0xffE7E7E7)
val Yellow = Color(0xffFEA832)
val WhiteB = Color(0xffFBFFFF)
val WhiteBF = Color(0x0DBFBFBF)
val etColor = Color(0xFF959595)
val etColor_ = Color(0xFFBBBBBB)
val BlackLight = Color(0x1F000000)
val inputBg = Color(0x12BFBFBF)
val inputBg_ = Color(0x12484848)
val Gray5 = Color(0xFF484848)
val border = Color(0x12D8D8D8)
val offerBg = Color(0xfff8f8f8)
val LightOrange = Color(0x1afea832)
/**
 * Holds the same value as border, so the two always draw identically.
 */
val Gray4 = Color(0x12d8d8d8)
val GrayFb = Color(0x2CE3E2E2)

val Gray8E = Color(0xFF8E8E8E)
val Gray33 = Color(0xFF333333)
val LightYellow = Color(0x1EE8AB0E)
val LightBlue1e = Color(0x1E4381C9)
val Purple1e = Color(0x1E6869DE)
val Pink1e = Color(0x1EE68BAA)
val Blue08 = Color(0x083454A8)
val Gray2b = Color(0x2BC8C8C8)
val Grayc7 = Color(0xffc7c7c7)
val Graycc = Color(0xffcccccc)
val ProfileBg = Color(0x120055FF)
val ProfileBg2 = Color(0xffECF2FE)
val MemberShipBg = Color(0xFFFBFBFB)
val UsaBg = Color(0x329191F5)
val LightOrange2 = Color(0x0ffb8c00)
val Black60 = Color(0x9A000000)
val Black85 = Color(0xD7000000)
val Orange = Color(0xFFFF9800)
val WheelBg = Color(0xfff7f7f7)
val GrayD9 = Color(0xffd9d9d9)
val Btn2 = Color(0xffefefef)
val DarkBlue = Color(0xff252A3F)
val DotBg = Color(0xff8c8c8c)
val GrayF9 = Color(0xfff9f9f9)
val GrayF2 = Color(0xfff2f2f2)
val GrayA1 = Color(0xffa1a1a1)
val Red = Color(0xffFF6464)
/**
 * Same RGB as Red at alpha 0x19, which is 25 of 255 or about 10 percent.
 */
val LightRed = Color(0x19FF6464)
val LightGreen2 = Color(0x1932CD82)
val Green = Color(0xFF00713B)
val Gray78 = Color(0xff787474)
val LightYellow2 = Color(0x0FFDD400)
val Gray70 = Color(0xff707070)
val GrayE4 = Color(0xffe4e4e4)

val Gray9B = Color(0x0F9B9B9B)
