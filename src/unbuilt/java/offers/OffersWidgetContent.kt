/*
 * Serves as a (Composer, Int) callback that draws TopOffersWidget for the stored content and view
 * model. Every kind makes the same call, so kind has no effect. The changed argument is ignored;
 * the stored flags are passed through b_2.G instead.
 */
package offers

import androidx.compose.runtime.Composer
import com.quatano.sdk.acmo.modules.premium_widgets.view_model.TopOffersViewModel
import app.quatano.login.WidgetContent
import sales.ComponentsKt
import androidx.compose.runtime.b_2

class OffersWidgetContent(
    private val content: WidgetContent,
    private val viewModel: TopOffersViewModel,
    private val flags: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            // Or-ing with 1 always sets bit 0: flags 4 becomes 5, and 5 stays 5.
            0 -> ComponentsKt.TopOffersWidget(content, viewModel, composer, b_2.G(flags or 1))
            1 -> ComponentsKt.TopOffersWidget(content, viewModel, composer, b_2.G(flags or 1))
            2 -> ComponentsKt.TopOffersWidget(content, viewModel, composer, b_2.G(flags or 1))
            else -> ComponentsKt.TopOffersWidget(content, viewModel, composer, b_2.G(flags or 1))
        }
    }
}
