package numero.velnovan;

import android.app.Application;
import android.content.Context;

import com.zensavan.common.utils.LanguageUtils;

/** The app's Application, named in the manifest. */
public class MyApplication extends Application {
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        LanguageUtils.initialize(appContext);
    }
}
