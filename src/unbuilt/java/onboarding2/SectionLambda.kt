/*
 * Two-argument composable callback that passes the stored translator and the composer to one of
 * four section renderers. The renderer is chosen by kind, and any value other than 0, 1 or 2 goes
 * to ComponentsKt.localizedSection.
 */
package onboarding2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.b_2
import app.localization.LocalizationService
import kotlin.jvm.internal.Lambda
import onboarding.OnboardingUtils
import sales.ComponentsKt

class SectionLambda(
    private val translator: LocalizationService,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    private val kind: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p0: Composer, p1: Int) {
        when (kind) {
            // Every branch passes b_2.G(9) as the last argument instead of the incoming p1.
            0 -> OnboardingUtils.headerSection(translator, p0, b_2.G(9))
            1 -> OnboardingUtils.bodySection(translator, p0, b_2.G(9))
            2 -> OnboardingUtils.footerSection(translator, p0, b_2.G(9))
            else -> ComponentsKt.localizedSection(translator, p0, b_2.G(9))
        }
    }
}
