/*
 * Coroutine exception handler registered under ExceptionKey.KEY that reacts to failures according
 * to the owner it was built for. The constructor chosen sets kind to 0 or 1, which records the
 * owner's type so handleException can cast owner back. ViewPagerFragmentSelector creates one with
 * itself as owner.
 */
package app.checkout;

import animation.Logger2;

import app.continuation.ExceptionHandler;
import app.continuation.ExceptionKey;

import callbacks.ActivityResultCallback;

import context.AbstractCoroutineElement;
import context.CoroutineContext;

    public final class PrefetchExceptionHandler extends AbstractCoroutineElement implements ExceptionHandler {
        public final Object owner;
        public final int kind;

        public PrefetchExceptionHandler(ViewPagerFragmentSelector owner) {
            super(ExceptionKey.KEY);
            kind = 0;
            this.owner = owner;
        }

        public PrefetchExceptionHandler(ActivityResultCallback owner) {
            super(ExceptionKey.KEY);
            kind = 1;
            this.owner = owner;
        }

        @Override
        public final void handleException(CoroutineContext coroutineContext, Throwable th) {
            // Kind 1 ignores every exception. Kind 0 writes a warning about a cancelled image
            // prefetch only when the selector's logger is non-null, and otherwise drops it.
            switch (kind) {
                case 1:
                    return;
                default:
                    ViewPagerFragmentSelector viewPagerFragmentSelector = (ViewPagerFragmentSelector) owner;
                    Logger2 logger = (Logger2) viewPagerFragmentSelector.logger;
                    if (logger != null) {
                        Logger2.warn("Cancelled image pre fetch \n " + th.getStackTrace());
                        return;
                    }
                    return;
            }
        }
    }
