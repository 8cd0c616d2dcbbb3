/*
 * Creates threads named from namePrefix and a counter that starts at 1 and is shared by all calls;
 * type 0 inserts a hyphen ("pool-1"), while any other type appends the number directly ("pool1").
 */
package app.ui.parser

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class NamedThreadFactory(
    val namePrefix: String,
    val type: Int
) : ThreadFactory {

    val counter = AtomicInteger(1)

    override fun newThread(r: Runnable): Thread {
        return when (type) {
            0 -> {
                val name = "$namePrefix-${counter.getAndIncrement()}"
                Thread(r, name)
            }
            else -> {
                val id = counter.getAndIncrement()
                Thread(r, "$namePrefix$id")
            }
        }
    }
}
