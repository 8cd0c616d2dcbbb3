/*
 * Coroutine body that activates OMSDK with the host SdkContext's context and logs whether it
 * worked. invoke builds a fresh copy through create, runs invokeSuspend on it directly and returns
 * e0_2.a. invokeSuspend has no suspension point, so it finishes within that call.
 */
package ads;

import app.sheet.SheetUtils;
import ca0.b0_2;
import c70.a_2;
import d70.i_2;
import kotlin.coroutines.Continuation;
import l70.m;
import x60.e0_2;

public final class OmsdkInitCoroutine extends i_2 implements m {
    public final SdkContext host;

    public OmsdkInitCoroutine(SdkContext sdkContext, Continuation continuation) {
        super(2, continuation);
        this.host = sdkContext;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Returns a new instance bound to the same host but resuming the given continuation.
        return new OmsdkInitCoroutine(this.host, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        OmsdkInitCoroutine omsdkInitCoroutine = (OmsdkInitCoroutine) create((b0_2) obj, (Continuation) obj2);
        e0_2 unit = e0_2.a;
        omsdkInitCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        // SheetUtils.throwIfFailure runs on the incoming result before any activation work.
        SheetUtils.throwIfFailure(obj);
        try {
            OmsdkActivator.activate(this.host.context);
            Logger2.logDebug("OMSDK is initialized successfully!", null);
            return e0_2.a;
        } catch (Exception e) {
            Logger2.logError("OMSDK initialization exception", e);
            return e0_2.a;
        }
    }
}
