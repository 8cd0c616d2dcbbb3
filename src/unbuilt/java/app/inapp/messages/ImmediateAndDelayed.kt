/*
 * Groups two mutable lists of RetentionNotification, kept apart as immediateInApps and
 * delayedInApps.
 */
package app.inapp.messages

import com.facebook.appevents.n

data class ImmediateAndDelayed(
        val immediateInApps: MutableList<RetentionNotification>,
        val delayedInApps: MutableList<RetentionNotification>
) : n()
