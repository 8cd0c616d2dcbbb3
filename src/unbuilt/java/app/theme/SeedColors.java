/*
 * Fills two shared color constants at class load, copying them from q_2, alongside calls whose
 * results are discarded.
 */
package app.theme;

import e2.m0_2;
import e2.q_2;

public abstract class SeedColors {
    public static final long baseColor;
    public static final long contrastColor;

    static {
        // These color values are computed but not stored.
        m0_2.d(4291869951L);
        m0_2.d(4291609308L);
        m0_2.d(4293900488L);
        m0_2.d(4284895396L);
        m0_2.d(4284636017L);
        m0_2.d(4286403168L);
        m0_2.d(4280391411L);
        m0_2.d(4279858898L);
        m0_2.d(4284790262L);
        long tintSource = q_2.e;
        q_2.b(tintSource, 0.1f, 0.0f, 0.0f, 0.0f, 14);
        // baseColor and contrastColor copy q_2.f and q_2.g directly. tintSource only feeds the
        // q_2.b calls.
        baseColor = q_2.f;
        contrastColor = q_2.g;
        q_2.b(q_2.d, 0.3f, 0.0f, 0.0f, 0.0f, 14);
        q_2.b(tintSource, 0.1f, 0.0f, 0.0f, 0.0f, 14);
    }
}
