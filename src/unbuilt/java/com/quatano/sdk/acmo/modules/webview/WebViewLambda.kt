/*
 * Bundles many small callbacks in one class. Invoke casts its untyped argument to the type the
 * kind expects, then uses the captured string either as an argument to calls on that object or as
 * the value a field is compared against.
 */
package com.quatano.sdk.acmo.modules.webview

import android.webkit.WebView
import e3.v_2
import e3.y_2
import q80.j_2
import q80.m

// Several one-argument lambdas sharing one class; kind picks the body, value is the captured string.
class WebViewLambda(private val value: String, private val kind: Int) : (Any?) -> Any {
    /**
     * The result is Unit for action kinds and a Boolean for kind 2 and the fallback, and an
     * argument of the wrong type throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any = when (kind) {
        0 -> {
            val it = p1 as WebView
            it.loadUrl(value)
            Unit
        }
        1 -> {
            v_2.d(p1 as y_2, value)
            Unit
        }
        2 -> (p1 as c40.b_2).id == value
        // Kinds 3 to 23 differ only in which of a, b and c run, in what order, and with which j_2
        // constants.
        3 -> (p1 as m).run { a(value, j_2.b, j_2.b); Unit }
        4 -> (p1 as m).run { a(value, j_2.b); Unit }
        5 -> (p1 as m).run { a(value, j_2.b); a(value, j_2.b); Unit }
        6 -> (p1 as m).run { a(value, j_2.b); c(value, j_2.b); Unit }
        7 -> (p1 as m).run { a(value, j_2.b); a(value, j_2.b); c(value, j_2.b); Unit }
        8 -> (p1 as m).run { c(value, j_2.b); Unit }
        9 -> (p1 as m).run { a(value, j_2.b, j_2.b); b(f90.c_2.BOOLEAN); Unit }
        10 -> (p1 as m).run { c(value, j_2.b, j_2.b); Unit }
        // Kind 11 runs the same calls as kind 10, just as kinds 14 and 15 do.
        11 -> (p1 as m).run { c(value, j_2.b, j_2.b); Unit }
        12 -> (p1 as m).run { a(value, j_2.b, j_2.b); Unit }
        13 -> (p1 as m).run { a(value, j_2.b, j_2.b, j_2.b); Unit }
        14 -> (p1 as m).run { a(value, j_2.b); a(value, j_2.b); c(value, j_2.a); Unit }
        15 -> (p1 as m).run { a(value, j_2.b); a(value, j_2.b); c(value, j_2.a); Unit }
        16 -> (p1 as m).run { a(value, j_2.b); a(value, j_2.b); a(value, j_2.b); b(f90.c_2.BOOLEAN); Unit }
        17 -> (p1 as m).run { a(value, j_2.b, j_2.b, j_2.b, j_2.b); Unit }
        18 -> (p1 as m).run { c(value, j_2.b, j_2.c); Unit }
        19 -> (p1 as m).run { c(value, j_2.c); Unit }
        20 -> (p1 as m).run { a(value, j_2.b, j_2.c); Unit }
        21 -> (p1 as m).run { c(value, j_2.a); Unit }
        22 -> (p1 as m).run { a(value, j_2.b); b(f90.c_2.BOOLEAN); Unit }
        23 -> (p1 as m).run { a(value, j_2.b); a(value, j_2.b); b(f90.c_2.BOOLEAN); Unit }
        else -> ((p1 as x60.m).b == value)
    }
}
