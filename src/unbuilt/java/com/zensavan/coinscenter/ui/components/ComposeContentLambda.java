/*
 * Two-argument content callback that captures the parameters of one of four composable calls and
 * replays them when invoked with a Composer and an Integer. Each constructor fixes initClassIndex
 * to its own value from 0 to 3 and packs its arguments into the shared fields size, phase, state,
 * string, info and flags. Invoke unpacks them with casts that match that constructor's layout.
 * Branches 0 to 2 forward the Integer unchanged and return what the callee returns.
 */
package com.zensavan.coinscenter.ui.components;

import com.stripe.android.ui.core.elements.HyperlinkedTextKt;
import com.stripe.android.uicore.elements.compat.CompatTextFieldKt;

import app.dispatch7.r0_2;

import i1.j3_2;

import k2.f_2;

import androidx.compose.runtime.Composer;

import l70.a_2;

import x1.r_2;

import x60.e0_2;

public final class ComposeContentLambda implements l70.m {
    public final int initClassIndex;
    public final long size;
    /**
     * phase, state and string are typed Object because each constructor stores different types in
     * them; a cast in invoke must match the constructor that set initClassIndex.
     */
    public final Object phase;
    public final Object state;
    public final Object string;
    public final int info;
    public final int flags;

    public ComposeContentLambda(OverlayModel code, a_2 label, long value, r_2 modifier, int offset, int millis) {
        this.initClassIndex = 0;
        this.phase = code;
        this.state = label;
        this.size = value;
        this.string = modifier;
        this.info = offset;
        this.flags = millis;
    }

    /**
     * Here the String goes to phase and the r0_2 to state, the layout that case 1 reads back.
     */
    public ComposeContentLambda(String rootNode, r_2 networkResult, long label, r0_2 description, int mode, int initClassIndex) {
        this.initClassIndex = 1;
        this.phase = rootNode;
        this.string = networkResult;
        this.size = label;
        this.state = description;
        this.info = mode;
        this.flags = initClassIndex;
    }

    /**
     * Stores its r0_2 in phase, unlike the second constructor, so case 2 casts phase rather than
     * state to r0_2.
     */
    public ComposeContentLambda(long totalCount, r0_2 networkResult, Float label, l70.m description, int template, int mode) {
        this.initClassIndex = 2;
        this.size = totalCount;
        this.phase = networkResult;
        this.state = label;
        this.string = description;
        this.info = template;
        this.flags = mode;
    }

    public ComposeContentLambda(f_2 key, String label, r_2 modifier, long value, int offset, int millis) {
        this.initClassIndex = 3;
        this.phase = key;
        this.state = label;
        this.string = modifier;
        this.size = value;
        this.info = offset;
        this.flags = millis;
    }

    @Override
    public final Object invoke(Object composer, Object index) {
        switch (this.initClassIndex) {
            case 0: {
                Composer composer2 = (Composer) composer;
                int changed = (Integer) index;
                OverlayModel overlay = (OverlayModel) this.phase;
                a_2 action = (a_2) this.state;
                return ViewsKt.recomposeOverlay(overlay, action, this.size, (r_2) this.string, this.info, this.flags, composer2, changed);
            }
            case 1: {
                Composer composer2 = (Composer) composer;
                int changed = (Integer) index;
                String text = (String) this.phase;
                return HyperlinkedTextKt.b(text, (r_2) this.string, this.size, (r0_2) this.state, this.info, this.flags, composer2, changed);
            }
            case 2: {
                Composer composer2 = (Composer) composer;
                int changed = (Integer) index;
                l70.m content = (l70.m) this.string;
                return CompatTextFieldKt.d(this.size, (r0_2) this.phase, (Float) this.state, content, this.info, this.flags, composer2, changed);
            }
            default: {
                Composer composer2 = (Composer) composer;
                ((Integer) index).getClass();
                // The flags are rebuilt from info with bit 0 forced on before being passed to G:
                // info 6 becomes 7, and info 7 stays 7.
                int updatedFlags = androidx.compose.runtime.b_2.G(this.info | 1);
                f_2 key = (f_2) this.phase;
                long color = this.size;
                int defaultsFlags = this.flags;
                j3_2.b(key, (String) this.state, (r_2) this.string, color, composer2, updatedFlags, defaultsFlags);
                // This branch discards whatever j3_2.b returns and always returns e0_2.a.
                return e0_2.a;
            }
        }
    }
}
