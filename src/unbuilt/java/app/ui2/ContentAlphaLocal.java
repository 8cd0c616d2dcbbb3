/*
 * Holds one shared g0_2 built around DefaultValueLambda(12), created once when the class loads.
 */
package app.ui2;

public abstract class ContentAlphaLocal {
    public static final androidx.compose.runtime.g0_2 contentAlpha;

    static {
        support.DefaultValueLambda provider = new support.DefaultValueLambda(12);
        contentAlpha = new androidx.compose.runtime.g0_2(provider);
    }
}
