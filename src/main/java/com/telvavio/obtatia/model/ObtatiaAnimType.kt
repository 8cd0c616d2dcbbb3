/*
 * Enumerates the two entry styles available for the tooltip.
 */
package com.telvavio.obtatia.model

/** How the tour's tooltip enters. */
enum class ObtatiaAnimType {
    Bouncy,
    Fade
}
