/*
 * Content callback that captures one set of shape parameters. When invoked with a Composer and an
 * Integer, it passes them to ViewsKt.recomposeShapedComponent or ViewsKt.recomposeShapedSurface.
 * Both branches send the same arguments in the same order; only the target differs.
 */
package com.zensavan.coinscenter.ui.components;

import androidx.compose.runtime.Composer;

import d2.b_2;

/**
 * Composable content lambda for the shaped component.
 * Invoked during recomposition to render the view.
 */
public final class ShapedComponentContent implements l70.m {
    public final b_2 shape;
    public final int initClassIndex;
    public final float topLeft;
    public final float bottomLeft;
    public final boolean bottomRight;
    public final float topRight;
    public final long face;
    public final float direction;
    public final ShapeType phase;
    public final int flags;

    /**
     * Argument names do not match fields: radius is stored in bottomLeft, clip in topLeft, localZ
     * in direction, z in topRight, color3D in face and shapeType in phase. density becomes the
     * selector: 0 picks the component, and any other value the surface.
     */
    public ShapedComponentContent(b_2 modifier, boolean enabled, float radius, float clip, float localZ, float z, long color3D, ShapeType shapeType, int flags, int density) {
        this.initClassIndex = density;
        this.shape = modifier;
        this.bottomRight = enabled;
        this.bottomLeft = radius;
        this.topLeft = clip;
        this.direction = localZ;
        this.topRight = z;
        this.face = color3D;
        this.flags = flags;
        this.phase = shapeType;
    }

    @Override
    public final Object invoke(Object composer, Object changeFlags) {
        switch (this.initClassIndex) {
            case 0: {
                Composer composer2 = (Composer) composer;
                int changed = (Integer) changeFlags;
                return ViewsKt.recomposeShapedComponent(this.shape, this.bottomRight, this.bottomLeft, this.topLeft, this.direction, this.topRight, this.face, this.phase, this.flags, composer2, changed);
            }
            default: {
                Composer composer2 = (Composer) composer;
                int changed = (Integer) changeFlags;
                ShapeType shapeType = this.phase;
                return ViewsKt.recomposeShapedSurface(this.shape, this.bottomRight, this.bottomLeft, this.topLeft, this.direction, this.topRight, this.face, shapeType, this.flags, composer2, changed);
            }
        }
    }
}
