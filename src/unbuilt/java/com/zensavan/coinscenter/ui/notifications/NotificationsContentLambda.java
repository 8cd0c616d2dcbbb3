/*
 * One function class with two roles chosen by the constructor used. The list constructor sets mode
 * 0, and invoke then passes the stored list, retry action, selection state and callbacks, plus the
 * received list scope, to NotificationsKt.populateList. The other constructor sets mode 1 and
 * reuses the same untyped fields for the sheet state, three labels and a coroutine scope; invoke
 * then writes dismiss and expand or collapse entries into the received pane. Each cast in invoke
 * relies on the mode matching the constructor that filled the fields.
 */
package com.zensavan.coinscenter.ui.notifications;

import actions.ActionWrapper;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.p_2;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.stripe.android.view.r_2;

import core.Unit;

import app.continuation.CoroutineScope;

import functions.Action0;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import lists.DialerCallback;

import material.PointerEvent;
import material.ViewHolderAction;

import panes.Pane;
import panes.PaneBinder;
import panes.PaneEntry;
import panes.PaneKey;
import panes.PaneKeys;
import panes.PaneWriter;

import properties.PaneSlot;

/**
 * Mode 0 fills the notification list; mode 1 registers the dismiss, expand and collapse actions of the sheet.
 */
public final class NotificationsContentLambda implements Function1 {

    /**
     * Holds the notification List in mode 0 and the sheet's ViewHolderAction in mode 1.
     */
    public final Object items;
    public final Action0 onRetry;
    public final Object state;
    public final Object onSelect;
    public final Object onDismiss;
    public final Object callback;
    public final boolean enabled;
    public final int mode;

    /**
     * Mode 1 mapping: sheetState goes to items, the dismiss, expand and collapse labels to state,
     * onSelect and onDismiss, the dismiss request to onRetry and the scope to callback.
     */
    public NotificationsContentLambda(boolean enabled, ViewHolderAction sheetState, String dismissLabel, String expandLabel, String collapseLabel, Action0 onDismissRequest, CoroutineScope scope) {
         mode = 1;
         this.enabled = enabled;
         this.items = sheetState;
         this.state = dismissLabel;
         this.onSelect = expandLabel;
         this.onDismiss = collapseLabel;
         this.onRetry = onDismissRequest;
         this.callback = scope;
    }

    public NotificationsContentLambda(List items, Action0 onRetry, SnapshotStateList state, Function1 onSelect, Function1 onDismiss, boolean enabled, Function1 callback) {
        this.mode = 0;
        this.items = items;
        this.onRetry = onRetry;
        this.state = state;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.enabled = enabled;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object param1) {
        Object onDismiss=this.onDismiss;
        Object onSelect=this.onSelect;
        Object callback=this.callback;
        Object items=this.items;
        Object state=this.state;
        // Any mode other than 0 takes the sheet branch.
        switch (mode) {
            case 0: {
                Function1 function = (Function1) callback;
                DialerCallback content = (DialerCallback) param1;
                List itemList = (List) items;
                Action0 onRetry = this.onRetry;
                Function1 onSelectFunction=(Function1) onSelect;
                Function1 onDismissFunction=(Function1) onDismiss;
                boolean enabled = this.enabled;
                return NotificationsKt.populateList(itemList, onRetry, (SnapshotStateList) state, onSelectFunction, onDismissFunction, enabled, function, content);
            }

            default : {
                Pane receiver=(Pane)param1;
                // When disabled, mode 1 writes no entries and only returns Unit.
                if (this.enabled) {
                    ActionWrapper wrapper = new ActionWrapper(9,this.onRetry);
                    PaneSlot[] slots = PaneBinder.slots;
                    PaneWriter writer = PaneKeys.dismiss;
                    // The dismiss entry pairs the label held in state with a wrapper around the
                    // stored dismiss request.
                    PaneEntry entry = new PaneEntry((String) state, wrapper);
                    PaneKey key = (PaneKey) receiver;
                    key.set(writer, entry);
                    ViewHolderAction action = (ViewHolderAction) items;
                    // Reads the sheet's current swipe value from its snapshot state, so the branch
                    // taken reflects the state at the moment invoke runs.
                    PointerEvent pointerEvent = (PointerEvent) ((State) (MutableState) action.swipeState.currentValueState).getValue();
                    PointerEvent pointerEvent2 = PointerEvent.PartiallyExpanded;
                    CoroutineScope context = (CoroutineScope) callback;
                    // A partially expanded sheet gets an expand entry labelled by onSelect;
                    // otherwise, if partial expansion is one of the sheet's anchors, a collapse
                    // entry labelled by onDismiss is set; if neither holds, only dismiss is set.
                    if (pointerEvent == pointerEvent2) {
                        p_2 expandAction = new p_2( action ,  context ,  action, 12);
                        PaneEntry entry1 = new PaneEntry((String) onSelect, expandAction);
                        key.set(PaneKeys.expand, entry1);
                    } else if (((Map) action.swipeState.anchors().entries).containsKey(pointerEvent2)) {
                        r_2 collapseAction = new r_2(2, action, context);
                        PaneEntry entry2 = new PaneEntry((String) onDismiss, collapseAction);
                        key.set(PaneKeys.collapse, entry2);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
