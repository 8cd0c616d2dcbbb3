/*
 * Holds one shared g0_2, built at class load around a ValueFactory of kind 6.
 */
package app.support2;

import animation.ValueFactory;

import androidx.compose.runtime.g0_2;

public abstract class StateHolderDefaults {
    public static final g0_2 DefaultStateHolder;

    static {
        ValueFactory valueFactory = new ValueFactory(6);
        DefaultStateHolder = new g0_2(valueFactory);
    }

}
