/*
 * Animates the container to full opacity when enabled, or to 0.8 otherwise, using the given
 * config.
 */
package app.ui2

import animation.AnimatedContainer
import animation.AnimationConfig

internal suspend fun animateAlpha(container: AnimatedContainer, isEnabled: Boolean, config: AnimationConfig) {
    val alpha = if (isEnabled) 1f else 0.8f
    container.animateTo(alpha, config)
}
