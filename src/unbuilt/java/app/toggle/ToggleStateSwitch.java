package app.toggle;

import clickable.ClickIndication;
import clickable.ClickableNodeBase;

import functions.NoArgFunction;

import interaction.InteractionStore;

import reflection.PropertyReference;

import semantics.ElementRole;
import semantics.SemanticsAccessors;
import semantics.SemanticsKeys;
import semantics.SemanticsReceiver;

import state.OnOffState;

/**
 * Clickable node that stores an OnOffState and writes it under the TOGGLE_STATE semantics key. The
 * constructor passes every argument unchanged to ClickableNodeBase and leaves the state unset.
 */
public final class ToggleStateSwitch extends ClickableNodeBase {
    /**
     * Starts as null and must be assigned by the caller; the constructor never sets it.
     */
    public OnOffState state ;

    public ToggleStateSwitch(InteractionStore interactionSource, ClickIndication indication, boolean enabled, boolean readOnly,
                            String onClickLabel, ElementRole role, NoArgFunction onClick) {
        super(interactionSource, indication, enabled, readOnly, onClickLabel, role, onClick);
    }

    @Override
    public final void applySemantics(SemanticsReceiver receiver) {
        // The value is read once into a local. Whatever it holds at that moment, including null,
        // is written to the receiver.
        OnOffState state = this.state ;
        PropertyReference[] properties = SemanticsAccessors.properties;
        PropertyReference property = SemanticsAccessors.properties[24];
        SemanticsKeys.TOGGLE_STATE.set(receiver, state);
    }
}
