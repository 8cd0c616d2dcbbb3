/*
 * Builds four shared button style lambdas once, when the class loads. Each wraps a block from
 * ButtonBlocks or ComposableBlocks under its own fixed integer key, with the flag false.
 */
package app.ui2;

public abstract class ButtonStyles {
    public static final lambda.ComposableLambda disabledButtonStyle;
    public static final lambda.ComposableLambda primaryButtonStyle;
    public static final lambda.ComposableLambda secondaryButtonStyle;
    public static final lambda.ComposableLambda tertiaryButtonStyle;

    static {
        ButtonBlocks p = ButtonBlocks.alternate;
        new lambda.ComposableLambda(866784315, p, false);
        p = ButtonBlocks.elevated;
        new lambda.ComposableLambda(1714259275, p, false);
        ComposableBlocks ms = ComposableBlocks.compact;
        new lambda.ComposableLambda(-1836397928, ms, false);
        p = ButtonBlocks.outlined;
        new lambda.ComposableLambda(-1406416085, p, false);
        p = ButtonBlocks.primary;
        // Primary and secondary wrap the ButtonBlocks entries of the same name.
        primaryButtonStyle = new lambda.ComposableLambda(566090785, p, false);
        p = ButtonBlocks.secondary;
        secondaryButtonStyle = new lambda.ComposableLambda(-1624772335, p, false);
        ms = ComposableBlocks.tertiary;
        // Tertiary alone takes its block from ComposableBlocks rather than ButtonBlocks.
        tertiaryButtonStyle = new lambda.ComposableLambda(939725476, ms, false);
        p = ButtonBlocks.disabled;
        // Disabled wraps ButtonBlocks.disabled under its own key.
        disabledButtonStyle = new lambda.ComposableLambda(-1341284559, p, false);
    }
}
