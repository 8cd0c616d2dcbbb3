/*
 * Composable callback with two variants chosen by kind. Variant 0 draws a close icon with a fixed
 * tint and the description "Close", and skips the group when the change bits match and the
 * composer is skipping. Any other variant hands the composer to OnboardingUtils.staticContent.
 * INSTANCE is a shared variant-0 object.
 */
package onboarding2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.b_2
import app.descriptor.Dimension
import graphics.ColorFactory
import kotlin.jvm.internal.Lambda
import material.IconComponents
import onboarding.OnboardingUtils

class CloseButtonLambda(arity: Int, private val kind: Int) :
    Lambda<Unit>(if (kind == 1) 2 else arity), Function2<Composer, Int, Unit> {
    override fun invoke(p0: Composer, p1: Int) {
        when (kind) {
            0 -> {
                if ((p1 and 11) == 2 && p0.skipping) {
                    p0.skipToGroupEnd()
                } else {
                    IconComponents.icon(
                        Dimension.closeIcon(),
                        "Close",
                        null,
                        ColorFactory.color(4291085508L),
                        p0,
                        3120,
                        4
                    )
                }
            }
            else -> {
                // This branch makes no skip check, and it passes b_2.G(1) in place of the incoming
                // p1.
                OnboardingUtils.staticContent(p0, b_2.G(1))
            }
        }
    }

    companion object {
        @JvmField
        val INSTANCE = CloseButtonLambda(2, 0)
    }
}
