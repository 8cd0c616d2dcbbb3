/*
 * Registers four named routes on a BalanceApi builder, each paired with its own key object. The
 * shared INSTANCE serves as the Function1 that a navigation graph builder calls.
 */
package app.keys

import app.render.BaseValueEncoder
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import navigation.BalanceApi

class NavHostRoutes(arity: Int) : Lambda<Unit>(arity), Function1<BalanceApi, Unit> {
    /**
     * These four names are the same strings NavHostContent chooses from for its start route.
     */
    fun buildRoutes(builder: BalanceApi) {
        BaseValueEncoder.addDeepLinkToGraph(builder, "webview", null, keyFirst, 254)
        BaseValueEncoder.addDeepLinkToGraph(builder, "privacy", null, keySecond, 254)
        BaseValueEncoder.addDeepLinkToGraph(builder, "users-update", null, keyThird, 254)
        BaseValueEncoder.addDeepLinkToGraph(builder, "usage-permissions", null, keyFourth, 254)
    }

    override fun invoke(p1: BalanceApi) {
        buildRoutes(p1)
    }

    companion object {
        @JvmField
        val INSTANCE = NavHostRoutes(1)
    }
}
