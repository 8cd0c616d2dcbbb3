/*
 * Keeps the context's Application in a shared holder so that isInitialized can report whether
 * initialize succeeded; a failed lookup is logged and leaves the holder unchanged.
 */
package ads

import android.app.Application
import android.content.Context
import core.ValueHolder

object ChartboostInitializer {

    val holder: ValueHolder = ValueHolder(1)

    fun initialize(context: Context) {
        // Only an applicationContext that is an Application passes; any other Context becomes
        // null.
        val application = context.applicationContext.let {
            when (it) {
                is Application -> it
                else -> null
            }
        }
        if (application == null) {
            Logger2.logError(
                logMessage = "Failed to initialize Chartboost SDK. Application is null.",
                null
            )
        } else {
            holder.value = application
        }
    }

    fun isInitialized(): Boolean {
        return let {
            holder.value as Application?
        } != null
    }

}
