/*
 * Process-wide registry, reached through getInstance, that keeps a broadcast receiver for
 * split-install update intents registered only while there is demand. update() registers the
 * receiver when listening is on or sessions are tracked and none is registered yet. It unregisters
 * the receiver once both are off. notifyListeners copies the listener and session sets under the
 * object lock before walking them.
 */
package app.splitinstall;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import logging.StateToken;
import numero.assistant.callbacks.MissedCallReceiver;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;

public final class SplitInstallListenerRegistry {
    public static SplitInstallListenerRegistry instance;
    public final HashSet sessions;
    public MissedCallReceiver splitInstallReceiver;
    public volatile boolean listening;
    public final StateToken logger;
    public final IntentFilter intentFilter;
    public final Context context;
    public final Handler mainHandler;
    public final LinkedHashSet listeners;
    public final CallbackHolder callbackHolder;

    public SplitInstallListenerRegistry(Context context, CallbackHolder callbackHolder) {
        StateToken stateToken = new StateToken("SplitInstallListenerRegistry", 4);
        IntentFilter intentFilter = new IntentFilter("com.google.android.play.core.splitinstall.receiver.SplitInstallUpdateIntentService");
        this.sessions = new HashSet();
        this.splitInstallReceiver = null;
        this.listening = false;
        this.logger = stateToken;
        this.intentFilter = intentFilter;
        // Prefers the application context, so the long-lived singleton does not keep the caller's
        // context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.listeners = new LinkedHashSet();
        this.callbackHolder = callbackHolder;
    }

    /**
     * The first caller's context builds the instance, and later contexts are ignored.
     */
    public static synchronized SplitInstallListenerRegistry getInstance(Context context) {
        SplitInstallListenerRegistry splitInstallListenerRegistry;
        synchronized (SplitInstallListenerRegistry.class) {
            if (instance == null) {
                instance = new SplitInstallListenerRegistry(context, CallbackHolder.INSTANCE);
            }
            splitInstallListenerRegistry = instance;
        }
        return splitInstallListenerRegistry;
    }

    public final void update() {
        // Checking for a null receiver stops a second registration with the same filter.
        if ((this.listening || !this.sessions.isEmpty()) && this.splitInstallReceiver == null) {
            MissedCallReceiver receiver = new MissedCallReceiver(this, 11);
            this.splitInstallReceiver = receiver;
            // API 33 and later use the registerReceiver overload that takes flags.
            if (Build.VERSION.SDK_INT >= 33) {
                this.context.registerReceiver(receiver, this.intentFilter, 2);
            } else {
                this.context.registerReceiver(receiver, this.intentFilter);
            }
        }
        // While there is still demand, the receiver stays. Otherwise execution falls through to
        // remove it.
        if (this.listening || !this.sessions.isEmpty()) {
            return;
        }
        MissedCallReceiver missedCallReceiver = this.splitInstallReceiver;
        if (missedCallReceiver != null) {
            this.context.unregisterReceiver(missedCallReceiver);
            // Clearing the field lets a later update() register a fresh receiver.
            this.splitInstallReceiver = null;
        }
    }

    public final void notifyListeners() {
        // The copies are taken under the registry lock, so each reflects one consistent state of
        // its set.
        synchronized (this) {
            // Any registered entry ends in an exception: null throws, anything else is the wrong type.
            Iterator it = new LinkedHashSet(this.listeners).iterator();
            if (it.hasNext()) {
                if (it.next() == null) {
                    throw null;
                }
                throw new ClassCastException();
            }
            synchronized (this) {
                // The sessions set is copied under the same reentrant lock.
                Iterator it2 = new HashSet(this.sessions).iterator();
                if (it2.hasNext()) {
                    if (it2.next() == null) {
                        throw null;
                    }
                    throw new ClassCastException();
                }
            }
        }
    }
}
