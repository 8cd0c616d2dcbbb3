/*
 * Produces one of many unrelated objects from a single no-argument lambda class, choosing the
 * result by the type fixed at construction. The companion keeps one instance per type from 0 to
 * 26, so callers hold a provider and call invoke whenever they need the product. Types 0, 6 and 23
 * hand back existing shared instances; every other branch builds a new object on each call. A type
 * with no branch of its own, which among the companion instances is only 26, falls through to a
 * VIEW intent.
 */
package ads

import app.sort.MultiComparator
import android.content.Intent
import android.os.Build
import app.ui.parser.NamedThreadFactory
import dl.BufferAllocator
import kotlin.jvm.internal.Lambda
import l70.Producer
import lj.PlaybackLoadControl
import oo.SelectorFunction
import org.json.JSONObject
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

/**
 * Arity is passed straight to Lambda; every companion instance uses 0, matching the parameterless
 * invoke.
 */
class ComponentFactory(arity: Int, val type: Int) : Lambda<Any?>(arity), Producer {
    override fun invoke(): Any? {
        when (type) {
            0 -> {
                return SharedComponent.instance
            }
            1 -> {
                return StateTracker()
            }
            2 -> {
                return ShapeFieldsHolder()
            }
            3 -> {
                return AdHelper()
            }
            4 -> {
                return AdUnit()
            }
            5 -> {
                return EventRecorder()
            }
            6 -> {
                return MainSettings.DEFAULT
            }
            7 -> {
                return Build.VERSION.SDK_INT
            }
            8 -> {
                return TrackingBodyBuilder()
            }
            9 -> {
                return JSONObject()
            }
            10 -> {
                // Every entry of all groups, gathered into one list
                val arrays = arrayOf<Array<out Any>>(
                        SessionKind.all.toTypedArray(),
                        ConverterHolderS2.all.toTypedArray(),
                        LoadKind.all.toTypedArray(),
                        FrameCallbackSource.all.toTypedArray(),
                        DisplayKind.all.toTypedArray(),
                        ClickKind.all.toTypedArray(),
                        VideoKind.all.toTypedArray(),
                        ErrorKind.all.toTypedArray()
                )
                // The lengths are summed first so the list is allocated once at its final size;
                // both loops are bounded by 8, so adding a group means changing both bounds and
                // the array.
                var size = 0
                for (index in 0 until 8) {
                    size += arrays[index].size
                }
                val list = ArrayList<Any>(size)
                for (index in 0 until 8) {
                    list.addAll(arrays[index])
                }
                return list
            }
            11 -> {
                val threadFactory = NamedThreadFactory("CBAsync-", 1)
                // Two core threads named by the factory are started immediately rather than on the
                // first submitted task.
                val executor: ThreadPoolExecutor = ScheduledThreadPoolExecutor(2, threadFactory)
                executor.prestartAllCoreThreads()
                return executor
            }
            12 -> {
                val unit = TimeUnit.SECONDS
                val queue = PriorityBlockingQueue<Runnable>()
                // With all four core threads prestarted, every later task goes to the priority
                // queue, so each submitted Runnable must be Comparable or the queue throws
                // ClassCastException; the queue is unbounded, so the pool never grows past four
                // and the 10-second keep-alive does not retire core threads.
                val executor = ThreadPoolExecutor(4, 4, 10L, unit, queue)
                executor.prestartAllCoreThreads()
                return executor
            }
            13 -> {
                // Types 13 and 14 each give a new empty map, so two callers never share one
                // through these branches.
                return ConcurrentHashMap<Any, Any>()
            }
            14 -> {
                return ConcurrentHashMap<Any, Any>()
            }
            15 -> {
                return LazyProviders()
            }
            16 -> {
                return SelectorFunction(26)
            }
            17 -> {
                val order = SortOrder.DEFAULT
                return TreeSet<Any>(MultiComparator(21))
            }
            18 -> {
                return UnitsSelector()
            }
            19 -> {
                // Types 19 and 20 each return a fresh reference starting at null.
                return AtomicReference<Any?>(null)
            }
            20 -> {
                return AtomicReference<Any?>(null)
            }
            21 -> {
                return AtomicInteger()
            }
            22 -> {
                // Buffer durations are validated before the load control is built
                PlaybackLoadControl.requireAtLeast(500, 0, "bufferForPlaybackMs", "0")
                PlaybackLoadControl.requireAtLeast(500, 0, "bufferForPlaybackAfterRebufferMs", "0")
                // The literals in these checks match the durations passed to the constructor
                // below, so changing one duration means changing the matching checks too.
                PlaybackLoadControl.requireAtLeast(500, 500, "minBufferMs", "bufferForPlaybackMs")
                PlaybackLoadControl.requireAtLeast(500, 500, "minBufferMs", "bufferForPlaybackAfterRebufferMs")
                PlaybackLoadControl.requireAtLeast(50000, 500, "maxBufferMs", "minBufferMs")
                val allocator = BufferAllocator(0)
                return PlaybackLoadControl(allocator, 500, 500, 500)
            }
            23 -> {
                return DefaultState.instance
            }
            24 -> {
                return RequestTracker()
            }
            25 -> {
                return ActionLauncher()
            }
            else -> {
                // Also reached by any unexpected type; a new intent with the view action and no
                // data is built on each call.
                return Intent("android.intent.action.VIEW")
            }
        }
    }

    /**
     * Java callers see these as static fields; each is a single shared instance, so the type is
     * decided here once.
     */
    companion object {
        @JvmField val provider0 = ComponentFactory(0, 0)
        @JvmField val provider1 = ComponentFactory(0, 1)
        @JvmField val provider2 = ComponentFactory(0, 2)
        @JvmField val provider3 = ComponentFactory(0, 3)
        @JvmField val provider4 = ComponentFactory(0, 4)
        @JvmField val provider5 = ComponentFactory(0, 5)
        @JvmField val provider6 = ComponentFactory(0, 6)
        @JvmField val provider7 = ComponentFactory(0, 7)
        @JvmField val provider8 = ComponentFactory(0, 8)
        @JvmField val provider9 = ComponentFactory(0, 9)
        @JvmField val provider10 = ComponentFactory(0, 10)
        @JvmField val provider11 = ComponentFactory(0, 11)
        @JvmField val provider12 = ComponentFactory(0, 12)
        @JvmField val provider13 = ComponentFactory(0, 13)
        @JvmField val provider14 = ComponentFactory(0, 14)
        @JvmField val provider15 = ComponentFactory(0, 15)
        @JvmField val provider16 = ComponentFactory(0, 16)
        @JvmField val provider17 = ComponentFactory(0, 17)
        @JvmField val provider18 = ComponentFactory(0, 18)
        @JvmField val provider19 = ComponentFactory(0, 19)
        @JvmField val provider20 = ComponentFactory(0, 20)
        @JvmField val provider21 = ComponentFactory(0, 21)
        @JvmField val provider22 = ComponentFactory(0, 22)
        @JvmField val provider23 = ComponentFactory(0, 23)
        @JvmField val provider24 = ComponentFactory(0, 24)
        @JvmField val provider25 = ComponentFactory(0, 25)
        @JvmField val provider26 = ComponentFactory(0, 26)
    }
}
