/*
 * A one-argument suspend lambda that re-applies a TextFieldState using that state's current locked
 * flag. invoke builds a fresh instance bound to the given continuation and runs its body at once.
 * The body never suspends and returns Unit.
 */
package app.support2;

import intrinsics.CoroutineSingletons;

import coroutines.SuspendLambda;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import app.sheet.SheetUtils;

public final class ApplyStateCoroutine extends SuspendLambda implements Function1 {
    public final TextFieldState editor;

    public ApplyStateCoroutine(TextFieldState editor, Continuation continuation) {
        super(1, continuation);
        this.editor = editor;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new ApplyStateCoroutine(this.editor, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((ApplyStateCoroutine) create((Continuation) obj)).invokeSuspend(base.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        SheetUtils.throwIfFailure(obj);
        TextFieldState state = this.editor;
        // The locked flag is read when the body runs, not when the lambda is created, so later
        // changes to it are seen.
        state.applyState(state.locked);
        return base.Unit.INSTANCE;
    }
}
