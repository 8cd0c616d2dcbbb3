/*
 * Holds translations for one language and resolves dotted keys against them. loadTranslations
 * first runs isCacheFresh on the IO dispatcher; if it is fresh, the cached JSON in preferences is
 * parsed into translations. A stale cache, a missing entry or a parse error all fall through to
 * fetchTranslations. Until translations is filled, translate returns every key unchanged.
 */
package app.localization

import android.content.SharedPreferences
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quatano.sdk.Quatano
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LocalizationService {

    val gson = Gson()
    var translations: Map<String, Any?> = emptyMap()
    var pendingTranslations = arrayListOf<Any?>()
    val preferences: SharedPreferences by lazy { Quatano.a().preferences }

    val defaultLanguage = "en"

    companion object {
        @Volatile
        var instance: LocalizationService? = null
        val responseCodec: TranslationCodec = TranslationCodec(2)
    }

    suspend fun loadTranslations(language: String) {
        val isUpToDate = withContext(Dispatchers.IO) { isCacheFresh(this@LocalizationService, language) }
        if (isUpToDate) {
            val json = preferences.getString("translations_$language", null)
            if (json != null) {
                try {
                    val type = object : TypeToken<Map<String, Any?>>() {}.type
                    translations = gson.fromJson<Map<String, Any?>>(json, type)
                    return
                } catch (e: Exception) {
                    Log.e("LocalizationService", "Error parsing cached translations: ${e.message}")
                }
            }
        }
        withContext(Dispatchers.IO) { fetchTranslations(this@LocalizationService, language) }
    }

    fun translate(key: String, params: Map<String, Any>?): String {
        var result = key
        if (translations.isEmpty()) return result

        val keys = key.split(".")
        var current: Any? = translations

        for (k in keys) {
            // Each segment must name a key in a nested map, so "menu.title" reads
            // translations["menu"]["title"]; a missing segment or a non-map level returns the raw
            // key.
            current = if (current is Map<*, *> && k in current) current[k] else return key
        }

        // A path that ends at a non-string, such as a nested map, leaves the key as the result.
        if (current is String) {
            result = current
            params?.forEach { (paramKey, paramValue) ->
                val regex = "\\{$paramKey\\}".toRegex(RegexOption.IGNORE_CASE)
                result = result.replace(regex, Regex.escapeReplacement(paramValue.toString()))
            }
        }

        return result
    }
}
