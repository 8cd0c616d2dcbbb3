/*
 * Stands for five different composable calls, chosen by kind. Each constructor fixes kind and
 * fills the three Object slots, and invoke casts those slots back to the types its branch needs.
 * Kinds 0 and 4 repeat a call with the stored changed flags, with bit 1 added and passed through
 * G, and return the unit value. Kinds 1, 2 and 3 instead forward the integer second argument and
 * return whatever the target call returns.
 */
package app.ui2;

import androidx.compose.runtime.Composer;

import com.stripe.android.link.ui.PrimaryButtonKt;
import com.stripe.android.link.ui.PrimaryButtonState;
import com.stripe.android.paymentsheet.addresselement.AutocompleteAppearanceContext;
import com.stripe.android.paymentsheet.addresselement.AutocompleteScreenKt;
import com.stripe.android.paymentsheet.addresselement.AutocompleteViewModel;
import com.stripe.android.ui.core.cardscan.CardScanGoogleLauncher;
import com.stripe.android.ui.core.elements.ScanCardButtonUIKt;

import arrangement.LayoutScope;
import composables.ComposableContent;
import core.UnitValue;
import functions.Action0;
import functions.Function2;
import launch.LaunchHandle;
import material.ToggleComponents;
import state.ToggleState;
import ui.ElementModifier;
import ui.EmptyModifier;

public final class ComposableDelegate implements Function2 {
    /**
     * Selects the branch in invoke: 0 is the tri-state checkbox, 1 the primary button, 2 the
     * autocomplete screen, 3 the scan-card button, and any other value the toggle container.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean enabled;
    public final int changed;

    /**
     * Sets kind 2. The Integer third is passed as-is to the autocomplete call.
     */
    public ComposableDelegate(AutocompleteViewModel first, AutocompleteAppearanceContext second, Integer third, boolean enabled, int changed) {
        this.kind = 2;
        this.first = first;
        this.second = second;
        this.third = third;
        this.enabled = enabled;
        this.changed = changed;
    }

    /**
     * Sets kind 1. third holds the click action, and second holds the button state.
     */
    public ComposableDelegate(LayoutScope first, PrimaryButtonState second, boolean enabled, Action0 third, int changed) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.enabled = enabled;
        this.third = third;
        this.changed = changed;
    }

    /**
     * Sets kind 4, which invoke handles in its default branch.
     */
    public ComposableDelegate(Action0 first, boolean enabled, EmptyModifier second, ComposableContent third, int changed) {
        this.kind = 4;
        this.first = first;
        this.enabled = enabled;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    /**
     * The caller must supply objects whose types match what the chosen kind casts to, or invoke
     * throws ClassCastException. Kind 0 expects a ToggleState, an ElementModifier and a
     * CheckboxStateColors; kind 3 expects a String, a LaunchHandle and a CardScanGoogleLauncher.
     */
    public ComposableDelegate(boolean enabled, Object first, Object second, Object third, int changed, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                // Only this branch and the default branch pass changed through G with bit 1 added.
                // The other branches forward changed as stored.
                int changedFlags = androidx.compose.runtime.b_2.G(this.changed | 1);
                TriStateCheckboxComponent.TriStateCheckbox(this.enabled, (ToggleState) this.first, (ElementModifier) this.second, (CheckboxStateColors) this.third, composer, changedFlags);
                return UnitValue.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                // Unboxing (Integer) obj2 throws NullPointerException when the second argument is
                // null. The same holds in kinds 2 and 3.
                int intValue = (Integer) obj2;
                Action0 onClick = (Action0) this.third;
                int changed = this.changed;
                return PrimaryButtonKt.b((LayoutScope) this.first, (PrimaryButtonState) this.second, this.enabled, onClick, changed, composer, intValue);
            }
            case 2: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                AutocompleteViewModel viewModel = (AutocompleteViewModel) this.first;
                AutocompleteAppearanceContext appearanceContext = (AutocompleteAppearanceContext) this.second;
                boolean enabled = this.enabled;
                int changed = this.changed;
                return AutocompleteScreenKt.e(viewModel, appearanceContext, (Integer) this.third, enabled, changed, composer, intValue);
            }
            case 3: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                CardScanGoogleLauncher launcher = (CardScanGoogleLauncher) this.third;
                int changed = this.changed;
                return ScanCardButtonUIKt.c(this.enabled, (String) this.first, (LaunchHandle) this.second, launcher, changed, composer, intValue);
            }
            // Any kind outside 0–3 arrives here, including the 4 set by the Action0 constructor.
            // The slots are cast to Action0, EmptyModifier and ComposableContent.
            default: {
                Composer composer = (Composer) obj;
                int changedFlags = androidx.compose.runtime.b_2.G(this.changed | 1);
                ComposableContent content = (ComposableContent) this.third;
                ToggleComponents.ToggleContainer((Action0) this.first, this.enabled, (EmptyModifier) this.second, content, composer, changedFlags);
                return UnitValue.INSTANCE;
            }
        }
    }
}
