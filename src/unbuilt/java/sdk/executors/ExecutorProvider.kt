package sdk.executors

import bd.AddressFields
import java.util.concurrent.Executor
import jn.BackgroundExecutor
import jn.BlockingExecutor
import jn.LightweightExecutor
import jn.UiExecutor
import kotlinx.coroutines.asCoroutineDispatcher
import nn.InstanceFactory
import nn.QualifiedType

/**
 * Turns one qualified executor into a coroutine dispatcher, chosen by variant.
 */
class ExecutorProvider private constructor(private val variant: Int) : InstanceFactory {
    /**
     * Any variant above 2 resolves to the UI executor; the cast throws if the lookup yields no
     * Executor.
     */
    override fun create(fields: AddressFields): Any? = when (variant) {
        0 -> (fields.get(QualifiedType(BackgroundExecutor::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
        1 -> (fields.get(QualifiedType(LightweightExecutor::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
        2 -> (fields.get(QualifiedType(BlockingExecutor::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
        else -> (fields.get(QualifiedType(UiExecutor::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
    }

    companion object {
        val backgroundInstance = ExecutorProvider(0)
        val lightweightInstance = ExecutorProvider(1)
        val blockingInstance = ExecutorProvider(2)
        val uiInstance = ExecutorProvider(3)
    }
}
