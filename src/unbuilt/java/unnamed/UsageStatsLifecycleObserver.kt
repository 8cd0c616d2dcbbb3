/*
 * Reacts to lifecycle events in one of two ways, chosen by the constructor used. The first mode
 * watches pause and resume to re-check the usage permission once after the screen was left. The
 * second launches a block on create, opens a frame-clock latch and resumes a continuation taken
 * from the recomposer on start, flags the recomposer on stop and calls its v() on destroy. The
 * private fields hold different objects in each mode.
 */
package unnamed

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class UsageStatsLifecycleObserver private constructor(
    private val branch: Int,
    private val visibleState: Any?,
    private val stateHolder: Any?,
    private val disposeState: Any?,
    private val usageController: Any?,
    private val onPermissionGranted: Any?,
) : LifecycleEventObserver {

    /**
     * Branch 0: loadingState goes to stateHolder and permissionState to disposeState.
     */
    constructor(
        visibleState: MutableState<Boolean>,
        usageController: AcmoUsageStatsController,
        onPermissionGranted: () -> Unit,
        loadingState: MutableState<Boolean>,
        permissionState: MutableState<Boolean>,
    ) : this(0, visibleState, loadingState, permissionState, usageController, onPermissionGranted)

    /**
     * Branch 1: scope goes to visibleState, frameClock to stateHolder, recomposer to disposeState,
     * recomposerRef to usageController and view to onPermissionGranted.
     */
    constructor(
        scope: CoroutineScope,
        frameClock: androidx.compose.runtime.n1_2?,
        recomposer: androidx.compose.runtime.g2_2,
        recomposerRef: kotlin.jvm.internal.d0_2,
        view: View,
    ) : this(1, scope, frameClock, recomposer, recomposerRef, view)

    @Suppress("UNCHECKED_CAST")
    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (branch) {
            0 -> {
                val visible = visibleState as MutableState<Boolean>
                when (event) {
                    // A pause arms the check and a resume fires it, so pause then resume launches
                    // one check, several pauses before one resume still give one check, and a
                    // resume with no pause before it does nothing.
                    Lifecycle.Event.ON_PAUSE -> {
                        visible.value = true
                    }

                    Lifecycle.Event.ON_RESUME -> {
                        // Back from the settings screen: re-check the permission once.
                        if (visible.value) {
                            // The check runs in a new Main-dispatcher scope; nothing here keeps or
                            // cancels that scope.
                            CoroutineScope(Dispatchers.Main).launch(
                                block = UsageStatsCheckCoroutine(
                                    usageController as AcmoUsageStatsController,
                                    onPermissionGranted as () -> Unit,
                                    stateHolder as MutableState<Boolean>,
                                    disposeState as MutableState<Boolean>,
                                ),
                            )
                            visible.value = false
                        }
                    }

                    else -> {}
                }
            }

            else -> when (event) {
                // An UNDISPATCHED start runs the block in the current thread until its first
                // suspension, before this handler returns.
                Lifecycle.Event.ON_CREATE -> {
                    (visibleState as CoroutineScope).launch(
                        start = CoroutineStart.UNDISPATCHED,
                        block = x2.s2_2(
                            usageController as kotlin.jvm.internal.d0_2,
                            disposeState as androidx.compose.runtime.g2_2,
                            owner,
                            this,
                            onPermissionGranted as View,
                            null,
                        ) as suspend CoroutineScope.() -> Unit,
                    )
                }

                Lifecycle.Event.ON_START -> {
                    val frameClock = stateHolder as androidx.compose.runtime.n1_2?
                    if (frameClock != null) {
                        val latch = frameClock.d as androidx.compose.foundation.lazy.layout.t1_2
                        // Under the latch.d lock (the inner synchronized re-enters the same lock),
                        // a closed latch is opened once: the old f list is iterated, f now refers
                        // to the former g list, and the old list is cleared after every waiter is
                        // resumed. If c is already true nothing happens, so a repeated ON_START
                        // resumes no waiter twice.
                        synchronized(latch.d) {
                            val open = synchronized(latch.d) { latch.c }
                            if (!open) {
                                // Swap the waiter lists and resume everyone waiting on the latch.
                                val waiters = latch.f as ArrayList<Any?>
                                latch.f = latch.g as ArrayList<Any?>
                                latch.g = waiters
                                latch.c = true
                                val size = waiters.size
                                for (i in 0 until size) {
                                    (waiters[i] as Continuation<Unit>).resume(Unit)
                                }
                                waiters.clear()
                            }
                        }
                    }
                    val recomposer = disposeState as androidx.compose.runtime.g2_2
                    var continuation: ca0.l_2? = null
                    // The continuation is taken under recomposer.b but resumed after leaving it,
                    // and only when s was true: ON_STOP then ON_START resumes once, while a second
                    // ON_START with no ON_STOP in between finds s false and resumes nothing.
                    synchronized(recomposer.b) {
                        if (recomposer.s) {
                            recomposer.s = false
                            continuation = recomposer.w()
                        }
                    }
                    val pending = continuation
                    if (pending != null) {
                        (pending as ca0.n).resume(Unit)
                    }
                }

                Lifecycle.Event.ON_STOP -> {
                    val recomposer = disposeState as androidx.compose.runtime.g2_2
                    synchronized(recomposer.b) {
                        recomposer.s = true
                    }
                }

                Lifecycle.Event.ON_DESTROY -> (disposeState as androidx.compose.runtime.g2_2).v()
                Lifecycle.Event.ON_PAUSE -> Unit
                Lifecycle.Event.ON_RESUME -> Unit
                Lifecycle.Event.ON_ANY -> Unit
            }
        }
    }
}
