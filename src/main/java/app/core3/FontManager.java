/*
 * Picks the app's fonts by language: Tajawal files for Arabic and Quicksand files otherwise.
 * initCalligraphy installs a global ViewPump interceptor so inflated views get the default font.
 * The instance methods load regular or bold typefaces from the AssetManager captured at
 * construction. getInstance only returns the static field and throws IllegalStateException while
 * it is null, so that field must be set at start-up before any caller uses it.
 */
package app.core3;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import com.zensavan.common.utils.LanguageUtils;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan;
import io.github.inflationx.calligraphy3.TypefaceUtils;
import io.github.inflationx.viewpump.ViewPump;

import numero.velnovan.MyApplication;

import org.linphone.R;

public final class FontManager {
    public static FontManager instance;

    public final AssetManager assets;

    public FontManager(MyApplication application) {
        assets = application.getResources().getAssets();
    }

    public static FontManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("FontManager must be initialized at start-up");
        }
        return instance;
    }

    /**
     * Only the exact code "ar" selects Tajawal; any other value, including "AR", selects
     * Quicksand.
     */
    public static void initCalligraphy(String language) {
        String fontPath = language.equals("ar") ? "Tajawal-Medium.ttf" : "Quicksand-SemiBold.ttf";

        CalligraphyConfig config = new CalligraphyConfig.Builder()
                .setDefaultFontPath(fontPath)
                .setFontAttrId(R.attr.fontPath)
                .build();

        CalligraphyInterceptor interceptor = new CalligraphyInterceptor(config);
        ViewPump.init(ViewPump.builder().addInterceptor(interceptor).build());
    }

    /**
     * Reads the current language on every call, so a language change affects the next typeface
     * that is loaded.
     */
    public final Typeface getRegularTypeface() {
        String path = LanguageUtils.getInstance().isArabic() ?
                "Tajawal-Medium.ttf" : "Quicksand-SemiBold.ttf";
        return TypefaceUtils.load(assets, path);
    }

    public final Typeface getBoldTypeface() {
        String path = LanguageUtils.getInstance().isArabic() ?
                "Tajawal-Bold.ttf" : "Quicksand-Bold.ttf";
        return TypefaceUtils.load(assets, path);
    }

    /** A span that sets a part of a text in the bold font of the app's language. */
    public final CalligraphyTypefaceSpan getFontSpan() {
        return new CalligraphyTypefaceSpan(getBoldTypeface());
    }
}
