/*
 * A two-argument suspend lambda that opens a text classification session for a ValidatorHolderV
 * and stores it on that holder. invoke casts the first argument to a CoroutineScope, builds a
 * fresh instance bound to the continuation and runs the body at once without suspending. The
 * widget type sent to the platform follows the holder's mode. The new session is saved in
 * host.session and also returned.
 */
package app.support2;

import android.content.Context;
import android.view.textclassifier.TextClassificationContext;
import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;

import app.network.UnreachableException;

import coroutines.SuspendLambda;

import functions.SuspendFunction2;

import intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import app.sheet.SheetUtils;

public final class TextClassifierSessionCoroutine extends SuspendLambda implements SuspendFunction2 {
    public final ValidatorHolderV host;

    public TextClassifierSessionCoroutine(ValidatorHolderV host, Continuation continuation) {
        super(2, continuation);
        this.host = host;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TextClassifierSessionCoroutine(this.host, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TextClassifierSessionCoroutine) create((app.continuation.CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(base.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        SheetUtils.throwIfFailure(obj);
        ValidatorHolderV validatorHolderV = this.host;
        Context context = validatorHolderV.context;
        String str;
        // EditableText maps to the edittext widget type and StaticText to textview. Any other mode
        // throws UnreachableException before any system service is used.
        switch (validatorHolderV.mode) {
            case EditableText:
                str = "edittext";
                break;
            case StaticText:
                str = "textview";
                break;
            default:
                throw new UnreachableException();
        }
        // The classification context names this app's package and the widget type chosen above.
        TextClassificationManager textClassificationManager = context.getSystemService(TextClassificationManager.class);
        TextClassificationContext build = new TextClassificationContext.Builder(context.getPackageName(), str).build();
        TextClassifier textClassificationSession = textClassificationManager.createTextClassificationSession(build);
        // Replaces whatever session the holder held before this call.
        validatorHolderV.session = textClassificationSession;
        return textClassificationSession;
    }
}
