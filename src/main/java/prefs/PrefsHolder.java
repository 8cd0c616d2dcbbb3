/*
 * Lazy singleton holding the Application, built from MyApplication's app context on the first
 * getInstance call. Each load starts a new AppConstantsFetcher with this holder and the listener,
 * with no caching here.
 */
package prefs;

import android.app.Application;

import app.core3.AppConstantsFetcher;
import app.core3.AppConstantsListener;
import numero.velnovan.MyApplication;

/**
 * The app's one holder of the application for loading the server's app constants (store links,
 * terms and privacy pages, support numbers): each {@link #load} asks the server again.
 */
public final class PrefsHolder {
    private static PrefsHolder instance;
    public final Application application;

    private PrefsHolder(Application application) {
        this.application = application;
    }

    public static synchronized PrefsHolder getInstance() {
        // Synchronized, so concurrent first calls still create just one instance.
        if (instance == null) {
            instance = new PrefsHolder((Application) MyApplication.appContext);
        }
        return instance;
    }

    /** The constants reach the listener on the main thread; null when the server could not be read. */
    public void load(AppConstantsListener listener) {
        new AppConstantsFetcher(this, listener);
    }
}
