/*
 * A one-argument suspend block that ends the given container's current animation and returns Unit.
 * create makes a fresh copy bound to a new continuation. invoke takes that copy and runs its body
 * at once with Unit, so each call works on its own instance. The body has no suspension point.
 */
package animation;

import base.Unit;

import intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import results.ResultChecks;

import suspension.SuspendLambda;

public final class ResetContinuation extends SuspendLambda implements Function1 {
    public final AnimatedContainer container;

    public ResetContinuation(AnimatedContainer animatedContainer, Continuation continuation) {
        super(1, continuation);
        this.container = animatedContainer;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new ResetContinuation(this.container, continuation);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ResetContinuation resetContinuation = (ResetContinuation) create((Continuation) obj);
        Unit unit = Unit.INSTANCE;
        resetContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Checks the resumed result first, so the container is touched only after that check
        // passes.
        ResultChecks.throwOnFailure(obj);
        AnimatedContainer.endAnimation(this.container);
        return Unit.INSTANCE;
    }
}
