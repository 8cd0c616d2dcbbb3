/*
 * Wraps the CleverTap SDK behind static calls that share one stored application context. The
 * constructor, checkAndPushCleverTapNotification or pushFcmRegistrationId can store that context,
 * and the cleverTap getter turns it into the SDK's default instance. Until a context is stored,
 * profile and event calls do nothing. Profile values come from NumeroPrefsManager, and event names
 * come from TrackEvent.cleverTapEvent.
 */
package com.zensavan.common.utils.tracking.cleverTap

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.android.sdk.pushnotification.fcm.CTFcmMessageHandler
import com.google.firebase.messaging.RemoteMessage
import com.zensavan.common.utils.NumeroPrefsManager
import com.zensavan.common.utils.tracking.events.TrackEvent

/**
 * Building an instance only stores the context and turns on verbose SDK logging. A null context
 * leaves any stored context as it is.
 */
class CleverTapUtils(context: Context?) {
    var cleverTapLifecycleCallbacks: Application.ActivityLifecycleCallbacks = CleverTapLifecycleCallbacks()

    init {
        if (context != null) {
            // The application context is stored instead of the given one, so the static field
            // never holds the caller's activity or service.
            applicationContext = context.applicationContext
            CleverTapAPI.setDebugLevel(CleverTapAPI.LogLevel.VERBOSE)
        }
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var applicationContext: Context? = null
        /**
         * Looked up on every access rather than cached, and null while no context is stored.
         */
        private val cleverTap: CleverTapAPI?
            get() = if (applicationContext == null) null else CleverTapAPI.getDefaultInstance(
                applicationContext!!
            )

        @JvmStatic
        fun checkAndPushCleverTapNotification(
            context: Context,
            remoteMessage: RemoteMessage
        ): Boolean {
            // Storing the context here lets a push that arrives before any constructor call still
            // leave a context for later profile and event calls.
            if (applicationContext == null) {
                applicationContext = context.applicationContext
            }
            try {
                val bundle = Bundle()
                // Copies the FCM data map into string extras in a Bundle, which is the form
                // getNotificationInfo takes.
                for ((key, value) in remoteMessage.data) {
                    bundle.putString(key, value)
                }
                val cleverTapNotificationInfo = CleverTapAPI.getNotificationInfo(
                    bundle
                )
                // When the parse marks the payload as CleverTap's, the method returns true and
                // CleverTap's FCM handler renders it; any exception yields false.
                if (cleverTapNotificationInfo.fromCleverTap) {
                    CTFcmMessageHandler().createNotification(context, remoteMessage)
                    return true
                }
            } catch (e: Exception) {
            }
            return false
        }

        @JvmStatic
        fun loginUser() {
            // A persisted preference flag means the profile is pushed only on the first call;
            // later calls only log.
            val separated =
                NumeroPrefsManager.getInstance().getBoolean("CLIVER_TAB_LOGIN")
            Log.d("isCliverTabLogin", "loginOrUpdateUser: isCliverTabLogin = $separated")
            if (!separated) {
                NumeroPrefsManager.getInstance()
                    .setBoolean("CLIVER_TAB_LOGIN", true)
                val profileUpdate: MutableMap<String, Any> = HashMap()
                profileUpdate["Identity"] =
                    NumeroPrefsManager.getInstance().getClientID()
                profileUpdate["Phone"] =
                    NumeroPrefsManager.getInstance().getLoginNumber()
                val cleverTap = cleverTap
                cleverTap?.pushProfile(profileUpdate)
            }
        }

        @JvmStatic
        fun pushFcmRegistrationId(context: Context, refreshedToken: String) {
            Log.d("CleverTapUtils", "pushFcmRegistrationId")
            if (applicationContext == null) {
                applicationContext = context.applicationContext
            }
            val cleverTap = cleverTap
            cleverTap?.pushFcmRegistrationId(refreshedToken, true)
        }

        @JvmStatic
        fun updateProfile() {
            // Unlike loginUser, this pushes Identity and Phone on every call, with no preference
            // check.
            val profileUpdate: MutableMap<String, Any> = HashMap()
            profileUpdate["Identity"] =
                NumeroPrefsManager.getInstance().getClientID()
            profileUpdate["Phone"] =
                NumeroPrefsManager.getInstance().getLoginNumber()
            val cleverTap = cleverTap
            cleverTap?.pushProfile(profileUpdate)
        }

        @JvmStatic
        fun addEvent(bundle: Bundle?, event: TrackEvent) {
            // Each bundle key becomes an event property with its value unchanged, and a null
            // bundle sends the event with no properties.
            val eventValues: MutableMap<String, Any?> = HashMap()
            if (bundle != null) {
                for (s in bundle.keySet()) {
                    eventValues[s] = bundle[s]
                }
            }
            val eventName = event.cleverTapEvent
            // TrackEvents made with the firebaseKey/adjustToken constructors have a null
            // cleverTapEvent, so this step skips them.
            if (eventName != null) {
                val cleverTap = cleverTap
                cleverTap?.pushEvent(eventName, eventValues)
            }
        }
    }
}
