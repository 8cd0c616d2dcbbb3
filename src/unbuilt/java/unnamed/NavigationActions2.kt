/*
 * Builds navigation options: navigateAction sets d from the controller, runs popUpToAction on a
 * fresh m0_2, then copies its a and b into f and g.
 */
package unnamed

import com.quatano.sdk.Quatano

object NavigationActions2 {
    val navigateAction: x8.c0_2.() -> Unit = {
        this.d = Quatano.a().navController.b.h().h.b
        this.f = false
        val popUpTo = x8.m0_2()
        popUpToAction(popUpTo)
        this.f = popUpTo.a
        this.g = popUpTo.b
    }

    val popUpToAction: x8.m0_2.() -> Unit = {
        this.a = true
    }
}
