/*
 * Renders one screen of a navigation route as a four-argument Compose lambda. The constructor's
 * variant chooses the screen. invoke sends variant 0 to the web view and every other value to
 * showScreen, which picks among three screens. The companion holds one shared instance per route,
 * and all four are built with arity 4.
 */
package app.keys

import androidx.compose.runtime.Composer
import com.quatano.sdk.acmo.modules.webview.AcmoWebView
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda
import navigation.RouteEntry
import onboarding.QuatanoScreen
import scopes.RouteContentScope
import unnamed.DefaultAdapter

/**
 * The arity value is passed straight to Lambda, while variant alone decides what invoke draws.
 */
class ComposableScreen(arity: Int, private val variant: Int) :
    Lambda<Unit>(arity),
    Function4<RouteContentScope, RouteEntry, Composer, Int, Unit> {

    fun showWebView(
        scope: RouteContentScope,
        navBackStackEntry: RouteEntry,
        composer: Composer,
        changed: Int
    ) {
        // Only the composer reaches AcmoWebView; the scope, entry and changed bits are not passed
        // on.
        AcmoWebView(composer, 0)
    }


    fun showScreen(
        scope: RouteContentScope,
        navBackStackEntry: RouteEntry,
        composer: Composer,
        changed: Int
    ) {
        // Variant 1 shows QuatanoScreen and 2 shows UsersUpdateScreen. Any other value, including
        // 3, shows UsagePermissionsScreen.
        when (variant) {
            1 -> {
                QuatanoScreen(null, null, null, composer, 0, 7)
            }

            2 -> {
                DefaultAdapter.UsersUpdateScreen(null, null, null, composer, 0, 7)
            }

            else -> {
                DefaultAdapter.UsagePermissionsScreen(null, null, composer, 0, 3)
            }
        }

    }

    override fun invoke(
        scope: RouteContentScope,
        navBackStackEntry: RouteEntry,
        composer: Composer,
        changed: Int
    ) {
        // For example, USAGE_PERMISSIONS has variant 3, so it goes to showScreen and lands in that
        // method's else branch.
        when (variant) {
            0 -> {
                showWebView(scope, navBackStackEntry, composer, changed)
            }

            else -> showScreen(scope, navBackStackEntry, composer, changed)
        }
    }

    companion object {
        @JvmField
        val WEBVIEW = ComposableScreen(4, 0)

        @JvmField
        val PRIVACY = ComposableScreen(4, 1)

        @JvmField
        val USERS_UPDATE = ComposableScreen(4, 2)

        @JvmField
        val USAGE_PERMISSIONS = ComposableScreen(4, 3)
    }
}
