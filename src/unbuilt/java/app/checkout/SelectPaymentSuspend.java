/*
 * Coroutine body that runs one selection step for a state pair and records whether it worked. It
 * calls startAction and asks the navigator for a result. It then calls successAction or
 * failureAction and stores the outcome in the shared results map under the pair's first value. It
 * returns that key together with the outcome. It never returns COROUTINE_SUSPENDED, so it finishes
 * within a single invokeSuspend pass.
 */
package app.checkout;

import app.continuation.CoroutineScope;
import app.sheet.SheetUtils;
import app.upload.UploadResultStep;
import app.upload.UploadStep;

import core.Pair2;
import core.Unit;

import functions.SuspendFunction2;

import intrinsics.CoroutineSingletons;

import java.util.LinkedHashMap;

import kotlin.coroutines.Continuation;

import lambdas.SuspendLambda;

    public final class SelectPaymentSuspend extends SuspendLambda implements SuspendFunction2 {
        public final LinkedHashMap results;
        public final com.stripe.android.paymentsheet.navigation.b_2 navigator;
        public final ViewPagerFragmentSelector selector;
        public final Pair2 state;
        public final UploadStep startAction;
        public final UploadResultStep successAction;
        public final UploadResultStep failureAction;

        public SelectPaymentSuspend(
                ViewPagerFragmentSelector selector,
                Pair2 state,
                UploadStep startAction,
                LinkedHashMap results,
                com.stripe.android.paymentsheet.navigation.b_2 navigator,
                UploadResultStep successAction,
                UploadResultStep failureAction,
                Continuation continuation
        ) {
            super(2, continuation);
            this.selector = selector;
            this.state = state;
            this.startAction = startAction;
            this.results = results;
            this.navigator = navigator;
            this.successAction = successAction;
            this.failureAction = failureAction;
        }

        /**
         * Builds a fresh instance bound to the new continuation and carries over every captured
         * field; obj is not used.
         */
        @Override
        public final Continuation create(Object obj, Continuation continuation) {
            return new SelectPaymentSuspend(
                    selector,
                    state,
                    startAction,
                    results,
                    navigator,
                    successAction,
                    failureAction,
                    continuation
            );
        }

        @Override
        public final Object invoke(Object obj, Object continuation) {
            // Casts the first argument to CoroutineScope only to create the instance, then starts
            // it with Unit.a as the resume value.
            return ((SelectPaymentSuspend) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.a);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            SheetUtils.throwIfFailure(obj);
            startAction.invoke(state);
            System.currentTimeMillis();
            boolean selected;
            // Any non-null value from the navigator counts as success and null counts as failure.
            // Exactly one of the two result actions runs.
            if (navigator.invoke(state) != null) {
                successAction.invoke(state);
                selected = true;
            } else {
                failureAction.invoke(state);
                selected = false;
            }
            System.currentTimeMillis();
            Object key = state.first;
            Boolean result = selected;
            // Because results is a LinkedHashMap, a repeated key overwrites the earlier outcome
            // but keeps its first insertion position.
            results.put(key, result);
            return new Pair2(state.first, result);
        }
    }
