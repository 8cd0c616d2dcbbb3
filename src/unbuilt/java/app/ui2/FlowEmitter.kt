/*
 * A single FlowCollector whose emit runs one of eight branches, selected by kind and closed by a
 * fallback for any other value. The general constructor sets all four fields directly. The other
 * two constructors fix kind 2 and kind 5 and fill the fields with the objects those branches
 * expect. Every field is typed Any? and cast inside emit, so a kind paired with the wrong field
 * types only fails, with a ClassCastException, when a value is emitted. Kinds 0 and 6 keep the
 * same list of active interactions and differ only in the coroutine they launch.
 */
package app.ui2

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.DistinctFlowImpl
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAbort
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.internal.threadContextElements
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

/**
 * Flow collector shared by several flow operators and interaction listeners;
 * [kind] selects which behaviour [emit] runs.
 */
class FlowEmitter : FlowCollector<Any?> {
    /**
     * kind is fixed at construction and checked on every emit, so one instance always runs the
     * same branch.
     */
    @JvmField
    val kind: Int

    /**
     * value holds per-branch state, such as the interaction list, a ref, or the context, and not
     * the emitted item. The emit parameter shadows it, which is why emit reads it as this.value.
     */
    @JvmField
    val value: Any?

    @JvmField
    val state: Any?

    @JvmField
    val downstream: Any?

    constructor(value: Any?, state: Any?, downstream: Any?, kind: Int) {
        this.kind = kind
        this.value = value
        this.state = state
        this.downstream = downstream
    }

    /**
     * In this constructor, value holds the flag, state holds the collector, and downstream holds
     * the predicate.
     */
    constructor(dropped: Ref.BooleanRef, collector: FlowCollector<Any?>, predicate: suspend (Any?) -> Boolean) {
        this.kind = 2
        this.value = dropped
        this.state = collector
        this.downstream = predicate
    }

    constructor(collector: FlowCollector<Any?>, context: CoroutineContext) {
        this.kind = 5
        this.value = context
        // Thread context elements are computed once here, so each kind 5 emit reuses them.
        this.state = threadContextElements(context)
        // Wrapping collector.emit in a suspend lambda gives withContextUndispatched a callable to
        // run inside the context.
        val emitRef: suspend (Any?) -> Unit = { collector.emit(it) }
        this.downstream = emitRef
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (this.kind) {
            0 -> {
                // Track active interactions and react to the most recent one
                val interaction = value as Interaction
                val interactions = this.value as ArrayList<Interaction>
                if (interaction is HoverInteraction.Enter) {
                    interactions.add(interaction)
                } else if (interaction is HoverInteraction.Exit) {
                    // Removal uses the Enter paired with this Exit, and if that Enter is not in
                    // the list, the list stays unchanged.
                    interactions.remove(interaction.enter)
                } else if (interaction is FocusInteraction.Focus) {
                    interactions.add(interaction)
                } else if (interaction is FocusInteraction.Unfocus) {
                    interactions.remove(interaction.focus)
                } else if (interaction is PressInteraction.Press) {
                    interactions.add(interaction)
                } else if (interaction is PressInteraction.Release) {
                    interactions.remove(interaction.press)
                } else if (interaction is PressInteraction.Cancel) {
                    interactions.remove(interaction.press)
                }
                // lastOrNull yields null once every interaction has ended. A coroutine is launched
                // on each emit, even when the last interaction did not change.
                val lastInteraction = interactions.lastOrNull()
                (this.state as CoroutineScope).launch(
                    block = InteractionChangeLambda(this.downstream as InteractionStateHolder, lastInteraction, null)
                )
            }
            1 -> {
                // Emit only when the selected key differs from the previous one
                val key = (this.value as DistinctFlowImpl<Any?>).keySelector(value)
                val previousKey = this.state as Ref.ObjectRef<Any?>
                val previous = previousKey.element
                // The NULL sentinel marks that no key has been seen yet, so the first value is
                // always emitted. Later keys are compared with !=, which uses equals. With keys 1,
                // 1, 2, the first and third values pass.
                if (previous === NULL || previous != key) {
                    previousKey.element = key
                    (this.downstream as FlowCollector<Any?>).emit(value)
                }
            }
            2 -> {
                // Skip values while the predicate holds, then pass everything through
                val dropped = this.value as Ref.BooleanRef
                // Once dropped is set, the predicate is never called again. With the predicate
                // "under 3" and inputs 1, 2, 5, 1, only 5 and 1 are emitted.
                if (dropped.element) {
                    (this.state as FlowCollector<Any?>).emit(value)
                } else if (!(this.downstream as suspend (Any?) -> Boolean)(value)) {
                    dropped.element = true
                    (this.state as FlowCollector<Any?>).emit(value)
                }
            }
            3 -> {
                // Pass values until the limit is reached, then emit the last one and abort
                val consumed = ++(this.value as Ref.IntRef).element
                val collector = this.state as FlowCollector<Any?>
                if (consumed < 1) {
                    collector.emit(value)
                } else {
                    collector.emitAbort(value, this.downstream as Any)
                }
            }
            4 -> {
                // Fold each value into the accumulator and emit the accumulated result
                val accumulator = this.value as Ref.ObjectRef<Any?>
                // The new accumulator comes from invoking state with the old accumulator and the
                // value. Each intermediate result is emitted, not only the final one.
                accumulator.element = (this.state as com.appodeal.ads.regulator.m).invoke(accumulator.element, value)
                (this.downstream as FlowCollector<Any?>).emit((this.value as Ref.ObjectRef<Any?>).element)
            }
            // The context, the item, the precomputed thread state and the wrapped emit are all
            // supplied by the context constructor.
            5 -> {
                // Emit downstream within the collector's own context
                withContextUndispatched(
                    this.value as CoroutineContext,
                    value,
                    this.state as Any,
                    this.downstream as suspend (Any?) -> Unit
                )
            }
            6 -> {
                // The list upkeep here matches kind 0. Only the launched block and the type of the
                // holder in downstream differ.
                val interaction = value as Interaction
                val interactions = this.value as ArrayList<Interaction>
                if (interaction is HoverInteraction.Enter) {
                    interactions.add(interaction)
                } else if (interaction is HoverInteraction.Exit) {
                    interactions.remove(interaction.enter)
                } else if (interaction is FocusInteraction.Focus) {
                    interactions.add(interaction)
                } else if (interaction is FocusInteraction.Unfocus) {
                    interactions.remove(interaction.focus)
                } else if (interaction is PressInteraction.Press) {
                    interactions.add(interaction)
                } else if (interaction is PressInteraction.Release) {
                    interactions.remove(interaction.press)
                } else if (interaction is PressInteraction.Cancel) {
                    interactions.remove(interaction.press)
                }
                val lastInteraction = interactions.lastOrNull()
                (this.state as CoroutineScope).launch(
                    block = i1.x2_2(this.downstream as i1.c3_2, lastInteraction, null)
                )
            }
            else -> {
                // Evaluate the current predicate only while the upstream flag is set
                val enabled = if (value as Boolean) {
                    // The predicate is read from the holder at every emit, so replacing it there
                    // affects the next value.
                    val predicate = (this.downstream as androidx.compose.runtime.h1_2<*>).value as Function2<Any?, Any?, Any?>
                    val input = this.state as a0.o2_2
                    predicate.invoke(input.a.w0(), (input.d as androidx.compose.runtime.a3_2<*>).value) as Boolean
                } else {
                    // A false upstream value stores false without calling the predicate at all.
                    false
                }
                (this.value as androidx.compose.runtime.v1_2<Boolean>).value = enabled
            }
        }
    }
}
