/*
 * Packs three different deferred actions into one Action0 by storing their arguments in untyped
 * fields tagged with a mode number. Each public constructor fixes its mode and decides which
 * shared field holds each argument. invoke casts the fields back and builds a DeferredScreen,
 * builds a ViewHolderAction, or posts a BindingRunnable.
 */
package app.ui2

import animation.AnimationWrapper
import app.dispatch9.AdContainer
import app.dispatch9.BindingRunnable
import app.dispatch9.PostingSource
import app.dispatch9.Renderer
import app.ui.sheet.PositionedActivityState

// One class for three deferred actions; [mode] selects which one [invoke] runs.
internal class DeferredAction private constructor(
    private val mode: Int,
    private val controller: Any?,
    private val token: Any?,
    private val resultHandler: Any?,
    private val wrapper: Any?,
    private val active: Boolean,
) : Action0 {

    /**
     * Mode 0 stores its arguments in the fields that share their names.
     */
    constructor(
        controller: ScreenOwner,
        token: ScreenSource,
        resultHandler: Function1<*, *>,
        wrapper: AnimationWrapper,
        active: Boolean,
    ) : this(0, controller, token, resultHandler, wrapper, active)

    /**
     * Mode 1 stores onEnabled in controller, onDisabled in token, onLongClick in resultHandler and
     * adapter in wrapper, and invoke must read them back from those same fields.
     */
    constructor(
        enabled: Boolean,
        onEnabled: Action0,
        onDisabled: Action0,
        adapter: PointerEvent,
        onLongClick: Function1<*, *>,
    ) : this(1, onEnabled, onDisabled, onLongClick, adapter, enabled)

    /**
     * Mode 2 keeps the Renderer in controller and the state in wrapper, and its boolean travels in
     * active.
     */
    constructor(
        slot: Renderer,
        id: PostingSource,
        action: AdContainer,
        timeoutMs: Boolean,
        target: PositionedActivityState,
    ) : this(2, slot, id, action, target, timeoutMs)

    /**
     * These casts succeed only because each constructor puts matching types into each field, so a
     * mismatch fails here with ClassCastException rather than at construction.
     */
    override operator fun invoke(): Any? =
        when (mode) {
            0 -> DeferredScreen(
                controller as ScreenOwner,
                token as ScreenSource,
                resultHandler as Function1<Any?, Any?>,
                wrapper as AnimationWrapper,
                active,
            )
            1 -> ViewHolderAction(
                active,
                controller as Action0,
                token as Action0,
                wrapper as PointerEvent,
                resultHandler as Function1<Any?, Any?>,
            )
            else -> {
                (controller as Renderer).post(
                    BindingRunnable(
                        slot = controller as Renderer,
                        id = token as PostingSource,
                        action = resultHandler as AdContainer,
                        timeoutMs = active,
                        target = wrapper as PositionedActivityState,
                    ),
                )
                // Posting gives Unit as the result, while modes 0 and 1 return the object they
                // build.
                Unit
            }
        }
}
