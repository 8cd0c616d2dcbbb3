/*
 * Holds the status bar scrim color and the color transform, and gives composables a remembered
 * ViewStatusBarStyler for the current view's window.
 */
package app.statusbar

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.Window
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import colorspace.ColorSpaceTable
import dialogs.DialogWindowSource
import graphics.ColorFactory

object StatusBarCompose {
    val scrimColor = ColorFactory.fromComponents(0f, 0f, 0f, 0.3f, ColorSpaceTable.standard)

    val colorTransform = ColorTransformer

    @Composable
    fun rememberStatusBarStyler(): ViewStatusBarStyler {
        val view = LocalView.current
        // A dialog's own window wins; otherwise walk the context chain up to the Activity
        val window = (view.parent as? DialogWindowSource)?.window ?: run {
            var context: Context = view.getContext()
            var window: Window? = null
            // The walk ends at the first context that is not a wrapper. If no Activity comes
            // before it, the window is null and the styler gets no color controller.
            while (context is ContextWrapper) {
                if (context is Activity) {
                    window = context.window
                    break;
                }
                context = context.baseContext
            }
            window
        }
        // Keyed on view and window, so a new styler is made only when either of them changes.
        return remember(view, window) { ViewStatusBarStyler(view, window) }
    }

}
