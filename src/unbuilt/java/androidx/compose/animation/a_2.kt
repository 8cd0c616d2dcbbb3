/*
 * Drives a content switch animated by a transition. b fills in defaults for an omitted modifier,
 * transition spec, label and content key. It builds a transition toward targetState with
 * TransitionFactory.updateTransition and passes that transition to a, along with a remapped change
 * mask. a checks three reused structures against the transition's current and target states: a
 * ContentScope, a SnapshotStateList of states to show and a HashTable from state to composable
 * body. It then derives a ContentSwap from the spec, adds a deferred size animation while the
 * scope's transition runs, and emits one layout node whose children are the bodies in list order.
 * Both functions end by storing a restart lambda built from their own arguments.
 */
@file:JvmName("a_2")

package androidx.compose.animation

import actions.BiAction
import androidx.compose.runtime.a3_2
import androidx.compose.runtime.h1_2
import androidx.compose.runtime.n
import androidx.compose.runtime.o_2
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.v_2
import arrays.ArrayConversions
import composables.ComposableBodies
import composables.ComposableBody
import content.ContentDefaults
import content.ContentItemLambda
import content.ContentMeasurePolicy
import content.ContentRestartLambda
import content.ContentScope
import content.ContentSwap
import content.EnterSpec
import content.ExitSpec
import content.SizeSpec
import content.TransitionRestartLambda
import effects.ModifierEffects
import locals.LocalValues
import maps.HashTable
import maps.HashTables
import modifiers.Alignments
import modifiers.ContentAlignment
import modifiers.ModifierChain
import modifiers.ModifierMaterializer
import modifiers.Modifiers
import modifiers.PositionAlignment
import nodes.NodeSetters
import transitions.Converters
import transitions.DeferredSizeAnimation
import transitions.TransitionFactory
import transitions.TransitionModel
import units.UnitContext
import v1.KeyHashes

@JvmField
val b: Int = 0

// Int.MIN_VALUE packed into both 32-bit halves of a long.
@JvmField
val a: Long = Int.MIN_VALUE.toLong().let { (it and 0xffffffffL) or (it shl 32) }

/**
 * changed packs one 3-bit slot per parameter, starting at bit 1 in parameter order: transition
 * 1-3, modifier 4-6, transitionSpec 7-9, contentAlignment 10-12, contentKey 13-15, content 16-18;
 * bit 0 goes to v.R.
 */
