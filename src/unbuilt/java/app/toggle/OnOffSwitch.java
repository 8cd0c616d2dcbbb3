/*
 * Clickable node for a two-state switch. The constructor gives the base class a null click label
 * and a CheckedChangeHandler built from the callback and the initial checked value. It then stores
 * both and creates a ConfigSource with this node and 19. applySemantics maps the checked boolean
 * to OnOffState and writes it under TOGGLE_STATE.
 */
package app.toggle;

import clickable.ClickIndication;
import clickable.ClickableNodeBase;

import app.core.ConfigSource;

import app.ui2.CheckedChangeHandler;

import interaction.InteractionStore;

import kotlin.jvm.functions.Function1;

import reflection.PropertyReference;

import semantics.ElementRole;
import semantics.SemanticsAccessors;
import semantics.SemanticsKeys;
import semantics.SemanticsReceiver;

import state.OnOffState;

public final class OnOffSwitch extends ClickableNodeBase {
    public final ConfigSource clickAction ;


    /**
     * This can be changed after construction; applySemantics reads it on each call.
     */
    public boolean checked ;
    public Function1 onCheckedChange ;



    public OnOffSwitch(
            boolean checked,
            InteractionStore interactionSource,
            ClickIndication indication,
            boolean enabled,
            boolean readOnly,
            ElementRole role,
            Function1 onCheckedChange
    ) {
        // The handler receives checked as a primitive copy of the constructor argument, so later
        // writes to the checked field do not reach it.
        super(
                interactionSource,
                indication,
                enabled,
                readOnly,
                null,
                role,
                new CheckedChangeHandler(onCheckedChange, checked, 1));

        this.checked = checked ;
        this.onCheckedChange = onCheckedChange ;
        // This is built last, after both fields are assigned, so the node passed in already holds
        // checked and onCheckedChange.
        this.clickAction = new ConfigSource(this, 19) ;
    }



    @Override
    public final void applySemantics(SemanticsReceiver semantics) {
        // For example, checked true gives On and false gives Off, so the state is never null here.
        OnOffState state = checked ? OnOffState.On : OnOffState.Off;
        PropertyReference[] properties = SemanticsAccessors.properties;
        PropertyReference property = SemanticsAccessors.properties[24];
        SemanticsKeys.TOGGLE_STATE.set(semantics, state);
    }
}
