package prefs;

import android.app.Application;

import app.core3.AppConstantsFetcher;
import app.core3.AppConstantsListener;

import numero.velnovan.MyApplication;

/** Process-wide access to the application, for the app constants the screens ask the server for. */
public final class PrefsHolder {
    private static PrefsHolder instance;
    public final Application application;

    private PrefsHolder(Application application) {
        this.application = application;
    }

    public static synchronized PrefsHolder getInstance() {
        if (instance == null) {
            instance = new PrefsHolder((Application) MyApplication.appContext);
        }
        return instance;
    }

    /** Asks the server for the app constants; the listener hears back on the main thread. */
    public void fetchAppConstants(AppConstantsListener listener) {
        new AppConstantsFetcher(this, listener);
    }
}
