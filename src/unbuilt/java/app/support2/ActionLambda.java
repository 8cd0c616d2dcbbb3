/*
 * A no-argument callback over a TextFieldState, whose behaviour is chosen by kind. Kind 0 reports
 * whether the state is unlocked. Kind 1 selects all text and pushes the new value through the
 * state. Any other kind runs the optional cancel callback.
 */
package app.support2;

import base.Unit;

import functions.Action0;

import input.EditResult;

import app.dispatch7.PackedRangeKt;
import app.dispatch7.SelectionConstants;

public final class ActionLambda implements Action0 {
    public final int kind;
    public final TextFieldState owner;

    public ActionLambda(TextFieldState owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                Action0 function0 = this.owner.onCancel;
                // onCancel may be null; in that case nothing runs, but Unit is still returned.
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            }
            case 0: {
                boolean z = !this.owner.locked;
                return Boolean.valueOf(z);
            }
            case 1: {
                TextFieldState state = this.owner;
                // The range runs from 0 to the text length, so "hello" gives 0 to 5. The new value
                // goes to onValueChange first; then the stored selection and value copy are
                // updated, and notifyChanged(true) is called last.
                EditResult selectAll = TextFieldState.copyWithRange(state.value().text, PackedRangeKt.rangeOf(0, state.value().text.text.length()));
                state.onValueChange.invoke(selectAll);
                state.selectionValue = new SelectionConstants(selectAll.selection);
                state.valueState = EditResult.copy(state.valueState, null, selectAll.selection, 5);
                state.notifyChanged(true);
                return Unit.INSTANCE;
            }
        }
    }
}
