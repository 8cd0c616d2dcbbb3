/*
 * Two-argument callback that captures every argument of ViewsKt.coinsItemContent and replays the
 * call on invoke. Its fourteen fields are passed in declaration order, followed by the o_2 cast
 * from the first argument and the int unboxed from the second. There is no branching, so each
 * invoke makes the same call with the same captured values.
 */
package com.zensavan.coinscenter.ui.components;

import androidx.compose.runtime.o_2;

import kotlin.jvm.functions.Function1;

import lambdas.SuspendFunction2;

import ui.Modifier;

public final class CoinsItemLambda implements SuspendFunction2 {
    public final int indexThree;
    public final boolean isSelected;
    public final String content;
    public final Function1 onClick;
    public final String avatarUrl;
    public final int name;
    public final boolean avatarRes;
    public final String isVerified;
    public final SuspendFunction2 onToggle;
    public final Modifier member;
    public final boolean pending;
    public final int changed;
    public final int changed1;
    public final int defaults;

    public CoinsItemLambda(int indexThree, boolean isSelected, String content, Function1 onClick, String avatarUrl,
            int name, boolean avatarRes, String isVerified, SuspendFunction2 onToggle, Modifier member, boolean pending,
            int changed, int changed1, int defaults) {
        this.indexThree = indexThree;
        this.isSelected = isSelected;
        this.content = content;
        this.onClick = onClick;
        this.avatarUrl = avatarUrl;
        this.name = name;
        this.avatarRes = avatarRes;
        this.isVerified = isVerified;
        this.onToggle = onToggle;
        this.member = member;
        this.pending = pending;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        o_2 composer = (o_2) obj;
        int intValue = (Integer) obj2;
        // The order must match coinsItemContent exactly: five int, three boolean and three String
        // fields share types, so a swap such as avatarUrl with isVerified would still compile but
        // feed the wrong parameters.
        return ViewsKt.coinsItemContent(indexThree, isSelected, content, onClick, avatarUrl, name, avatarRes,
                isVerified, onToggle, member, pending, changed, changed1, defaults, composer, intValue);
    }
}
