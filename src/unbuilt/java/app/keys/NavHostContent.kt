/*
 * Draws the app's root content as a two-argument Compose lambda. With variant 0, invoke runs
 * content, which reads the privacy state, the usage permission and the new-user flag to pick a
 * start route, stores a navigation controller on the shared Quatano instance, and draws a scaffold
 * around a block for that route. Any other variant runs themedContent, which resolves a color
 * scheme around a remembered variant-0 instance, so the themed path ends up drawing content.
 */
package app.keys

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import app.dispatch3.InsetsHolders
import app.dispatch3.LayoutModifierFactory
import app.dispatch3.WindowModifiers
import app.render.NavControllers
import app.theme.ColorSchemes
import app.ui.offers.ComposeBlock
import com.quatano.sdk.Quatano
import com.quatano.sdk.acmo.core.AcmoApp
import composition.ComposableLambdas
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import modifier.Modifiers
import navigation.RouteNavigator
import surface.SurfaceComposable
import unnamed.AcmoUsageStatsController

class NavHostContent(private val activity: AcmoApp, val variant: Int) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    fun themedContent(composer: Composer, changed: Int) {
        // When the changed bits masked with 0xb equal 2 and the composer reports skipping, the
        // whole group is skipped and nothing is drawn again.
        if ((changed and 0xb) == 2) {
            val composerImpl = composer as ComposerImpl
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        ColorSchemes.resolveColorScheme(
            false,
            false,
            ComposableLambdas.remember(1689179108, composer, NavHostContent(activity, 0)),
            composer,
            384
        )
    }

    fun content(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2) {
            val composerImpl = composer as ComposerImpl
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        val getInstance = Quatano.getInstance()
        // isUsagePermission is checked on each run of content.
        val authorities = AcmoUsageStatsController().isUsagePermission(activity)

        // privacyState carries the current value of privacyAccepted through the composer, so a
        // change to it leads to a new route choice.
        val privacyState = androidx.compose.runtime.b_2.l(getInstance.privacyAccepted, composer, 8)

        val kvpArr = privacyState.value as Boolean
        getInstance.quatanoConfig.javaClass
        getInstance.quatanoConfig.javaClass
        // Not accepted always gives "privacy". Accepted without usage permission gives
        // "usage-permissions". Accepted with permission and newUser gives "users-update".
        // Otherwise the route is "webview".
        val openRootSettingsRvt = if (kvpArr && !authorities) {
            "usage-permissions"
        } else {
            if (kvpArr && getInstance.newUser) "users-update" else if (kvpArr) "webview" else "privacy"
        }

        // The controller is stored on the shared Quatano instance, replacing any earlier one.
        Quatano.getInstance().navController = NavControllers.remember(arrayOf<RouteNavigator>(), composer)
        // The scaffold uses the current content insets, and its body is a remembered ComposeBlock
        // holding the chosen route string.
        SurfaceComposable.scaffold(
            WindowModifiers.wrap(
                Modifiers.composed(androidx.compose.foundation.layout.c_2.c, LayoutModifierFactory(2))
            ),
            null,
            null,
            null,
            null,
            0,
            0L,
            0L,
            InsetsHolders.current(composer).contentInsets,
            ComposableLambdas.remember(679355699, composer, ComposeBlock(openRootSettingsRvt, 3)),
            composer,
            0x30000000,
            254
        )
    }

    override fun invoke(pO: Composer, p1: Int) {
        when (variant) {
            0 -> content(pO, p1)
            else -> themedContent(pO, p1)
        }
    }
}
