package unnamed

import androidx.compose.runtime.Composer
import com.telvavio.obtatia.theme.ObtatiaThemeKt

// Restarts a composable with the stored content; [kind] selects which one.
internal class ObtatiaThemeLambda(
    private val content: Any,
    private val changedFlags: Int,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, p2: Int) {
        // Setting the lowest bit of changedFlags is the only change to the restart flags; p2 is
        // ignored. Any kind other than 0 and 1 restarts ObtatiaTheme.
        when (kind) {
            0 -> {
                ScreenComposables.callbackContent(
                    content as () -> Unit,
                    composer,
                    androidx.compose.runtime.b_2.G(changedFlags or 1),
                )
            }

            1 -> {
                ScreenComposables.itemContent(
                    content as pz.h_2,
                    composer,
                    androidx.compose.runtime.b_2.G(changedFlags or 1),
                )
            }

            else -> {
                ObtatiaThemeKt.ObtatiaTheme(
                    content as Function2<Any?, Any?, Any?>,
                    composer,
                    androidx.compose.runtime.b_2.G(changedFlags or 1),
                )
            }
        }
    }
}
