/*
 * Holds two shared objects created once at class load: an l3_2 wrapping a ValueFactory of kind 5,
 * and a FactoryLambda of kind 0, which builds a ValidatorHolderV.
 */
package app.support2;

import animation.ValueFactory;

import androidx.compose.runtime.l3_2;

public abstract class ComposeInteropDefaults {
    public static final l3_2 DefaultModifierKey;
    public static final FactoryLambda DefaultFactory;

    static {
        ValueFactory valueFactory = new ValueFactory(5);
        DefaultModifierKey = new l3_2(valueFactory);
        DefaultFactory = new FactoryLambda(0);
    }

}
