/*
 * Holds twelve unrelated two-argument callbacks behind one class and runs the one chosen by
 * selector. Each branch casts the captured first and second values to whatever it needs, so a
 * mismatched capture throws ClassCastException. Most branches are composable bodies that take a
 * composer and change bits; the rest compare two values, start press and release animations on
 * touch events, follow 3xx HTTP responses, record a draw canvas and layer, or forward pointer
 * data. Several composable branches cache values in composer slots: a slot read with O() is
 * compared by identity with the sentinel m, and only then is a fresh value built and stored with
 * l0. Only branches 2 and 5 return something other than Unit.
 */
package unnamed

import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import androidx.compose.ui.platform.a
import com.telvavio.obtatia.viewmodel.ObtatiaViewModel
import java.net.URI
import java.net.URL
import kotlin.jvm.internal.Lambda

class ObtatiaContentLambda(
    val selector: Int,
    val first: Any?,
    val second: Any?,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    /**
     * The arity argument is dropped; fixedArg becomes first and extraArg becomes second.
     */
    constructor(fixedArg: Any?, extraArg: Any?, arity: Int, selector: Int) : this(selector, fixedArg, extraArg)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        // m is the sentinel that slot reads from O() are compared against by identity; a match
        // means no value is stored yet.
        val m = androidx.compose.runtime.n.a
        val r = Unit
        // fixed reads second and extra reads first, so through the four-argument constructor extra
        // holds fixedArg and fixed holds extraArg.
        val fixed = second
        val extra = first
        return when (selector) {
            0 -> {
                val composer = arg1 as androidx.compose.runtime.o_2
                // The skip test keeps bits 0, 1 and 3 of the change value: 2 gives 2 and 6 gives
                // 2, so both may skip when D() is true, while 3 gives 3 and always recomposes.
                if (((arg2 as Number).toInt() and 0xb) == 2) {
                    val skippingComposer = composer as androidx.compose.runtime.v_2
                    if (skippingComposer.D()) {
                        skippingComposer.U()
                        return r
                    }
                }
                val composer2 = composer as androidx.compose.runtime.v_2
                val originalT = extra as AcmoUsageStatsController
                val changed2 = composer2.f(originalT)
                val text = fixed as String
                // The callback is rebuilt only when f reports a change for the controller or the
                // text, or when the slot is still empty, so an unchanged pair reuses the stored
                // DispatchingLambda.
                val changed3 = changed2 or composer2.f(text)
                var uiData = composer2.O()
                if (changed3 || uiData === m) {
                    uiData = DispatchingLambda(0, originalT, text)
                    composer2.l0(uiData)
                }
                DefaultAdapter.ActionEffect(uiData as Function0<Any?>, composer2, 6)
                r
            }
            1 -> {
                val composer = arg1 as androidx.compose.runtime.o_2
                val changed = (arg2 as Number).toInt()
                val shouldCompose = (3 and changed) != 2
                val doSkip = changed and 1
                val composer2 = composer as androidx.compose.runtime.v_2
                if (composer2.R(doSkip, shouldCompose)) {
                    val clickableModifier = x1.o_2.b
                    var semanticsBlock = composer2.O()
                    // The semantics block and, below, the measure policy are stored once on first
                    // composition and never replaced, because only the sentinel check guards them.
                    if (semanticsBlock === m) {
                        semanticsBlock = a4.e_2.k
                        composer2.l0(semanticsBlock)
                    }
                    val clickableModifierComposed =
                        e3.m.a(clickableModifier, false, semanticsBlock as Function1<Any?, Unit>)
                    val dialogTarget = extra as a4.k0_2
                    val changed2 = composer2.h(dialogTarget)
                    var positionCallback = composer2.O()
                    // The position callback depends on dialogTarget, so it is rebuilt whenever h
                    // reports that object changed.
                    if (changed2 || positionCallback === m) {
                        positionCallback = a4.o_2(dialogTarget, 1)
                        composer2.l0(positionCallback)
                    }
                    // The second argument is 1.0f while dialogTarget.canCalculatePosition is true
                    // and 0.0f otherwise, recomputed on every pass through this branch.
                    val fullscreenModifier = gw.i_2.f(
                        androidx.compose.ui.layout.a_2.e(
                            clickableModifierComposed,
                            positionCallback as Function1<Any?, Unit>
                        ),
                        if (dialogTarget.canCalculatePosition) 1.0f else 0.0f
                    )
                    val content = (fixed as androidx.compose.runtime.h1_2<*>).value as Function2<Any?, Any?, Any?>
                    var measurePolicy = composer2.O()
                    if (measurePolicy === m) {
                        measurePolicy = a4.h_2.c
                        composer2.l0(measurePolicy)
                    }
                    val composablePopup = measurePolicy as u2.s0_2
                    val compositeKeyHash = composer2.T.hashCode()
                    val localMap = composer2.l()
                    val materializedModifier = x1.a_2.d(composer2, fullscreenModifier)
                    val constructor = w2.j_2.b
                    // Emits the layout node, creating it when inserting and reusing it otherwise.
                    composer2.e0()
                    if (composer2.S) {
                        composer2.k(constructor)
                    } else {
                        composer2.o0()
                    }
                    androidx.compose.runtime.b_2.D(composer2, composablePopup, w2.j_2.f)
                    androidx.compose.runtime.b_2.D(composer2, localMap, w2.j_2.e)
                    val setCompositeKeyHash = w2.j_2.g
                    // The key hash is written when inserting, or when the slot value differs from
                    // it, so an equal hash in an existing node skips the u call.
                    if (composer2.S || composer2.O() != compositeKeyHash) {
                        v1.p_2.u(compositeKeyHash, composer2, compositeKeyHash, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.b_2.D(composer2, materializedModifier, w2.j_2.d)
                    content.invoke(composer2, 0)
                    composer2.p(true)
                } else {
                    composer2.U()
                }
                r
            }
            2 -> {
                val arg1T = arg1 as a80.l_2
                val arg2T = arg2 as a80.l_2
                (arg1T as Any?) == (extra as a80.b_2) && (arg2T as Any?) == (fixed as a80.b_2)
            }
            3 -> {
                val composer = arg1 as androidx.compose.runtime.o_2
                (arg2 as Number).toInt()
                // The incoming change value is cast only to check its type; the child always
                // receives b_2.G(1), as branch 8 does with 1 and branch 9 with 65.
                val changed = androidx.compose.runtime.b_2.G(1)
                fw.c_2.a(extra as Int?, fixed as Function1<Any?, Unit>, composer, changed)
                r
            }
            4 -> {
                val view = arg1 as View
                val event = arg2 as MotionEvent
                // Touches on a view that is disabled, not clickable or without click listeners
                // start no animation.
                if (view.isEnabled && view.isClickable && view.hasOnClickListeners()) {
                    val action = event.action
                    // ACTION_DOWN starts extra, ACTION_UP and ACTION_CANCEL start fixed, and other
                    // actions such as ACTION_MOVE start nothing; a null animation is skipped.
                    if (action != MotionEvent.ACTION_DOWN) {
                        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                            val releaseAnimation = fixed as Animation?
                            if (releaseAnimation != null) {
                                view.startAnimation(releaseAnimation)
                            }
                        }
                    } else {
                        val pressAnimation = extra as Animation?
                        if (pressAnimation != null) {
                            view.startAnimation(pressAnimation)
                        }
                    }
                }
                r
            }
            5 -> {
                val req = arg1 as ki.u_2
                val res = arg2 as ki.y_2
                val statusCode = res.b
                // Integer division groups codes by class: 302 / 100 and 304 / 100 are both 3 and
                // enter the redirect path, while 200 / 100 is 2 and passes res straight to next.
                val i100 = statusCode / 100
                val next = fixed as Function2<Any?, Any?, Any?>
                // Follows 3xx redirects.
                if (i100 == 3) {
                    req.d()
                    val followRedirects: Boolean? = null
                    if (followRedirects != false) {
                        val location = res.d
                        val locationValues = location.get("Location") as Collection<*>
                        val redirectTarget = y60.n.z0(
                            (if (locationValues.isEmpty()) location.get("Content-Location") as Collection<*> else locationValues) as Iterable<*>
                        ) as String?
                        if (redirectTarget != null && redirectTarget.length != 0) {
                            val pathPart = y60.n.o0(z90.q_2.g0(redirectTarget, charArrayOf('?'))) as String
                            // An absolute target is used as is; a relative one is resolved against
                            // req.url, so with java.net.URL a base path /a/b and target /c yield
                            // path /c on the same host.
                            val formPath = if (URI(pathPart).isAbsolute) {
                                URL(redirectTarget)
                            } else {
                                val baseUrl = req.url
                                URL(baseUrl, redirectTarget)
                            }
                            // Status codes contained in li.e_2.a switch the method to GET; any
                            // other 3xx keeps the original method.
                            val redirectMethod = if (li.e_2.a.contains(statusCode)) {
                                ki.s_2.GET
                            } else {
                                req.method
                            }
                            val newUrl = formPath.toString()
                            val resolveElement = zn.b_2(redirectMethod, newUrl, null, null)
                            val httpClient = (extra as f20.v0_2).h as ki.p_2
                            val redirectRequest = httpClient.a(resolveElement.request)
                            val withHeaders = redirectRequest.h(wg.i_2.o(req.headers))
                            // Credentials are not forwarded to another host.
                            if (formPath.host != req.url.host) {
                                withHeaders.headers.remove("Authorization")
                            }
                            val withOptions = withHeaders.q(req.d().a).t(req.d().b)
                            val bodyToBuildRequest =
                                if (redirectMethod == req.method && !req.body.isEmpty() && !req.body.b()) {
                                    withOptions.s(req.body)
                                } else {
                                    withOptions
                                }
                            return next.invoke(req, bodyToBuildRequest.i().c) as ki.y_2
                        }
                        return next.invoke(req, res) as ki.y_2
                    }
                }
                return next.invoke(req, res) as ki.y_2
            }
            6 -> {
                val composer = arg1 as androidx.compose.runtime.o_2
                val changed = (arg2 as Number).toInt()
                val shouldCompose = (changed and 3) != 2
                val changed1 = changed and 1
                val composer2 = composer as androidx.compose.runtime.v_2
                if (composer2.R(changed1, shouldCompose)) {
                    val visibilityHolder = extra as u2.h0_2
                    // The visibility flag comes from the state inside visibilityHolder.g; it is
                    // passed to d0 and g, and g's result selects the hidden-path handling below.
                    val visible = (visibilityHolder.g as androidx.compose.runtime.a3_2<*>).value as Boolean
                    composer2.d0(visible)
                    val visibleChanged = composer2.g(visible)
                    if (visible) {
                        (fixed as Function2<Any?, Any?, Any?>).invoke(composer2, 0)
                    } else {
                        if (composer2.l != 0) {
                            androidx.compose.runtime.w_2.c("No nodes can be emitted before calling dactivateToEndGroup")
                        }
                        if (!composer2.S) {
                            // When not inserting, a false g result calls T(); a true one queues
                            // m1.i_2.d on the change list and passes the reader's group bounds g
                            // and h with s to w_2.a.
                            if (!visibleChanged) {
                                composer2.T()
                            } else {
                                val reader = composer2.G
                                val groupStart = reader.g
                                val groupEnd = reader.h
                                val changeListWriter = composer2.M
                                changeListWriter.e(false)
                                changeListWriter.b.b.s(m1.i_2.d)
                                androidx.compose.runtime.w_2.a(composer2.s, groupStart, groupEnd)
                                composer2.G.t()
                            }
                        }
                    }
                    // When y_3 is set and the reader position i has reached z, both are reset, z
                    // to -1 and y_3 to false, before p(false) ends the group.
                    if (composer2.y_3 && composer2.G.i == composer2.z) {
                        composer2.z = -1
                        composer2.y_3 = false
                    }
                    composer2.p(false)
                } else {
                    composer2.U()
                }
                r
            }
            7 -> {
                val canvas = arg1 as e2.o_2
                val graphicsLayer = arg2 as h2.b_2
                val coordinator = extra as w2.j1_2
                val isAttached = coordinator.q.J()
                // While q.J() is true the canvas and layer are stored in G and F and the draw runs
                // through the snapshot observer with fixed, clearing J; otherwise only J is set to
                // true.
                if (isAttached) {
                    coordinator.G = canvas
                    coordinator.F = graphicsLayer
                    val platform = w2.l0_2.a(coordinator.q) as x2.s_2
                    val observer = platform.snapshotObserver
                    observer.a(coordinator, w2.e_2.j, fixed as w2.g1_2)
                    coordinator.J = false
                } else {
                    coordinator.J = true
                }
                r
            }
            8 -> {
                val composer = arg1 as androidx.compose.runtime.o_2
                (arg2 as Number).toInt()
                val changed = androidx.compose.runtime.b_2.G(1)
                a(extra as x2.s_2, fixed as t1.b_2, composer, changed)
                r
            }
            9 -> {
                val composer = arg1 as androidx.compose.runtime.o_2
                (arg2 as Number).toInt()
                val changed = androidx.compose.runtime.b_2.G(65)
                fw.a_2.b(extra as x1.r_2, fixed as pz.h_2, composer, changed)
                r
            }
            10 -> {
                val index = (arg1 as Number).toInt()
                val pointerData = arg2 as e3.o_2
                // When extra.b.b returns true for pointerData.g the data is ignored; otherwise the
                // target gets the index and data and its j.c is called with Unit.
                if (!(extra as x2.b2_2).b.b(pointerData.g)) {
                    val target = fixed as z1.e_2
                    target.j(index, pointerData)
                    target.j.c(r)
                }
                r
            }
            else -> {
                val composer = arg1 as androidx.compose.runtime.o_2
                if (((arg2 as Number).toInt() and 0xb) == 2) {
                    val skippingComposer = composer as androidx.compose.runtime.v_2
                    if (skippingComposer.D()) {
                        skippingComposer.U()
                        return r
                    }
                }
                (extra as Function3<Any?, Any?, Any?, Any?>).invoke(fixed as ObtatiaViewModel, composer, 8)
                r
            }
        }
    }
}
