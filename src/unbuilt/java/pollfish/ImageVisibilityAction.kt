/*
 * Zero-argument action on an ImageView: mode 0 hides the view, and every other mode sets the
 * pollfish_indicator drawable.
 */
package pollfish

import android.view.View
import android.widget.ImageView
import kotlin.jvm.internal.Lambda
import org.linphone.R

internal class ImageVisibilityAction(
    val viewRef: ImageView,
    val mode: Int
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> viewRef.visibility = View.GONE
            else -> viewRef.setImageResource(R.drawable.pollfish_indicator)
        }
    }
}
