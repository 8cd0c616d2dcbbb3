/*
 * Parameterless action for a notification row that forwards the captured items, index and click
 * callback to one of three helpers chosen by mode: clickItem, toggleItem or selectItem. The state
 * field holds a SnapshotStateList in modes 0 and 1 and a Function1 in any other mode, and invoke
 * casts it accordingly.
 */
package com.zensavan.coinscenter.ui.notifications;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import functions.Action0;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class NotificationsItemLambda implements Action0 {
    public final Object state;
    public final List items;
    public final int index;
    public final Function1 onClick;
    public final int mode;

    /**
     * Callers choose the mode here; action must be a SnapshotStateList for mode 0 or 1 and a
     * Function1 for any other mode, or invoke throws ClassCastException.
     */
    public NotificationsItemLambda(List items, int index, Function1 onClick, Object action,int mode) {
        this.mode=mode;
        this.items = items;
        this.index = index;
        this.onClick = onClick;
        this.state = action;
    }

    /**
     * Fixes mode 1, so an instance built here always runs toggleItem.
     */
    public NotificationsItemLambda(SnapshotStateList list, List items, int index, Function1 onClick) {
        mode=1;
        this.state = list;
        this.items = items;
        this.index = index;
        this.onClick = onClick;
    }

        @Override
        public final Object invoke() {
            switch (mode) {
                case 0:
                     return NotificationsKt$NotificationsContent$1$1$3$2.clickItem((SnapshotStateList) state, items, index, onClick);
                case 1:
                     return NotificationsKt$NotificationsContent$1$1$3$2.toggleItem((SnapshotStateList) state, items, index, onClick);
                default:
                    return  NotificationsKt$NotificationsContent$1$1$3$2$5.selectItem(items, index, onClick, (Function1) state);
            }
        }

}
