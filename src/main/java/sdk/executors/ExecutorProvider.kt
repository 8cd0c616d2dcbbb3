/*
 * Turns qualified executors from a component container into coroutine dispatchers, with one
 * factory per executor kind. Each companion instance holds a fixed variant, and create looks up
 * the Executor under the matching qualifier and wraps it with asCoroutineDispatcher.
 */
package sdk.executors

import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import java.util.concurrent.Executor
import kotlinx.coroutines.asCoroutineDispatcher

class ExecutorProvider private constructor(private val variant: Int) : ComponentFactory<Any?> {
    /**
     * The variant picks the qualifier: 0 is background, 1 lightweight, 2 blocking, and any other
     * value the UI thread. A container entry that is not an Executor makes the cast throw.
     */
    override fun create(fields: ComponentContainer): Any? = when (variant) {
        0 -> (fields.get(Qualified.qualified(Background::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
        1 -> (fields.get(Qualified.qualified(Lightweight::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
        2 -> (fields.get(Qualified.qualified(Blocking::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
        else -> (fields.get(Qualified.qualified(UiThread::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
    }

    companion object {
        /**
         * The constructor is private, so code outside the class reaches the factory only through
         * these four instances.
         */
        val backgroundInstance = ExecutorProvider(0)
        val lightweightInstance = ExecutorProvider(1)
        val blockingInstance = ExecutorProvider(2)
        val uiInstance = ExecutorProvider(3)
    }
}
