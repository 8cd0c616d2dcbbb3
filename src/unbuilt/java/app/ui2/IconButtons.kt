package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material.MinimumInteractiveModifier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

/** Radius of the unbounded click indication drawn by [ClickableIcon]. */
val IconSize: Float = 24f

/**
 * Reusable icon component with an unbounded click indication.
 *
 * This composable displays an icon that shows an indication around it when clicked, providing visual feedback to the
 * user.
 *
 * @param onClick The lambda that will be executed when the icon is clicked.
 * @param modifier The modifier to apply to the layout.
 * @param enabled Controls the enabled state of the button. When `false`,
 *   this component will not respond to user input.
 * @param content The composable content to display as the icon.
 */
@Composable
fun ClickableIcon(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, content: @Composable () -> Unit) {
    // Reads the shared composition local holder; its value is not used here.
    IconButtonLocals.compositionLocal
    // enabled goes to clickable and also picks the alpha below, so a disabled icon ignores clicks
    // and shows 0.38 alpha.
    Box(
        modifier =
            modifier
                .then(MinimumInteractiveModifier)
                .clickable(
                    interactionSource = null,
                    indication = Indications.create(4, IconSize, false),
                    enabled = enabled,
                    role = Role.Button,
                    onClick = onClick,
                ),
        contentAlignment = x1.c_2.g,
    ) {
        // Enabled icons pass the surrounding alpha through. Disabled ones always get 0.38, so an
        // outer 0.74 still yields 0.38.
        val contentAlpha = if (enabled) {
            (ContentAlphaLocals.LocalContentAlpha.current as Number).toFloat()
        } else {
            val contentColor = (ContentColorLocals.LocalContentColor.current as e2.q_2).a
            if ((ColorsLocals.LocalColors.current as MaterialColors).isLight()) {
                e2.m0_2.z(contentColor)
            } else {
                e2.m0_2.z(contentColor)
            }
            // Disabled content uses the same alpha for light and dark colors.
            0.38f
        }
        // Only the content sees the chosen alpha, and code outside this Box keeps the outer value.
        CompositionLocalProvider(ContentAlphaLocals.LocalContentAlpha provides contentAlpha, content = content)
    }
}
