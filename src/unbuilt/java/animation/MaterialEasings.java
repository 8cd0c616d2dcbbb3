/*
 * Shared easing constants, each built once when the class loads: three cubic-Bezier curves given
 * by four control values apiece, plus a LINEAR entry backed by CallbackAdapter.
 */
package animation;

public abstract class MaterialEasings {
    public static final CubicBezier FAST_OUT_SLOW_IN = new CubicBezier(0.4f, 0.0f, 0.2f, 1.0f);
    public static final CubicBezier LINEAR_OUT_SLOW_IN = new CubicBezier(0.0f, 0.0f, 0.2f, 1.0f);
    public static final CubicBezier FAST_OUT_LINEAR_IN = new CubicBezier(0.4f, 0.0f, 1.0f, 1.0f);
    // Variant 1 returns its input unchanged.
    public static final CallbackAdapter LINEAR = new CallbackAdapter(1);
}
