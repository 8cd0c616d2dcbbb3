/*
 * Lists three shape variants: Center, LeftBounds and RightBounds.
 */
package com.zensavan.coinscenter.ui.components

enum class ShapeType { Center, LeftBounds, RightBounds }
