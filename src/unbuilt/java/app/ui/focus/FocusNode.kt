package app.ui.focus

import app.bounds.BoundsChecks
import app.bridge.DelegateHolder
import app.modifier.ModifierNode
import app.node.LayoutAwareNode
import app.node.NodeUtils
import app.node.TraversableNode
import app.sheet.SheetUtils
import kotlin.jvm.internal.Ref

/**
 * A modifier node that tracks the descendant node under an event's position and forwards
 * the events to it.
 */
class FocusNode : ModifierNode(), TraversableNode, LayoutAwareNode {
    /** Last value passed to [onRemeasured]. */
    var timestamp: Long = 0


    /** Receives the forwarded events while no child is tracked. */
    var firstChild: FocusNode? = null

    /** The child node currently under the event position. */
    var focusedChild: FocusNode? = null

    /** Asks the tracked child, or else [firstChild]; false when neither is set. */
    fun hasFocusedChild(event: DelegateHolder): Boolean {
        val child = focusedChild
        return if (child == null) {
            val firstChild = firstChild
            firstChild?.hasFocusedChild(event) ?: false
        } else {
            child.hasFocusedChild(event)
        }
    }

    /** Forwards to [firstChild], or to [focusedChild] when there is none. */
    fun dispatchFocusLost(event: DelegateHolder) {
        firstChild?.dispatchFocusLost(event) ?: run {
            focusedChild?.dispatchFocusLost(event)
        }
    }

    /** Forwards to [firstChild], or to [focusedChild] when there is none. */
    fun dispatchFocusGained(event: DelegateHolder) {
        firstChild?.dispatchFocusGained(event) ?: run {
            focusedChild?.dispatchFocusGained(event)
        }
    }

    /** Forwards to both nodes and stops tracking the child. */
    fun dispatchFocusLostAndClear(event: DelegateHolder) {
        firstChild?.dispatchFocusLostAndClear(event)
        focusedChild?.dispatchFocusLostAndClear(event)
        // Only focusedChild is dropped. firstChild stays set.
        focusedChild = null
    }

    /** Clears both tracked nodes. */
    override fun onReset() {
        firstChild = null
        focusedChild = null
    }

    override fun traverseKey(): Any = NodeTraverseKey.KEY

    /**
     * Finds the child under the event position and forwards the event to it, notifying the
     * previously tracked child when it changes.
     */
    fun updateFocus(event: DelegateHolder) {
        // Keep the tracked child while it still contains the position, else search the descendants.
        val currentFocus = focusedChild
        val nextFocus = when {
            // The tracked child is checked first, which avoids a full descendant search while the
            // position stays inside it.
            currentFocus != null && BoundsChecks.contains(currentFocus, SheetUtils.positionOf(event)) -> {
                currentFocus
            }

            // A detached node does no search. It yields null, so a tracked child is released
            // below.
            !node.isAttached -> {
                null
            }

            else -> {
                val result = Ref.ObjectRef<Any?>()
                // The visitor stores the first matching descendant in result and stops the
                // traversal.
                NodeUtils.traverseDescendants(this, BindingLambda(result, this, event, 0))
                result.element as FocusNode?
            }
        }

        when {
            /* A child was found and none was tracked before. */
            nextFocus != null && currentFocus == null -> {
                // The new child is notified before it receives the update. The fallback node is
                // cleared afterwards.
                nextFocus.dispatchFocusLost(event)
                nextFocus.updateFocus(event)
                firstChild?.dispatchFocusLostAndClear(event)
            }

            /* No child was found but one was tracked before. */
            nextFocus == null && currentFocus != null -> {
                // The fallback node takes the event over before the old child is released.
                firstChild?.apply {
                    dispatchFocusLost(event)
                    updateFocus(event)
                }
                currentFocus.dispatchFocusLostAndClear(event)
            }

            /* A different child was found. */
            nextFocus != currentFocus -> {
                if (nextFocus != null) {
                    nextFocus.dispatchFocusLost(event)
                    nextFocus.updateFocus(event)
                }

                // The old child is released after the new one has been updated.
                currentFocus?.dispatchFocusLostAndClear(event)
            }

            /* The same child is still found. */
            nextFocus != null -> {
                nextFocus.updateFocus(event)
            }

            /* No child before or now; forward to the fallback node. */
            else -> {
                firstChild?.updateFocus(event)
            }
        }

        // Update the state.
        focusedChild = nextFocus
    }

    override fun onRemeasured(size: Long) {
        timestamp = size
    }
}
