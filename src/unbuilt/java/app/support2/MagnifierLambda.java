/*
 * A one-argument function over a density source and a mutable state, with three behaviours chosen
 * by kind. Kind 0 builds a MagnifierElement from the given callback, wrapped as ActionWrapper kind
 * 0, and a kind 1 instance that shares this density and state. Kind 1 converts a size to pixels
 * and stores it in the state. Any other kind passes both fields and a LayoutCoordinates to
 * ManageActivity.w.
 */
package app.support2;

import android.os.Build;

import androidx.compose.foundation.MagnifierElement;
import androidx.compose.runtime.h1_2;

import base.Unit;

import com.stripe.android.paymentelement.embedded.manage.ManageActivity;

import foundation.MagnifierDefaults;
import foundation.MagnifierStyle;

import functions.Action0;

import kotlin.jvm.functions.Function1;

import layout.LayoutCoordinates;

import semantics.PaneWriter;

import unit.PixelSize;
import unit.ScreenSource;
import unit.SizeSpec;

public final class MagnifierLambda implements Function1 {
    public final int kind;
    public final ScreenSource density;
    public final h1_2 state;

    public MagnifierLambda(ScreenSource density, h1_2 screenState, int kind) {
        this.kind = kind;
        this.density = density;
        this.state = screenState;
    }

    @Override
    public final Object invoke(Object p1) {
        final h1_2 screenState = this.state;
        final ScreenSource screenSource = this.density;
        switch (this.kind) {
            case 0: {
                final Action0 callback = (Action0) p1;
                ActionWrapper actionWrapper = new ActionWrapper(0, callback);
                Function1 function1 = new MagnifierLambda(screenSource, screenState, 1);
                MagnifierStyle magnifierStyle;
                PaneWriter magnifierTag = MagnifierDefaults.Tag;
                // Only API level 28 gets the Legacy style; every other level, older or newer, gets
                // Modern.
                if (Build.VERSION.SDK_INT == 28) {
                    magnifierStyle = MagnifierStyle.Legacy;
                } else {
                    magnifierStyle = MagnifierStyle.Modern;
                }
                return new MagnifierElement(actionWrapper, function1, magnifierStyle);
            }
            case 1: {
                final SizeSpec size = (SizeSpec) p1;
                // Width goes into the high 32 bits and height into the low 32. The height is
                // masked so it cannot overwrite the width. For example, 100 by 40 pixels packs as
                // (100L << 32) | 40.
                final long rawValue = (long) screenSource.toPixels(SizeSpec.widthOf(size.packed)) << 32
                        | screenSource.toPixels(SizeSpec.heightOf(size.packed)) & 0xffffffffL;
                screenState.setValue(new PixelSize(rawValue));
                return Unit.INSTANCE;
            }
            default:
                return ManageActivity.w(screenSource, screenState, (LayoutCoordinates) p1);
        }
    }
}
