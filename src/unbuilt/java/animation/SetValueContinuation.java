/*
 * A one-argument suspend block that snaps an animated container to a target. It ends the current
 * animation, clamps the target to the container's bounds and writes the clamped value into both
 * the value state and the target state. create and invoke work as in ResetContinuation, giving
 * each call a fresh copy, and the body never suspends.
 */
package animation;

import base.Unit;

import intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import results.ResultChecks;

import suspension.SuspendLambda;

public final class SetValueContinuation extends SuspendLambda implements Function1 {
    public final AnimatedContainer container;
    public final Object target;

    public SetValueContinuation(AnimatedContainer animatedContainer, Object obj, Continuation continuation) {
        super(1, continuation);
        this.container = animatedContainer;
        this.target = obj;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        AnimatedContainer animatedContainer = this.container;
        Object obj = this.target;
        return new SetValueContinuation(animatedContainer, obj, continuation);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        SetValueContinuation setValueContinuation = (SetValueContinuation) create((Continuation) obj);
        Unit unit = Unit.INSTANCE;
        setValueContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Checks the resumed result first, so the container is touched only after that check
        // passes.
        ResultChecks.throwOnFailure(obj);
        AnimatedContainer animatedContainer = this.container;
        AnimatedContainer.endAnimation(animatedContainer);
        // Clamping happens before either write, so both states receive the same clamped value and
        // the value and target stay in agreement.
        Object value = AnimatedContainer.clampToBounds(animatedContainer, this.target);
        ((androidx.compose.runtime.a3_2) animatedContainer.internalState.valueState).setValue(value);
        ((androidx.compose.runtime.a3_2) animatedContainer.targetState).setValue(value);
        return Unit.INSTANCE;
    }
}