fun a(
    transition: TransitionModel,
    modifier: ModifierChain,
    transitionSpec: Function1<Any?, Any?>,
    contentAlignment: ContentAlignment,
    contentKey: Function1<Any?, Any?>,
    content: ComposableBody,
    composer: o_2,
    changed: Int
) {
    val v = composer as v_2
    v.c0(511725103)
    var dirty: Int
    // A slot the caller left at 0 is filled here with 4 when v.f or v.h returns true for the
    // argument and 2 otherwise, while a non-zero slot is kept; e.g. changed = 0 with
    // v.f(transition) true gives dirty = 4.
    if ((changed and 6) == 0) {
        dirty = (if (v.f(transition)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (v.f(modifier)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (v.h(transitionSpec)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (v.f(contentAlignment)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (v.h(contentKey)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (v.h(content)) 131072 else 65536)
    }

    // 0x12493 selects bit 0 and the 2-bit of every slot, and it equals 74898 (0x12492) only when
    // all six slots hold 2 and bit 0 is clear, which makes the second argument false.
    if (v.R(dirty and 1, (0x12493 and dirty) != 74898)) {
        val empty = n.a
        val unitContext = v.j(LocalValues.unitLocal) as UnitContext
        // A transition slot of 4 forces the scope, list and map below to be rebuilt; otherwise
        // each is rebuilt only when the value read back is the empty sentinel.
        val transitionBits = dirty and 0xe

        var scopeCache = v.O()
        if (transitionBits == 4 || scopeCache === empty) {
            scopeCache = ContentScope(transition, contentAlignment)
            v.l0(scopeCache)
        }
        val scope = scopeCache as ContentScope

        var listCache = v.O()
        if (transitionBits == 4 || listCache === empty) {
            // A new list starts out holding only the transition's current state.
            val initial = arrayOf<Any?>(transition.currentState.get())
            val newList = SnapshotStateList<Any?>()
            listCache = newList
            newList.addAll(ArrayConversions.asList(initial) as Collection<Any?>)
            v.l0(listCache)
        }
        val list = listCache as SnapshotStateList<Any?>

        var mapCache = v.O()
        if (transitionBits == 4 || mapCache === empty) {
            val emptyGroup = HashTables.emptyGroup
            mapCache = HashTable<Any?, Any?>()
            v.l0(mapCache)
        }
        val contentMap = mapCache as HashTable<Any?, Any?>

        // If the current state is no longer in the list, the list restarts with just that state.
        val contains = list.contains(transition.currentState.get())
        val currentHolder = transition.currentState
        if (!contains) {
            list.clear()
            list.add(currentHolder.get())
        }
        val current = currentHolder.get()
        val target = transition.targetState as a3_2
        // Once current and target agree, the list shrinks to the current state alone, and the map
        // is cleared unless it has one entry that isn't keyed by the current state; alignment is
        // updated only in this case.
        if (current == target.value) {
            if (list.size != 1 || list[0] != currentHolder.get()) {
                list.clear()
                list.add(currentHolder.get())
            }
            if (contentMap.size != 1 || contentMap.contains(currentHolder.get())) {
                contentMap.clear()
            }
            scope.alignment = contentAlignment
        }

        // Replace the entry sharing the target's key, or append the target.
        if (currentHolder.get() != target.value && !list.contains(target.value)) {
            // Linear search for the first entry whose contentKey equals the target's; e.g. with
            // list [A, B] and B sharing the target's key, index is 1 and B is overwritten in
            // place, while no match leaves -1 and appends.
            val iterator = list.listIterator()
            var index = 0
            while (true) {
                if (!iterator.hasNext()) {
                    index = -1
                    break
                }
                if (contentKey.invoke(iterator.next()) == contentKey.invoke(target.value)) {
                    break
                }
                index++
            }
            if (index == -1) {
                list.add(target.value)
            } else {
                list.set(index, target.value)
            }
        }

        // The map is kept only when it already holds bodies for both target and current; otherwise
        // it is refilled with one body per list entry, each around a ContentItemLambda that
        // captures that entry's state and the shared list.
        if (contentMap.contains(target.value) && contentMap.contains(currentHolder.get())) {
            v.a0(1969054067)
            v.p(false)
        } else {
            v.a0(1966468977)
            contentMap.clear()
            val size = list.size
            var i = 0
            while (i < size) {
                val stateForContent = list[i]
                contentMap.put(
                    stateForContent,
                    ComposableBodies.create(
                        -23915175,
                        v,
                        ContentItemLambda(transition, stateForContent, transitionSpec, scope, list, content)
                    )
                )
                i++
            }
            v.p(false)
        }

        // The ContentSwap is recomputed from transitionSpec when v.f returns true for the segment
        // or the scope, or when the value read back is empty.
        val segment = transition.segment()
        val scopeChanged = v.f(scope)
        val specChanged = v.f(segment) or scopeChanged
        var specCache = v.O()
        if (specChanged || specCache === empty) {
            specCache = transitionSpec.invoke(scope) as ContentSwap
            v.l0(specCache)
        }
        val contentTransform = specCache as ContentSwap

        val scopeChangedAgain = v.f(scope)
        var animatedCache = v.O()
        if (scopeChangedAgain || animatedCache === empty) {
            animatedCache = androidx.compose.runtime.b_2.y(false)
            v.l0(animatedCache)
        }
        val childAnimated = animatedCache as h1_2
        val sizeState = androidx.compose.runtime.b_2.C(contentTransform.sizeSpec, v)
        val scopeTransition = scope.transition
        // childAnimated becomes false whenever the scope's transition has current equal to target,
        // true while they differ and sizeState is non-null, and otherwise keeps its previous
        // value.
        if (scopeTransition.currentState.get() == (scopeTransition.targetState as a3_2).value) {
            childAnimated.value = false
        } else if (sizeState.value != null) {
            childAnimated.value = true
        }
        val animated = childAnimated.value as Boolean

        var sizeModifier: ModifierChain = Modifiers.empty
        val sizeAnimation: DeferredSizeAnimation?
        if (animated) {
            // Only the animated branch creates a deferred IntSize animation on the scope's
            // transition, and the decorated modifier is rebuilt when v.f returns true for it.
            v.a0(1353180665)
            val converter = Converters.intSize
            sizeAnimation = TransitionFactory.createDeferredAnimation(scope.transition, converter, null, v, 0, 2)
            val animationChanged = v.f(sizeAnimation)
            var decoratedCache = v.O()
            if (animationChanged || decoratedCache === empty) {
                val spec = sizeState.value as SizeSpec?
                decoratedCache = ModifierEffects.decorate(sizeModifier)
                v.l0(decoratedCache)
            }
            sizeModifier = decoratedCache as ModifierChain
            v.p(false)
        } else {
            v.a0(1353446707)
            v.p(false)
            sizeAnimation = null
        }

        // Order matters: the caller's modifier first, then the size modifier, then a
        // SizeModifierElement given the deferred animation (null when not animated), sizeState and
        // the scope.
        val contentModifier = modifier.then(
            sizeModifier.then(AnimatedContentTransitionScopeImpl.SizeModifierElement<Any?>(sizeAnimation, sizeState, scope))
        )

        // Created from the scope only when the value read back is empty, with no key, so a later
        // scope does not replace it.
        var policyCache = v.O()
        if (policyCache === empty) {
            policyCache = ContentMeasurePolicy(scope)
            v.l0(policyCache)
        }
        val measurePolicy = policyCache as ContentMeasurePolicy

        val keyHash = java.lang.Long.hashCode(v.T)
        val locals = v.l()
        val materialized = ModifierMaterializer.materialize(v, contentModifier)
        val factory = NodeSetters.factory
        v.e0()
        if (v.S) {
            v.k(factory)
        } else {
            v.o0()
        }
        // The measure policy, locals, key hash and materialized modifier are applied in this order
        // after the node step; the key hash is written when v.S is true or the stored value
        // differs.
        androidx.compose.runtime.b_2.D(v, measurePolicy, NodeSetters.setMeasurePolicy)
        androidx.compose.runtime.b_2.D(v, locals, NodeSetters.setLocals)
        val setKeyHash = NodeSetters.setKeyHash
        if (v.S || v.O() != keyHash) {
            KeyHashes.update(keyHash, v, keyHash, setKeyHash)
        }
        androidx.compose.runtime.b_2.D(v, materialized, NodeSetters.setModifier)

        v.a0(-860173498)
        val count = list.size
        // Each child is opened with v.Y under its state's contentKey; a state with no body in the
        // map still gets the v.a0 and both v.p(false) calls but invokes nothing.
        for (i in 0 until count) {
            val key = list[i]
            v.Y(-2026002954, contentKey.invoke(key))
            val item = contentMap.get(key) as BiAction?
            if (item == null) {
                v.a0(1618454323)
            } else {
                v.a0(-2026001778)
                item.invoke(v, 0)
            }
            v.p(false)
            v.p(false)
        }
        v.p(false)
        v.p(true)
    } else {
        v.U()
    }

    // The restart lambda keeps the caller's original changed value, not the computed dirty mask.
    val restartScope = v.t()
    if (restartScope != null) {
        restartScope.d = TransitionRestartLambda(transition, modifier, transitionSpec, contentAlignment, contentKey, content, changed)
    }
}

fun b(
    targetState: Any?,
    modifier: ModifierChain?,
    transitionSpec: Function1<Any?, Any?>?,
    contentAlignment: PositionAlignment?,
    label: String?,
    contentKey: Function1<Any?, Any?>?,
    content: ComposableBody,
    composer: o_2,
    changed: Int,
    defaults: Int
) {
    val v = composer as v_2
    v.c0(1501828832)
    var dirty: Int
    if ((changed and 6) == 0) {
        // When bit 3 of changed is set, targetState is checked with v.h rather than v.f.
        dirty = (if (if ((changed and 8) == 0) v.f(targetState) else v.h(targetState)) 4 else 2) or changed
    } else {
        dirty = changed
    }

    // Each bit set in defaults marks an argument to replace: bit 1 modifier, bit 2 spec, bit 4
    // label, bit 5 key; a replaced argument's slot is set to 3 (0x30, 0x180, 0x6000, 0x30000)
    // instead of being checked.
    val modifierDefault = defaults and 2
    var currentModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (v.f(modifier)) 32 else 16)
    }

    val specDefault = defaults and 4
    var currentSpec = transitionSpec
    if (specDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (v.h(transitionSpec)) 256 else 128)
    }

    // The contentAlignment slot is always forced to 0xc00; a defaulted label rebuilds dirty2 from
    // dirty with 0x6c00, covering the alignment and label slots together.
    var dirty2 = dirty or 0xc00
    val labelDefault = defaults and 0x10
    var currentLabel = label
    if (labelDefault != 0) {
        dirty2 = dirty or 0x6c00
    } else if ((changed and 0x6000) == 0) {
        dirty2 = dirty2 or (if (v.f(label)) 16384 else 8192)
    }

    val keyDefault = defaults and 0x20
    var currentKey = contentKey
    if (keyDefault != 0) {
        dirty2 = dirty2 or 0x30000
    } else if ((0x30000 and changed) == 0) {
        dirty2 = dirty2 or (if (v.h(contentKey)) 131072 else 65536)
    }

    if ((0x180000 and changed) == 0) {
        dirty2 = dirty2 or (if (v.h(content)) 1048576 else 524288)
    }

    // 0x92493 covers bit 0 and the 2-bit of all seven slots up to content at bits 19-21, and
    // 599186 is 0x92492, meaning all seven slots at 2 with bit 0 clear.
    val alignment: PositionAlignment?
    if (v.R(dirty2 and 1, (0x92493 and dirty2) != 599186)) {
        if (modifierDefault != 0) {
            currentModifier = Modifiers.empty
        }
        val empty = n.a
        if (specDefault != 0) {
            var cached = v.O()
            if (cached === empty) {
                cached = ContentDefaults.transitionSpec
                v.l0(cached)
            }
            currentSpec = cached as Function1<Any?, Any?>
        }
        // In this branch alignment is always Alignments.defaultAlignment; the passed
        // contentAlignment reaches the restart lambda only through the else branch.
        alignment = Alignments.defaultAlignment
        if (labelDefault != 0) {
            currentLabel = "AnimatedContent"
        }
        if (keyDefault != 0) {
            var cached = v.O()
            if (cached === empty) {
                cached = ContentDefaults.contentKey
                v.l0(cached)
            }
            currentKey = cached as Function1<Any?, Any?>
        }
        // The mask keeps targetState's slot at bits 1-3 and moves the label slot from bits 13-15
        // down to 4-6, so a label slot of 0x6000 becomes 0x30.
        val transition = TransitionFactory.updateTransition(
            targetState,
            currentLabel,
            v,
            (dirty2 and 0xe) or ((dirty2 shr 9) and 0x70),
            0
        )
        // For a, modifier, spec and alignment at bits 4-12 stay put, while the shift by 3 moves
        // contentKey to bits 13-15 and content to 16-18; the transition slot stays 0, so a checks
        // it itself.
        val shifted = dirty2 shr 3
        a(
            transition,
            currentModifier!!,
            currentSpec!!,
            alignment,
            currentKey!!,
            content,
            v,
            (dirty2 and 0x1ff0) or (0xe000 and shifted) or (shifted and 0x70000)
        )
    } else {
        v.U()
        alignment = contentAlignment
    }

    val restartScope = v.t()
    if (restartScope != null) {
        restartScope.d = ContentRestartLambda(
            targetState,
            currentModifier,
            currentSpec,
            alignment,
            currentLabel,
            currentKey,
            content,
            changed,
            defaults
        )
    }
}

/**
 * Pairs the enter and exit specs into a ContentSwap with a null third argument.
 */
fun c(enter: EnterSpec, exit: ExitSpec): ContentSwap {
    return ContentSwap(enter, exit, null, 12)
}
