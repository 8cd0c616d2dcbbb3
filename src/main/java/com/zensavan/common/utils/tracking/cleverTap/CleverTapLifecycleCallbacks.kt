package com.zensavan.common.utils.tracking.cleverTap

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.clevertap.android.sdk.CleverTapAPI

/**
 * Must be registered on the Application; only pause and resume are passed on, to CleverTap.
 */
class CleverTapLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {
        // Report the paused activity to the tracking session
        CleverTapAPI.onActivityPaused()
    }

    /**
     * The Activity is passed so the session knows which screen resumed, while pause needs no
     * argument.
     */
    override fun onActivityResumed(activity: Activity) {
        // Report the resumed activity to the tracking session
        CleverTapAPI.onActivityResumed(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}
}
