/*
 * Replays a composable call for recomposition. Each instance captures the caller's changed flags
 * and a kind, and invoke re-runs the matching composable with the composer it is handed.
 */
package com.quatano.sdk.acmo.modules.webview

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.telvavio.obtatia.compose.component.CardComponentPreview
import com.telvavio.obtatia.compose.component.CaretComponentPreview
import com.telvavio.obtatia.compose.component.FocusOverlayComponentPreview
import com.telvavio.obtatia.compose.component.StepComponentPreview

// Recomposition callbacks for several composables; kind picks which one is re-invoked.
class ComponentPreviewLambda(private val changedFlags: Int, private val kind: Int) : (Composer, Int) -> Unit {
    /**
     * p2 is ignored, and the flags come from the captured ones ORed with 1 before
     * updateChangedFlags, so 6 becomes 7.
     */
    override fun invoke(composer: Composer, p2: Int) {
        // Kind 5 and every value outside 0 to 4, negatives included, reach StepComponentPreview.
        when (kind) {
            0 -> AcmoWebView(composer, updateChangedFlags(changedFlags or 1))
            1 -> fw.b_2.c(composer, updateChangedFlags(changedFlags or 1))
            2 -> CardComponentPreview(composer, updateChangedFlags(changedFlags or 1))
            3 -> CaretComponentPreview(composer, updateChangedFlags(changedFlags or 1))
            4 -> FocusOverlayComponentPreview(composer, updateChangedFlags(changedFlags or 1))
            else -> StepComponentPreview(composer, updateChangedFlags(changedFlags or 1))
        }
    }
}
