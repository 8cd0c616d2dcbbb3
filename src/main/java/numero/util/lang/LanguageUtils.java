/*
 * Keeps the app's chosen language in the private "pref" SharedPreferences under "force_locale",
 * and builds Contexts whose resources use that language. `initialize` must run before
 * `getInstance`, which throws IllegalStateException until then. `setNewLocale` saves a code and
 * applies it, and `setLocale` re-applies the saved one. Both go through `updateResources`, which
 * falls back to, and saves, the device language when nothing is stored. Static helpers map a
 * language string to a two-letter code or a full name, and read the primary locale from Resources.
 */
package numero.util.lang;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.util.Log;

import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

public class LanguageUtils {
    private static LanguageUtils sInstance;

    /**
     * Each call replaces the single instance, so the latest context given here decides which
     * preferences are read.
     */
    public static void initialize(Context context) {
        sInstance = new LanguageUtils(context);
    }

    public static LanguageUtils getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException(
                    "LocalStorageManager must be initialized at start-up");
        }
        return sInstance;
    }

    private SharedPreferences sharedPreferences;

    public LanguageUtils(Context context) {
        sharedPreferences = context.getSharedPreferences("pref", Context.MODE_PRIVATE);

    }

    /**
     * Key under which the chosen language code is stored and read.
     */
    String PREF_Force_Locale = "force_locale";

    /**
     * Checks substrings in the order en, ar, fr, es, tr, pt, ru, and the first one found wins. For
     * example, "pt-BR" gives "portuguese" and "de" gives "". The check is case-sensitive, so "EN"
     * gives "".
     */
    public static String getFullLanguageName(String langName) {
        return langName.contains("en") ? "english" : langName.contains("ar") ? "arabic" : langName.contains("fr") ? "french" : langName.contains("es") ? "spanish" : langName.contains("tr") ? "turkish" : langName.contains("pt") ? "portuguese" : langName.contains("ru") ? "russian" : "";
    }

    /**
     * Strings of two characters or more are cut to two; "fr" and "fr-FR" both return "fr", and
     * only a shorter string falls back to "en".
     */
    public static String geLangCode(String langName) {

        return langName.length() >= 2 ? langName.substring(0, 2) : "en";
    }

    /**
     * An absent key gives "", which is why the code stored under "force_locale" is checked for
     * empty, not null.
     */
    public String GetValueFromSharedPrefs(String key) {

        return sharedPreferences.getString(key, "");
    }

    /**
     * `apply()` writes to disk in the background, but the in-memory value can be read back at
     * once.
     */
    public void SaveValueToSharedPrefs(String key, String value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putString(key, value);
        editor.apply();

    }

    /**
     * On first launch nothing is stored yet, so `getLanguage()` gives "" and `updateResources`
     * falls back to the device language.
     */
    public Context setLocale(Context context) {
        Log.d("setLocale", "setLocale==>" + getLanguage());

        return updateResources(context, getLanguage());
    }

    /**
     * Saves first, so a later `setLocale` or `getLanguage` sees the new code.
     */
    public Context setNewLocale(Context context, String language) {
        persistLanguage(language);
        return updateResources(context, language);
    }

    public String getLanguage() {


        return GetValueFromSharedPrefs(PREF_Force_Locale);

    }

    /**
     * Exact match only, so a stored "ar-SA" would give false.
     */
    public boolean isArabic() {

        return getLanguage().equals("ar");
    }

    public boolean isEnglish() {
        return getLanguage().equals("en");
    }


    private void persistLanguage(String language) {

        SaveValueToSharedPrefs(PREF_Force_Locale, language);


    }

    /**
     * Callers must use the returned Context. On API 24+ it is a new Context, while on older
     * versions it is the same Context whose shared Resources were changed in place.
     * `Locale.setDefault` also changes the JVM-wide default locale.
     */
    private Context updateResources(Context context, String language) {
        if (language == null || language.isEmpty()) {
            language = Locale.getDefault().getLanguage();
            // Saved, so later calls get the same language even if the device default changes.
            persistLanguage(language);
        }
        // Lowercased, so "EN" builds the same locale as "en".
        Locale locale = new Locale(language.toLowerCase());
        Locale.setDefault(locale);

        Resources res = context.getResources();
        Log.d("setLocale", "setLocale ==>" + Build.VERSION.SDK_INT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Log.d("setLocale", "setLocale ==>N");

            // Copied, so the original Resources configuration is left as it was.
            Configuration config = new Configuration(res.getConfiguration());
            setLocaleForApi24(config, locale);
            context = context.createConfigurationContext(config);
        } else {
            Log.d("setLocale", "setLocale ==> suppost to be less than LOLLIPOP");

            Configuration config = res.getConfiguration();
            config.setLocale(locale);
            config.locale = locale;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return context;
    }


    /**
     * The LinkedHashSet keeps insertion order and drops duplicates. With target fr and a system
     * list of [en, fr], the result is [fr, en].
     */
    private void setLocaleForApi24(Configuration config, Locale target) {
        Set<Locale> set = new LinkedHashSet<>();
        // bring the target locale to the front of the list
        set.add(target);

        LocaleList all = LocaleList.getDefault();
        for (int i = 0; i < all.size(); i++) {
            // append other locales supported by the user
            set.add(all.get(i));
        }

        Locale[] locales = set.toArray(new Locale[0]);
        config.setLocales(new LocaleList(locales));
    }

    /**
     * Gives the primary locale: the first entry of the locale list on API 24+, or the single
     * `locale` field on older versions.
     */
    public static Locale getLocale(Resources res) {
        Configuration config = res.getConfiguration();
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? config.getLocales().get(0) : config.locale;
    }
}
