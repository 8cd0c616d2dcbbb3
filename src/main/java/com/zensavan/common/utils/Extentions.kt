/*
 * Wraps repository outcomes as one-item Flows of Resource so callers collect success and failure
 * the same way, and sends an unauthenticated status to SessionManager. The remaining helpers cover
 * the device ID and dates. formatNotificationDate reads the language stored by LanguageUtils, so
 * LanguageUtils.initialize must have run before it is called.
 */
package com.zensavan.common.utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.util.Log

import com.zensavan.common.utils.networking.SessionManager
import com.zensavan.common.utils.networking.model.ErrorBase
import com.zensavan.common.utils.networking.model.Resource

import kotlinx.coroutines.flow.flowOf

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

inline fun <E> handleSuccess(data: E, message: String? = "") = flowOf(
    Resource.success(data, message)
)

/**
 * E cannot be inferred from the message, so callers give it explicitly or through the expected
 * return type; data and errors are left null.
 */
inline fun <E> handleExceptions(errorMsg: String) = flowOf(
    Resource.error<E>(
        null,
        errorMsg,
        null
    )
)

inline fun <E> handleExceptions(errorBase: ErrorBase) = flowOf(
    Resource.error<E>(
        null,
        errorBase.responseMessage,
        errorBase.errors,
        errorBase.statusCode
    ).apply {
        // This runs inside apply while the flow is being built, so the session expires as soon as
        // this function is called, even if the returned flow is never collected.
        if (errorBase.statusCode == Constants.E_CODE_UNAUTHENTICATED) {
            Log.d("TAG", "E_CODE_UNAUTHENTICATED")
            SessionManager.sessionExpired()
        }
    }
)

/**
 * message can be null for exceptions created without one, so the Resource may carry no text.
 */
inline fun <E> handleExceptions(errorBase: Exception) = flowOf(
    Resource.error<E>(null, errorBase.message, null)
)


// Extension function to get Android ID
@SuppressLint("HardwareIds")
fun Context.getAndroidId(): String {
    return Settings.Secure.getString(
        contentResolver,
        Settings.Secure.ANDROID_ID
    )
}
/**
 * Captured once, when this file's top-level properties are initialized, so getToday keeps
 * returning that day for the rest of the process.
 */
private val today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
fun getToday(): Int{
    return today
}
// Reformats a notification timestamp as "dd MMM yyyy" in the app language
fun formatNotificationDate(dateTime: String): String?
{
    // Parsing and output both use the stored app language, so month names follow it. A parse
    // failure is printed and the function returns null.
    val sourceLocale =Locale(LanguageUtils.getInstance().getLanguage())
    val simpleDateFormat =
        SimpleDateFormat("yyyy-MM-dd hh:mm:ss",sourceLocale)
    val targetLocale = Locale(LanguageUtils.getInstance().getLanguage())
    val toDactualD = SimpleDateFormat("dd MMM yyyy",targetLocale)
    var dateStr: String? = null
    try {
        val date2: Date? = simpleDateFormat.parse(dateTime)
        if (date2 != null) {
            dateStr = toDactualD.format(date2)
        }
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    return dateStr
}
