/*
 * Wraps an int index and a target object as a one-argument Function1 whose invoke does one of six
 * things chosen by kind. Kinds 0 to 2 forward index, target and the argument to
 * GamesSectionKt.gameItemAction, ShopPayActivity.v or TextFieldUIKt.i, each with its own argument
 * order. Kinds 3 and 4 treat the argument as an x0_2, make the same snapshot calls, and call
 * scope.a once per position starting at index. Any other kind inserts the target collection into
 * the argument list at index.
 */
package com.zensavan.coinscenter.ui.screens.coinsCenter;

import android.content.Context;
import android.webkit.WebView;

import androidx.compose.foundation.lazy.layout.x0_2;
import androidx.compose.runtime.h1_2;

import com.stripe.android.shoppay.ShopPayActivity;
import com.stripe.android.uicore.elements.TextFieldUIKt;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;

import l0.y_2;

import app.offers.view.t0_2;

import u2.z_2;

import v1.f_2;

import x60.e0_2;

public final class ValidatorHolderV implements Function1 {
    public final int kind;
    public final int index;
    public final Object target;

    /**
     * Both constructors fill the same three fields; only the order of index and target differs,
     * and kind is last in each.
     */
    public ValidatorHolderV(int index, Object target, int kind) {
        this.kind = kind;
        this.index = index;
        this.target = target;
    }

    public ValidatorHolderV(Object target, int index, int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (kind) {
            case 0:
                {
                    z_2 item = (z_2) argument;
                    return GamesSectionKt.gameItemAction(this.index, (h1_2) target, item);
                }
            case 1:
                {
                    Context context = (Context) argument;
                    // Here target comes first, then index, then the incoming Context.
                    return ShopPayActivity.v((WebView) target, this.index, context);
                }
            case 2:
                {
                    t0_2 field = (t0_2) argument;
                    return TextFieldUIKt.i((c2.i_2) target, this.index, field);
                }
            case 3:
                {
                    x0_2 scope = (x0_2) argument;
                    k0.a_2 items = ((k0.w_2) target).a;
                    f_2 snapshot = rq.b_2.k();
                    // e() is called only when a snapshot was returned; otherwise null is passed
                    // on.
                    Function1 readObserver = snapshot != null ? snapshot.e() : null;
                    rq.b_2.q(snapshot, rq.b_2.m(snapshot), readObserver);
                    int count = scope.a;
                    // -1 means no count was given; fall back to two items
                    if (count == -1) {
                        count = 2;
                    }
                    // Covers count consecutive positions starting at index: index 5 with count 3
                    // calls scope.a(5), scope.a(6) and scope.a(7), and a count of 0 calls nothing.
                    for (int i = 0; i < count; i++) {
                        scope.a(this.index + i);
                    }
                    return e0_2.a;
                }
            case 4:
                {
                    x0_2 scope = (x0_2) argument;
                    k0.a_2 items = ((y_2) target).a;
                    f_2 snapshot = rq.b_2.k();
                    Function1 readObserver = snapshot != null ? snapshot.e() : null;
                    rq.b_2.q(snapshot, rq.b_2.m(snapshot), readObserver);
                    items.getClass();
                    int count = scope.a;
                    // -1 means no count was given; fall back to two items
                    if (count == -1) {
                        count = 2;
                    }
                    // Same loop as case 3: index 0 with the fallback count of 2 calls scope.a(0)
                    // and scope.a(1).
                    for (int i = 0; i < count; i++) {
                        scope.a(this.index + i);
                    }
                    return e0_2.a;
                }
            default:
                // List.addAll(int, Collection) inserts the elements before position index and
                // returns whether the list changed. For example, [a, b] with index 1 and target
                // [x] becomes [a, x, b] and returns true. An index outside 0 to size throws
                // IndexOutOfBoundsException.
                return ((List) argument).addAll(this.index, (Collection) target);
        }
    }
}
