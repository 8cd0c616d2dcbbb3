/*
 * A three-argument function that builds a selectable modifier inside a composition. It casts its
 * arguments to the receiver and composer. It reads a ClickIndication through composerImpl.j, and
 * gets an InteractionStore only when that indication is null. It then passes selected, enabled and
 * onClick to androidx.compose.foundation.selection.b_2.a. Every a0 call on the composer is matched
 * by a later p(false) on each path.
 */
package app.toggle;

import androidx.compose.runtime.o_2;
import androidx.compose.runtime.v_2;

import clickable.ClickIndication;

import interaction.InteractionStore;

import functions.NoArgFunction;
import functions.TriFunction;

import ui.ElementModifier;
import ui.EmptyModifier;

public final class SelectableModifier implements TriFunction {
    public final boolean selected;
    public final boolean enabled ;
    public final NoArgFunction onClick ;

    public SelectableModifier(boolean selected, boolean enabled, NoArgFunction onClick) {
        this.selected = selected ;
        this.enabled = enabled ;
        this.onClick = onClick;
    }


    @Override
    public final Object invoke(Object modifier, Object composer, Object changed) {
        ElementModifier receiver = (ElementModifier) modifier;
        o_2 composerRef = (o_2) composer;
        ((Number) changed).intValue();
        v_2 composerImpl = (v_2) composerRef;
        // The outer a0 pairs with the final p(false) just before the return.
        composerImpl.a0(-2124609672);
        ClickIndication indication = (ClickIndication) composerImpl.j(androidx.compose.foundation.c_2.a);
        InteractionStore interactionSource;
        // With an indication present, interactionSource stays null, and this branch opens and
        // closes its own keyed a0/p pair.
        if (indication != null) {
            composerImpl.a0(686451247);
            composerImpl.p(false);
            interactionSource = null ;
        } else {
            composerImpl.a0(686583865);
            // The value from O() is checked against androidx.compose.runtime.n.a. Only on a match
            // is a new store built through androidx.preference.d_2.m, so an existing stored value
            // is reused.
            Object remembered = composerImpl.O();
            if (remembered == androidx.compose.runtime.n.a) {
                remembered = androidx.preference.d_2.m(composerImpl);
            }

            interactionSource = (InteractionStore) remembered;
            composerImpl.p(false);
        }

        // The chain starts from EmptyModifier.INSTANCE, with a null argument in the sixth
        // position.
        ElementModifier result = androidx.compose.foundation.selection.b_2.a(
                EmptyModifier.INSTANCE,
                selected,
                interactionSource,
                indication,
                enabled,
                null,
                onClick
        );
        composerImpl.p(false);
        return result;
    }
}
