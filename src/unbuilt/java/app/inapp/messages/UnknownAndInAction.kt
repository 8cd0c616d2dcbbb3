/*
 * Groups a mutable list of RetentionNotification with a mutable list of TimerNotification.
 */
package app.inapp.messages

import com.facebook.appevents.n

data class UnknownAndInAction(
        val unknownDurationInApps: MutableList<RetentionNotification>,
        val inActionInApps: MutableList<TimerNotification>
) : n()
