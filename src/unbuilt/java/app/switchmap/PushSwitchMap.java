/*
 * Maps the PUSH_NOTIFICATION_VIEWED ordinal to 1, leaving every other NotificationEvent constant
 * at 0.
 */
package app.switchmap;

import app.notifications.NotificationEvent;

public abstract class PushSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[NotificationEvent.values().length];
        try {
            mapping[NotificationEvent.PUSH_NOTIFICATION_VIEWED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
