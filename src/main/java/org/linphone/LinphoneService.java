/*
 * Android service that owns the SIP core's lifetime. onCreate starts the core through
 * LinphoneManager and only then publishes itself as the instance; onDestroy clears the instance
 * before the core is destroyed. isReady() turns true only once runServiceTask has run on a started
 * service, which is when screens waiting on the broadcast hear from it.
 */
package org.linphone;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.linphone.core.LinphoneCoreException;
import org.linphone.mediastream.Log;

/**
 * Keeps the SIP core alive. Once the core is up the service counts as ready and says so with a
 * local "serviceReady" broadcast whose "Status" is "ready".
 */
public final class LinphoneService extends Service {
    private static LinphoneService instance;

    private boolean ready;

    public static boolean isReady() {
        // False before onCreate, after onDestroy, and also when the core failed to start, since
        // instance then stays null.
        return instance != null && instance.ready;
    }

    public static LinphoneService instance() {
        if (instance == null) {
            throw new RuntimeException("LinphoneService not instantiated yet");
        }
        return instance;
    }

    /** Runs once the service has started: marks it ready and tells the waiting screens. */
    public static void runServiceTask(LinphoneService service) {
        service.ready = true;
        LocalBroadcastManager.getInstance(service)
                .sendBroadcast(new Intent("serviceReady").putExtra("Status", "ready"));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            LinphoneManager.createAndStart(this);
        } catch (LinphoneCoreException e) {
            Log.e("Cannot start the SIP core", e);
            // Returning early leaves instance null, so instance() keeps throwing and isReady()
            // stays false.
            return;
        }
        instance = this;
        // Posted to the main looper, so the task runs after onCreate has returned and instance is
        // already set.
        new Handler(Looper.getMainLooper()).post(new TaskDispatcherRunnable(this, 8));
        // The address book, read once the core is up, names the callers of the call screens.
        if (checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            new Handler(Looper.getMainLooper()).post(new TaskDispatcherRunnable(ContactsManager.getInstance(), 5));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate and starts the core again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Cleared first so nothing sees the service as ready while the core is being torn down.
        instance = null;
        LinphoneManager.destroy();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
