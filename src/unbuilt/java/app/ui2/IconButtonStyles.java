/*
 * Holds one shared default icon button shape lambda, built once from ComposableBlocks.iconShape.
 */
package app.ui2;

public abstract class IconButtonStyles {
    public static final lambda.ComposableLambda defaultShape;

    static {
        ComposableBlocks ms = ComposableBlocks.iconShape;
        defaultShape = new lambda.ComposableLambda(1890101041, ms, false);
    }
}
