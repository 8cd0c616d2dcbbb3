/*
 * Enumerates the two cut-out shapes available for a highlight.
 */
package com.telvavio.obtatia.model

/** The shape cut out of the tour's scrim around the highlighted element. */
enum class HighlightType {
    Rounded,
    Circle
}
