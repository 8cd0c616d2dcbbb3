/*
 * Zero-argument supplier that holds one k3_2 value and an int selector, and on invoke downcasts
 * the value to whatever its branch needs before calling a static helper.
 */
package com.zensavan.coinscenter.ui.components;

import androidx.compose.runtime.h1_2;
import androidx.compose.runtime.k3_2;

import l70.a_2;

public final class ComposableStateSupplier implements a_2 {
    public final k3_2 initClassIndex;
    public final int state;

    public ComposableStateSupplier(k3_2 collapseMenu, int initClassIndex) {
        this.state = initClassIndex;
        this.initClassIndex = collapseMenu;
    }

    @Override
    public final Object invoke() {
        switch (this.state) {
            case 0:
                // Selector 0 requires the stored value to be an h1_2, or the cast throws
                // ClassCastException at call time rather than at construction.
                return GenderDropDownListKt$GenderDropdown$1$2.dismissMenu((h1_2) this.initClassIndex);
            default:
                return ViewsKt.readState((ob.b_2) this.initClassIndex);
        }
    }
}
