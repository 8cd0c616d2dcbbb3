/*
 * A one-argument suspend lambda that refreshes the given TextFieldState when it runs. invoke
 * creates a new instance tied to the supplied continuation and runs the body at once. The body
 * returns Unit without suspending.
 */
package app.support2;

import intrinsics.CoroutineSingletons;

import coroutines.SuspendLambda;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import app.sheet.SheetUtils;

public final class RefreshCoroutine extends SuspendLambda implements Function1 {
    public final TextFieldState editor;

    public RefreshCoroutine(TextFieldState editor, Continuation continuation) {
        super(1, continuation);
        this.editor = editor;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new RefreshCoroutine(this.editor, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((RefreshCoroutine) create((Continuation) obj)).invokeSuspend(base.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        SheetUtils.throwIfFailure(obj);
        this.editor.refresh();
        return base.Unit.INSTANCE;
    }
}
