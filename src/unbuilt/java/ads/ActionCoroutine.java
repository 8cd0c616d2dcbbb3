/*
 * Wraps a no-argument action as a suspend body: create makes a fresh copy bound to a continuation,
 * and invoke runs that copy's invokeSuspend.
 */
package ads;

import kotlin.coroutines.Continuation;

public final class ActionCoroutine extends d70.i_2 implements l70.m {
    public final l70.a_2 action;

    public ActionCoroutine(l70.a_2 action, Continuation continuation) {
        super(2, continuation);
        this.action = action;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ActionCoroutine(this.action, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a ca0.b0_2 and the second a Continuation, or the casts throw
        // ClassCastException.
        ActionCoroutine create = (ActionCoroutine) create((ca0.b0_2) obj, (Continuation) obj2);
        x60.e0_2 unit = x60.e0_2.a;
        create.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        c70.a_2 coroutineSingletons = c70.a_2.COROUTINE_SUSPENDED;
        fm.a_2.r(obj);
        // The action runs once per invokeSuspend without suspending, and its return value is
        // dropped in favour of unit.
        this.action.invoke();
        return x60.e0_2.a;
    }
}
