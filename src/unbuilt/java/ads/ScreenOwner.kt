/*
 * Holds the context, background executor, SDK initializer and identity. tokenGenerator is taken
 * but not stored.
 */
package ads

import android.content.Context
import java.util.concurrent.ScheduledExecutorService

class ScreenOwner(
    val context: Context,
    val backgroundExecutor: ScheduledExecutorService,
    val sdkInitializer: SdkInitializer,
    tokenGenerator: TokenGenerator,
    val identity: ClientIdentity
)
