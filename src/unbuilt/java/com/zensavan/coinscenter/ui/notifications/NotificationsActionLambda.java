/*
 * Parameterless action that runs one of three notification operations on the captured view model:
 * mode 0 confirms a deletion, mode 1 dismisses the delete dialog and any other mode loads the next
 * page.
 */
package com.zensavan.coinscenter.ui.notifications;

import functions.Action0;

public final class NotificationsActionLambda implements Action0 {
    public final NotificationsViewModel model;
    public final int mode;

    public NotificationsActionLambda(NotificationsViewModel model,int mode) {
        this.mode=mode;
        this.model=model;
    }

        @Override
        public final Object invoke() {
            switch (mode) {
                case 0:return NotificationsKt.confirmDelete(model);
                case 1: return NotificationsKt.dismissDeleteDialog(model);
                default:return NotificationsKt.loadNextPage(model);
            }
        }

}
