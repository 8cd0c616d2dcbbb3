/*
 * Installs a process-wide default CookieManager that accepts cookies only from the server that set
 * them.
 */
package ads

import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy

val CookieHandlerSetup: () -> Unit = {
    val manager = CookieManager()
    manager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
    CookieHandler.setDefault(manager)
}
