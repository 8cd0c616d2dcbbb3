/*
 * Holds two static g0_2 values, each built around its own p_2 instance created with argument 7
 * when the class initializes.
 */
package app.compose.host;

import androidx.compose.runtime.g0_2;

import sa0.p_2;

public abstract class Specs {
    public static final g0_2 FlowableSpecs;
    public static final g0_2 IdleScope;

    static {
        p_2 firstFactory = new p_2(7);
        FlowableSpecs = new g0_2(firstFactory);
        p_2 secondFactory = new p_2(7);
        IdleScope = new g0_2(secondFactory);
    }
}
