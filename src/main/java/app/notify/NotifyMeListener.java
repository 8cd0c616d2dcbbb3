package app.notify;

import availability.NumberAvailableCallback;

/**
 * The listener of a notify-me request sent from the expired numbers list; the request's answer
 * goes to its dialogCallback, so this one is only carried.
 */
public final class NotifyMeListener implements NumberAvailableCallback {
}
