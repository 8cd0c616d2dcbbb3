/*
 * Application subclass that first lets the base class run Hilt injection, then sets up the app's
 * singletons in a fixed order: language, prefs, restore storage, Stripe, event logging, local
 * storage and fonts, then Adjust lifecycle tracking. Last, it observes the process lifecycle, so
 * each return to the foreground runs an AppStateTask.
 */
package numero.velnovan;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.amazon.device.ads.AppStateTask;
import com.stripe.android.PaymentConfiguration;

import com.zensavan.common.utils.LanguageUtils;
import com.zensavan.common.utils.NumeroPrefsManager;
import com.zensavan.common.utils.tracking.EventLogHelper;
import com.zensavan.common.utils.tracking.adjust.AdjustUtils;

import ads.AdsManager;

import app.core3.FontManager;
import app.core3.LocalStorageManager;

import org.linphone.restore.LocalStorageForRestore;

/** The app's Application, named in the manifest. */
public class MyApplication extends Hilt_MyApplication implements LifecycleObserver {
    /**
     * Assigned in onCreate, so it is null until the application has been created; static code that
     * reads it earlier gets null.
     */
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        LanguageUtils.initialize(appContext);
        numero.util.lang.LanguageUtils.initialize(appContext);
        NumeroPrefsManager.initialize(appContext);
        LocalStorageForRestore.initialize(appContext);
        // Stripe's payment sheet reads its key from here when a card payment starts.
        PaymentConfiguration.init(appContext, getString(org.linphone.R.string.stripe_publishable_key));
        EventLogHelper.initialize(appContext, AdsManager.getOsName());
        LocalStorageManager.instance = new LocalStorageManager();
        // The LocalStorageManager instance has no prefs until this assignment, so it must directly
        // follow the construction above.
        LocalStorageManager.instance.prefs = getSharedPreferences("NumeroPrefs", MODE_PRIVATE);
        FontManager.instance = new FontManager(this);
        // Reads the current language from LanguageUtils, which is why this call follows that
        // class's initialize call above.
        FontManager.initCalligraphy(LanguageUtils.getInstance().getLanguage());
        registerActivityLifecycleCallbacks(new AdjustUtils(this).getAdjustLifecycleCallbacks());
        // MyApplication_LifecycleAdapter hands the process's ON_START to onMoveToForeground.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /** Each time the app comes to the foreground: reloads the app preferences and refreshes ads. */
    public void onMoveToForeground() {
        new AppStateTask(this).run();
    }
}
