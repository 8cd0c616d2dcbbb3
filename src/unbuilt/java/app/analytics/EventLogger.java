/*
 * Delivers analytics events to an external receiver service. findReceiverIntent picks a service
 * intent in one of two fixed packages whose signature validates. callReceiverService binds to that
 * service, waits for the binder, sends a bundle built by SizeConstants, and unbinds.
 * cachedAvailable holds the result of AutoLogGate's first availability check.
 */
package app.analytics;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.facebook.FacebookSdk;
import com.facebook.internal.FacebookSignatureValidator;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.crash.ExceptionGuard;
import receiver.ReceiverServiceApi;
import receiver.ReceiverServiceProxy;
import receiver.ReceiverServiceStub;

public final class EventLogger {
    public static final EventLogger instance = new EventLogger();
    /**
     * Null until the first check, then true or false for the rest of the process.
     */
    public static Boolean cachedAvailable;

    public final Intent findReceiverIntent(Context context) {
        if (ExceptionGuard.isObjectCrashing(this)) {
            return null;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            // Packages are tried in order, and the first one that both resolves the service and
            // passes signature validation wins; a null PackageManager or no match gives null.
            if (packageManager != null) {
                Intent intent = new Intent("ReceiverService");
                intent.setPackage("com.facebook.katana");
                if (packageManager.resolveService(intent, 0) != null && FacebookSignatureValidator.validateSignature(context, "com.facebook.katana")) {
                    return intent;
                }

                intent = new Intent("ReceiverService");
                intent.setPackage("com.facebook.wakizashi");
                if (packageManager.resolveService(intent, 0) != null && FacebookSignatureValidator.validateSignature(context, "com.facebook.wakizashi")) {
                    return intent;
                }
            }
            return null;
        } catch (Throwable throwable) {
            ExceptionGuard.handleThrowable(this, throwable);
            return null;
        }
    }

    public final ResultCode callReceiverService(EventType eventType, String eventName, List eventData) {

        // Returns null rather than a ResultCode when ExceptionGuard flags this object or an
        // unexpected throwable occurs.
        if (ExceptionGuard.isObjectCrashing(this)) {
            return null;
        }
        try {
            // Stays SERVICE_NOT_AVAILABLE when no intent is found or the binder is still null
            // after the wait.
            ResultCode result = ResultCode.SERVICE_NOT_AVAILABLE;
            Context context = FacebookSdk.getApplicationContext();
            Intent intent = findReceiverIntent(context);
            if (intent != null) {
                ReceiverConnection conn = new ReceiverConnection();
                boolean binding = context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
                if (binding) {
                    try {
                        CountDownLatch latch = conn.latch;

                        // Blocks the calling thread for up to 5 seconds; a timeout returns without
                        // throwing, and the binder check below decides the result.
                        latch.await(5L, TimeUnit.SECONDS);
                        IBinder binder = conn.binder;
                        if (binder != null) {
                            ReceiverServiceApi service = ReceiverServiceStub.asInterface(binder);
                            Bundle eventBundle = SizeConstants.buildEventsBundle(eventType, eventName, eventData);
                            if (eventBundle != null) {
                                ((ReceiverServiceProxy) service).sendEvents(eventBundle);
                                eventBundle.toString();
                            }

                            // Success is reported once a binder exists, even when the bundle was
                            // null and nothing was sent.
                            result = ResultCode.OPERATION_SUCCESS;
                        }
                    } catch (InterruptedException e) {
                        result = ResultCode.SERVICE_ERROR;

                    } catch (RemoteException e) {
                        result = ResultCode.SERVICE_ERROR;
                    } finally {
                        // Runs on every path after a successful bind, including errors, so each
                        // successful bind is undone.
                        context.unbindService(conn);
                    }

                } else {
                    result = ResultCode.SERVICE_ERROR;
                }
            }

            return result;
        } catch (Throwable throwable) {
            ExceptionGuard.handleThrowable(this, throwable);
            return null;

        }

    }
}
