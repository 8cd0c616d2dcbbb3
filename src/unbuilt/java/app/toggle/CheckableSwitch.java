/*
 * Clickable node that adds a checked flag to accessibility semantics. The constructor passes every
 * argument unchanged to ClickableNodeBase. applySemantics writes the flag's current value under
 * the CHECKED key each time it runs.
 */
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

public final class CheckableSwitch extends ClickableNodeBase {
    /**
     * The constructor does not set this flag, so it starts false until a caller assigns it. The
     * semantics follow whatever value is here when applySemantics runs.
     */
    public boolean checked ;

    public CheckableSwitch(InteractionStore interactionSource, ClickIndication indication, boolean enabled, boolean readOnly,
                            String onClickLabel, ElementRole role, NoArgFunction onClick) {
        super(interactionSource, indication, enabled, readOnly, onClickLabel, role, onClick);
    }

    @Override
    public final void applySemantics(SemanticsReceiver receiver) {
        boolean isChecked = checked ;
        PropertyReference[] properties = SemanticsAccessors.properties;
        PropertyReference property = SemanticsAccessors.properties[21];
        // A true flag here is published as CHECKED true.
        SemanticsKeys.CHECKED.set(receiver, isChecked);
    }
}
