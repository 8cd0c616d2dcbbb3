/*
 * Pairs the swipe handler with an action index: 0 for the mark-read button, 1 for delete.
 */
package app.notifications.ui;

public final class SwipeAction {
    public final int actionIndex;
    public final NotificationSwipeCallback swipeHandler;

    public SwipeAction(NotificationSwipeCallback swipeHandler, int actionIndex) {
        this.actionIndex = actionIndex;
        this.swipeHandler = swipeHandler;
    }
}
