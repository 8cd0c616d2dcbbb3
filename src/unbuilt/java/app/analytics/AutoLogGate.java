/*
 * Decides whether automatic event logging may run. It returns true only when neither this class
 * nor EventLogger is flagged by ExceptionGuard, the SDK neither limits event and data usage nor
 * restricts data processing, and EventLogger finds a receiver service. Any throwable is reported
 * to ExceptionGuard and gives false.
 */
package app.analytics;

import com.facebook.FacebookSdk;
import com.facebook.internal.Utility;

import java.util.Set;

import app.crash.ExceptionGuard;
import util.VideoSession;

public final class AutoLogGate {
    public static final AutoLogGate instance = new AutoLogGate();

    public static final Set purchaseEventNames = VideoSession.toSet(new String[]{"fb_mobile_purchase", "StartTrial", "Subscribe"});

    public static final boolean isAutoLogEnabled() {
        if (ExceptionGuard.isObjectCrashing(AutoLogGate.class)) {
            return false;
        }
        try {
            if (FacebookSdk.getLimitEventAndDataUsage(FacebookSdk.getApplicationContext()) || Utility.isDataProcessingRestricted()) {
                return false;
            }
            boolean isAvailable = false;
            if (!ExceptionGuard.isObjectCrashing(EventLogger.class)) {
                try {
                    // The lookup runs once and is cached in EventLogger.cachedAvailable; later
                    // calls reuse the cached value even if the installed apps change.
                    if (EventLogger.cachedAvailable == null) {
                        EventLogger.cachedAvailable = EventLogger.instance.findReceiverIntent(FacebookSdk.getApplicationContext()) != null;
                    }
                    Boolean bool = EventLogger.cachedAvailable;
                    isAvailable = bool != null ? bool : false;

                } catch (Throwable throwable) {
                    // A failed lookup leaves isAvailable false.
                    ExceptionGuard.handleThrowable(EventLogger.class, throwable);
                }
            }

            if (isAvailable) {
                return true;
            }
            return false;
        } catch (Throwable throwable) {
            ExceptionGuard.handleThrowable(AutoLogGate.class, throwable);
            return false;
        }
    }
}
