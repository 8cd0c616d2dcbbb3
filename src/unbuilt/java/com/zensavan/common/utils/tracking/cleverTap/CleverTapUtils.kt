package com.zensavan.common.utils.tracking.cleverTap

import animation.Logger2
import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import bf.AdRenderer
import bf.PaymentLinkRequest
import com.google.firebase.messaging.RemoteMessage
import com.zensavan.common.utils.NumeroPrefsManager
import com.zensavan.common.utils.tracking.events.TrackEvent
import em.AdsManager
import gf.TaskExecutor
import listeners.IndexedClickListener
import md.DialerCallback
import md.DisplayMeasurement

/**
 * Holding an instance is not needed to reach the companion helpers; they depend only on the
 * application context stored here or set lazily by the FCM entry points.
 */
class CleverTapUtils(context: Context?) {
    var cleverTapLifecycleCallbacks: Application.ActivityLifecycleCallbacks = CleverTapLifecycleCallbacks()

    init {
        if (context != null) {
            applicationContext = context.applicationContext
            DialerCallback.debugLevel = DisplayMeasurement.VERBOSE.level()
            val appContext = applicationContext
            // If no instance exists for this context, the first non-null entry in
            // DialerCallback.instances is used instead; map iteration order decides which one.
            var instance = DialerCallback.getInstance(appContext)
            // Fall back to the first registered instance
            if (instance == null) {
                val instances = DialerCallback.instances
                if (instances != null && !instances.isEmpty()) {
                    for (accountId in DialerCallback.instances.keys) {
                        instance = DialerCallback.instances[accountId] as DialerCallback?
                        if (instance != null) break
                    }
                }
            }
            if (instance == null) {
                Logger2.info("No CleverTap Instance found in CleverTapAPI#createNotificatonChannel")
            } else {
                // Channel creation runs on the IO executor; any throwable is logged against the
                // instance's account id and swallowed so construction never fails.
                try {
                    (instance.coreState.executors as TaskExecutor).ioTask()
                        .execute("createNotificationChannel", AdRenderer(appContext, instance))
                } catch (e: Throwable) {
                    Logger2.verbose(instance.accountId(), "Failure creating Notification Channel", e)
                }
            }
        }
    }

    companion object {
        /**
         * Only the application context is stored, never an activity context, so the static field
         * outlives no screen.
         */
        @SuppressLint("StaticFieldLeak")
        private var applicationContext: Context? = null
        /**
         * Evaluated on every access; null until a context has been supplied, so the helpers become
         * silent no-ops before that.
         */
        private val cleverTap: DialerCallback?
            get() = if (applicationContext == null) null else DialerCallback.getInstance(
                applicationContext!!
            )

        @JvmStatic
        fun checkAndPushCleverTapNotification(
            context: Context,
            remoteMessage: RemoteMessage
        ): Boolean {
            // The push and token entry points can run before any CleverTapUtils is constructed, so
            // they seed the context themselves.
            if (applicationContext == null) {
                applicationContext = context.applicationContext
            }
            try {
                val bundle = Bundle()
                // Every data entry is copied as a string; the parser only ever sees the string
                // payload.
                for ((key, value) in remoteMessage.data) {
                    bundle.putString(key, value)
                }
                val cleverTapNotificationInfo = DialerCallback.parse(
                    bundle
                )
                // When the parse marks the payload as CleverTap's, the method returns true and
                // AdsManager handles it even if no instance was found; any exception yields false.
                if (cleverTapNotificationInfo.isCleverTap) {
                    val cleverTap = DialerCallback.getInstance(context)
                    if (cleverTap != null) {
                        (cleverTap.coreState.pushHandler as IndexedClickListener).onPush(bundle)
                    }
                    val adRenderer = AdsManager()
                    adRenderer.handleMessage(context, remoteMessage)
                    return true
                }
            } catch (e: Exception) {
            }
            return false
        }

        @JvmStatic
        fun loginUser() {
            val separated =
                NumeroPrefsManager.getInstance().getBoolean("CLIVER_TAB_LOGIN")
            Log.d("isCliverTabLogin", "loginOrUpdateUser: isCliverTabLogin = $separated")
            // The flag is set before the profile push, so the profile is pushed at most once per
            // stored flag, even if no instance exists at that moment.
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
            if (cleverTap != null) {
                (cleverTap.coreState.tokenHandler as PaymentLinkRequest).sendToken(refreshedToken)
            }
        }

        @JvmStatic
        fun updateProfile() {
            val profileUpdate: MutableMap<String, Any> = HashMap()
            profileUpdate["Identity"] =
                NumeroPrefsManager.getInstance().getClientID()
            profileUpdate["Phone"] =
                NumeroPrefsManager.getInstance().getLoginNumber()
            val cleverTap = cleverTap
            if (cleverTap != null) {
                (cleverTap.coreState.pushHandler as IndexedClickListener).updateProfile(profileUpdate)
            }
        }

        @JvmStatic
        fun addEvent(bundle: Bundle?, event: TrackEvent) {
            // A null bundle produces an event with no properties rather than being skipped.
            val eventValues: MutableMap<String, Any?> = HashMap()
            if (bundle != null) {
                for (s in bundle.keySet()) {
                    eventValues[s] = bundle[s]
                }
            }
            val eventName = event.cleverTapEvent
            // Events built without a cleverTapEvent, such as by the two-key constructors, are
            // never sent here.
            if (eventName != null) {
                val cleverTap = cleverTap
                cleverTap?.pushEvent(eventName, eventValues)
            }
        }
    }
}
