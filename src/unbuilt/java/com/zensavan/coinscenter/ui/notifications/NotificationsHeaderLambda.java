/*
 * Parameterless action over one notification row: mode 0 calls hideItem and any other mode calls
 * revealItem, each with the snapshot list, the item list and the captured index, returning
 * whatever that helper returns.
 */
package com.zensavan.coinscenter.ui.notifications;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import functions.Action0;

import java.util.List;

public final class NotificationsHeaderLambda implements Action0 {
    public final SnapshotStateList list;
    public final List items;
    public final int index;
    public final int mode;

    /**
     * mode comes last in the argument list; any value other than 0 behaves like reveal.
     */
    public NotificationsHeaderLambda(SnapshotStateList list, List items, int index,int mode) {
        this.mode=mode;
        this.list = list;
        this.items = items;
        this.index = index;
    }

        @Override
        public final Object invoke() {
            switch (mode) {
                case 0:
                    int index = this.index;
                    return NotificationsKt$NotificationsContent$1$1$3$2.hideItem(list, items, index);
                default:
                    index = this.index;
                    return NotificationsKt$NotificationsContent$1$1$3$2.revealItem(list, items, index);
            }
        }

}
