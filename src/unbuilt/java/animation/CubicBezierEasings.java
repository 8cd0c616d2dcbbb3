/*
 * Holds the shared EASE_IN_OUT cubic-Bezier easing. It is created in the static initializer, which
 * runs once when the class is first used. The class is abstract and has only static members, so it
 * serves purely as a holder for that constant.
 */
package animation;

public abstract class CubicBezierEasings {
    /**
     * Assigned in the static block below before any code can read it, from the values 0.42, 0,
     * 0.58 and 1 in the order the CubicBezier constructor takes them.
     */
    public static final CubicBezier EASE_IN_OUT;

    static {
        new CubicBezier(0.25f, 0.1f, 0.25f, 1.0f);
        new CubicBezier(0.0f, 0.0f, 0.58f, 1.0f);
        new CubicBezier(0.42f, 0.0f, 1.0f, 1.0f);
        EASE_IN_OUT = new CubicBezier(0.42f, 0.0f, 0.58f, 1.0f);
        new CubicBezier(0.12f, 0.0f, 0.39f, 0.0f);
        new CubicBezier(0.61f, 1.0f, 0.88f, 1.0f);
        new CubicBezier(0.37f, 0.0f, 0.63f, 1.0f);
        new CubicBezier(0.32f, 0.0f, 0.67f, 0.0f);
        new CubicBezier(0.33f, 1.0f, 0.68f, 1.0f);
        new CubicBezier(0.65f, 0.0f, 0.35f, 1.0f);
        new CubicBezier(0.64f, 0.0f, 0.78f, 0.0f);
        new CubicBezier(0.22f, 1.0f, 0.36f, 1.0f);
        new CubicBezier(0.83f, 0.0f, 0.17f, 1.0f);
        new CubicBezier(0.55f, 0.0f, 1.0f, 0.45f);
        new CubicBezier(0.0f, 0.55f, 0.45f, 1.0f);
        new CubicBezier(0.85f, 0.0f, 0.15f, 1.0f);
        new CubicBezier(0.11f, 0.0f, 0.5f, 0.0f);
        new CubicBezier(0.5f, 1.0f, 0.89f, 1.0f);
        new CubicBezier(0.45f, 0.0f, 0.55f, 1.0f);
        new CubicBezier(0.5f, 0.0f, 0.75f, 0.0f);
        new CubicBezier(0.25f, 1.0f, 0.5f, 1.0f);
        new CubicBezier(0.76f, 0.0f, 0.24f, 1.0f);
        new CubicBezier(0.7f, 0.0f, 0.84f, 0.0f);
        new CubicBezier(0.16f, 1.0f, 0.3f, 1.0f);
        new CubicBezier(0.87f, 0.0f, 0.13f, 1.0f);
        new CubicBezier(0.36f, 0.0f, 0.66f, -0.56f);
        new CubicBezier(0.34f, 1.56f, 0.64f, 1.0f);
        new CubicBezier(0.68f, -0.6f, 0.32f, 1.6f);
    }
}
