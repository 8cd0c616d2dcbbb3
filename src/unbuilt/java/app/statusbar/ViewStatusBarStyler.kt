/*
 * Pairs a view with its window and creates a TaggedHolder color controller only when the window is
 * non-null.
 */
package app.statusbar

import android.view.View
import android.view.Window
import app.holder6.TaggedHolder

class ViewStatusBarStyler(val view: View, val window: Window?) : StatusBarStyler {
    val colorController = window?.let { TaggedHolder(view, it) }

}
