/*
 * Keeps the user's chosen app language in a private preferences file and builds Contexts whose
 * resources use it. initialize must be called once before getInstance, which fails otherwise.
 * setNewLocale stores a new choice and setLocale reapplies the stored one. Both go through
 * updateResources, which falls back to the device language when nothing is stored. The companion
 * also maps raw language codes to two-letter codes and to English names.
 */
package com.zensavan.common.utils

import android.annotation.TargetApi
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import android.util.Log

import java.util.LinkedHashSet
import java.util.Locale

class LanguageUtils private constructor(context: Context) {
    /**
     * Only the preferences handle is kept, not the Context passed to the constructor.
     */
    private val numeroPrefs: SharedPreferences

    init {
        numeroPrefs = context.getSharedPreferences("NumeroPrefs", Context.MODE_PRIVATE)
    }

    private fun getValueFromSharedPrefs(keyName: String): String {
        // A missing key reads as an empty string, so getLanguage returns "" until a language has
        // been saved, and isEnglish and isArabic are false until then.
        return numeroPrefs.getString(keyName, "") ?: ""
    }
    fun isEnglish(): Boolean {
        return getLanguage() == "en"
    }
  fun isArabic(): Boolean {
      return getLanguage()=="ar"
    }

    private fun persistLanguage(language: String) {
        saveValueToSharedPrefs(PREF_Force_Locale, language)
    }
    private fun saveValueToSharedPrefs(keyName: String, value: String) {
        // apply writes to disk in the background but updates the in-memory value at once, so a
        // getLanguage call right afterwards already sees the new code.
        numeroPrefs.edit().putString(keyName, value).apply()
    }
    fun getLanguage(): String {
        return getValueFromSharedPrefs(PREF_Force_Locale)
    }
    fun setLocale(context: Context): Context {
        Log.d("setLocale", "setLocale==>" + getLanguage())
        return updateResources(context,getLanguage())
    }

    /**
     * The choice is persisted before resources are rebuilt, so later setLocale calls reapply it.
     */
    fun setNewLocale(context: Context, language: String): Context {
        persistLanguage(language)
        return updateResources(context,language)
    }

    private fun updateResources(context: Context, language: String): Context {
        var context = context
        var language = language
        // An empty stored language falls back to the device default, which is then saved so later
        // calls read a concrete code.
        if (language.isEmpty()) {
            language = Locale.getDefault().language
            persistLanguage(language)
        }
        val locale = Locale(language.lowercase(Locale.getDefault()))
        // setDefault changes the process-wide default Locale, so any formatting that relies on the
        // default is affected, not only this Context.
        Locale.setDefault(locale)

        val res = context.resources
        Log.d("setLocale", "setLocale ==>" + Build.VERSION.SDK_INT)
        val configuration = res.configuration
        // Copying the configuration leaves the original context's resources untouched; only the
        // returned Context carries the new locale, so callers must use that one.
        val localeNew = Configuration(configuration)
        setLocaleForApi24(localeNew, locale)
        context = context.createConfigurationContext(localeNew)
        return context
    }

    @TargetApi(Build.VERSION_CODES.N)
    private fun setLocaleForApi24(config: Configuration, target: Locale) {
        // LinkedHashSet keeps insertion order and drops repeats, so a target already in the device
        // list appears only once, at the front. For example, target ar with device locales [en,
        // ar] gives [ar, en].
        val set = LinkedHashSet<Locale>()
        // bring the target locale to the front of the list
        set.add(target)

        val all = LocaleList.getDefault()
        for (i in 0 until all.size()) {
            // append other locales supported by the user
            set.add(all[i])
        }

        val locales = set.toTypedArray()
        config.setLocales(LocaleList(*locales))
    }


    companion object {
        private const val PREF_Force_Locale = "force_locale"
        private var sInstance: LanguageUtils? = null

        @JvmStatic
        fun geLangCode(lang : String) : String{
            // Codes shorter than two characters fall back to "en"; "fr" and "fr-FR" both return
            // "fr".
            return if(lang.length>=2){
                lang.substring(0,2)
            }else{
                "en"
            }
        }
        @JvmStatic
        fun getFullLanguageName(lang: String): String {
            // Checks run in order on substrings, case-sensitively, and the first hit wins: "es-en"
            // gives "english", and a code that matches nothing gives an empty string.
            return when {
                lang.contains("en") -> "english"
                lang.contains("ar") -> "arabic"
                lang.contains("fr") -> "french"
                lang.contains("es") -> "spanish"
                lang.contains("tr") -> "turkish"
                lang.contains("pt") -> "portuguese"
                lang.contains("ru") -> "russian"
                else -> ""
            }
        }


        @JvmStatic
        fun getInstance(): LanguageUtils {
            // checkNotNull throws IllegalStateException with this message if initialize has not
            // run.
            return checkNotNull(sInstance) { "LanguageUtils must be initialized at start-up" }
        }

        @JvmStatic
        fun initialize(context: Context) {
            // Each call replaces any earlier instance with a new one reading the same preferences
            // file.
            sInstance = LanguageUtils(context)
        }
    }
}
