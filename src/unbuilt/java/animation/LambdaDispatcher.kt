/*
 * Implements a one-argument function object whose delegateType picks one of thirty branches, and
 * each branch casts the captured delegate and the argument to the types it needs. Most branches
 * pass the argument on to the delegate, store it, or forward both to a static helper. The longest
 * branch builds a cached border drawing from the stroke width, the shape outline and a reusable
 * bitmap and path cache kept on the delegate. A wrong delegate or argument type fails at the cast
 * with a ClassCastException, so each caller must pair delegateType with matching objects.
 */
package animation

import android.content.Context

import com.ironsource.zf_2
import com.mobilefuse.sdk.MobileFuseImpl
import com.mobilefuse.sdk.exception.Either
import com.zensavan.coinscenter.ui.notifications.NotificationsViewModel
import com.zensavan.coinscenter.ui.notifications.requestDelete
import com.zensavan.coinscenter.ui.screens.inviteFriends.buildAcceptedInvitationsList
import com.zensavan.coinscenter.utils.grayScaleDrawWithCache
import com.stripe.android.StripePaymentController
import com.stripe.android.core.model.parsers.StripeErrorJsonParser
import com.stripe.android.core.networking.AnalyticsRequestV2Storage
import com.stripe.android.core.networking.SendAnalyticsRequestV2Worker
import com.stripe.android.financialconnections.model.FinancialConnectionsSession
import com.stripe.android.model.StripeIntent
import com.stripe.android.paymentelement.embedded.content.DefaultEmbeddedContentHelper
import com.stripe.android.payments.bankaccount.ui.CollectBankAccountViewModel
import com.stripe.android.payments.core.authentication.threeds2.Stripe3DS2NextActionHandler
import com.stripe.android.payments.core.injection.NextActionHandlerModule
import com.stripe.android.paymentsheet.model.PaymentSelection
import com.stripe.android.view.AuthActivityStarterHost

import app.ui.SelectionAction

import kotlin.jvm.internal.Ref

import org.json.JSONObject

/**
 * Single-argument function whose behaviour is selected by [delegateType],
 * operating on the captured [delegate].
 */
class LambdaDispatcher(@JvmField val delegate: Any?, @JvmField val delegateType: Int) : (Any?) -> Any? {
    /**
     * Branches that exist only for their side effect return x60.e0_2.a, and the rest return what
     * the delegate or helper computes.
     */
    override fun invoke(arg1: Any?): Any? = when (delegateType) {
        0 -> {
            val frame = arg1 as AnimationFrame
            val value = (frame.e as androidx.compose.runtime.a3_2<Any?>).value
            // The frame's f field passes through the converter VectorConverters.j.b, and the
            // delegate then receives both the current value and the converted one.
            val converted = VectorConverters.j.b.invoke(frame.f)
            (delegate as l70.m).invoke(value, converted)
            x60.e0_2.a
        }
        1 -> {
            // The argument is only type-checked by this cast; the result depends on the delegate
            // alone, with code 2 here and code 4 in the next branch.
            arg1 as androidx.compose.runtime.n0_2?
            SelectionAction((delegate as androidx.compose.foundation.lazy.layout.g0_2), 2)
        }
        2 -> {
            arg1 as androidx.compose.runtime.n0_2?
            SelectionAction((delegate as androidx.compose.foundation.lazy.layout.u0_2), 4)
        }
        // Yields true when the delegate is null or when its e call returns null.
        3 -> (delegate as u1.f_2?)?.e(arg1) ?: true
        4 -> {
            (delegate as androidx.compose.runtime.b0_2).z(arg1)
            x60.e0_2.a
        }
        5 -> {
            val recomposer = delegate as androidx.compose.runtime.g2_2
            val error = arg1 as Throwable
            val cancellation = ca0.f0_2.a("Recomposer effect job completed", error)
            // Runs under the lock held in recomposer.b, so the state change and the runner job
            // cleanup happen as one step.
            synchronized(recomposer.b) {
                val runnerJob = recomposer.c
                // With a runner job, the state becomes ShuttingDown, the job gets the
                // cancellation, q is cleared, and a completion handler with the original error is
                // registered; without one, the cancellation is kept in d and the state goes
                // straight to ShutDown.
                if (runnerJob != null) {
                    recomposer.t.j(androidx.compose.runtime.a2_2.ShuttingDown)
                    runnerJob.a(cancellation)
                    recomposer.q = null
                    runnerJob.e(PairLambdaDispatcher(8, recomposer, error))
                } else {
                    recomposer.d = cancellation
                    recomposer.t.j(androidx.compose.runtime.a2_2.ShutDown)
                }
            }
            x60.e0_2.a
        }
        6 -> {
            val doubleValue = arg1 as Double
            (delegate as androidx.compose.runtime.t2_2).k(doubleValue)
            x60.e0_2.a
        }
        7 -> {
            val floatValue = arg1 as Float
            (delegate as androidx.compose.runtime.v2_2).k(floatValue)
            x60.e0_2.a
        }
        8 -> {
            val intValue = arg1 as Int
            (delegate as androidx.compose.runtime.x2_2).k(intValue)
            x60.e0_2.a
        }
        9 -> {
            // Uses the same holder type as the Double branch but calls l, its Long setter, rather
            // than k.
            val longValue = arg1 as Long
            (delegate as androidx.compose.runtime.t2_2).l(longValue)
            x60.e0_2.a
        }
        10 -> {
            (delegate as androidx.compose.runtime.a3_2<Any?>).value = arg1
            x60.e0_2.a
        }
        11 -> {
            // Arguments of type v1.v_2 get i(4) before they reach the delegate; all others pass
            // through unchanged.
            if (arg1 is v1.v_2) {
                arg1.i(4)
            }
            (delegate as x.k0_2).a(arg1)
            x60.e0_2.a
        }
        12 -> {
            val cacheScope = arg1 as b2.c_2
            val border = delegate as c0.c0_2
            val width = border.t
            val result: b2.f_2
            // If the scaled width is negative or the d2.d_2.c value of the size is not positive,
            // the branch skips all drawing setup and uses SimpleLambdaDispatcher(24).
            if (cacheScope.a() * width >= 0.0f && d2.d_2.c(cacheScope.b.c()) > 0.0f) {
                val strokeWidth: Float
                // A border width equal to zero still draws a one-pixel line; otherwise the scaled
                // width is rounded up, so 1.3 at a factor of 2.5 gives ceil(3.25) = 4.
                if (w3.f_2.a(border.t, 0.0f)) {
                    strokeWidth = 1.0f
                } else {
                    val currentWidth = border.t
                    strokeWidth = Math.ceil((cacheScope.a() * currentWidth).toDouble()).toFloat()
                }
                val minDimension = d2.d_2.c(cacheScope.b.c())
                // Caps the stroke at half of minDimension, rounded up: with minDimension 5,
                // ceil(2.5) = 3, so a stroke of 4 becomes 3 and halfStroke is 1.5.
                val strokeWidthPx = Math.min(strokeWidth, Math.ceil((minDimension / 2f).toDouble()).toFloat())
                val halfStroke = strokeWidthPx / 2f
                // Offset and size are packed as two floats in one long
                val topLeft = (halfStroke.toRawBits().toLong() shl 32) or (halfStroke.toRawBits().toLong() and 0xffffffffL)
                // The size long holds width in its high 32 bits and height in its low 32 bits, so
                // 100 by 40 with a stroke of 3 gives a borderSize of 97 by 37.
                val borderWidth = Float.fromBits((cacheScope.b.c() shr 32).toInt()) - strokeWidthPx
                val borderHeight = Float.fromBits((cacheScope.b.c() and 0xffffffffL).toInt()) - strokeWidthPx
                val borderSize = (borderWidth.toRawBits().toLong() shl 32) or (borderHeight.toRawBits().toLong() and 0xffffffffL)
                val doubleStroke = strokeWidthPx * 2f
                // The stroke covers the whole shape, so it is filled instead
                val fillArea = doubleStroke > d2.d_2.c(cacheScope.b.c())
                val outline = border.v.createOutline_Pq9zytI(cacheScope.b.c(), cacheScope.b.getLayoutDirection(), cacheScope)
                if (outline is e2.e0_2) {
                    val brush = border.u
                    if (fillArea) {
                        result = cacheScope.b(PairLambdaDispatcher(11, outline, brush))
                    } else {
                        // Generic path outlines are drawn once into a cached bitmap
                        val config: Int
                        val colorFilter: e2.k_2?
                        if (brush != null) {
                            // With a brush, a tint built from brush.a becomes the color filter and
                            // the bitmap uses config 1; without one, config 0 is used and there is
                            // no filter.
                            val tint = e2.q_2.b(brush.a, 1.0f, 0.0f, 0.0f, 0.0f, 14)
                            colorFilter = e2.k_2(tint, 5)
                            config = 1
                        } else {
                            config = 0
                            colorFilter = null
                        }
                        val bounds = outline.a.h()
                        // The cache object and its path are created once and reused on later
                        // calls; l() resets the path before the bounds and outline are combined
                        // into it with operation 0.
                        if (border.s == null) {
                            border.s = c0.y_2()
                        }
                        val cache = border.s!!
                        var path = cache.d
                        if (path == null) {
                            path = e2.j_2.a()
                            cache.d = path
                        }
                        path.l()
                        e2.k0_2.a(path, bounds)
                        path.k(path, outline.a, 0)
                        val bitmapRef = Ref.ObjectRef<e2.e_2>()
                        val left = bounds.a
                        val widthPx = Math.ceil((bounds.c - left).toDouble()).toFloat().toInt()
                        val top = bounds.b
                        // Bitmap extents round up the outline bounds, so left 2.3 and right 12.1
                        // give a width of ceil(9.8) = 10, stored in the high half.
                        val bitmapSize = (Math.ceil((bounds.d - top).toDouble()).toFloat().toInt().toLong() and 0xffffffffL) or (widthPx.toLong() shl 32)
                        val drawCache = border.s!!
                        val cachedBitmap = drawCache.a
                        val cachedCanvas = drawCache.b
                        val currentConfig = if (cachedBitmap != null) e2.a0_2(cachedBitmap.a()) else null
                        val configMatches: Boolean
                        // When the cached bitmap's config passes the e2.a0_2.a check against 0, it
                        // matches at once; otherwise its config must equal the one chosen above.
                        if (currentConfig == null || !e2.a0_2.a(currentConfig.a, 0)) {
                            val bitmapConfig = if (cachedBitmap != null) e2.a0_2(cachedBitmap.a()) else null
                            configMatches = bitmapConfig != null && config == bitmapConfig.a
                        } else {
                            configMatches = true
                        }
                        val bitmap: e2.e_2
                        val bitmapCanvas: e2.b_2
                        // The cached bitmap and canvas are reused only when both exist, the layout
                        // width and height fit inside the cached bitmap, and the config matches;
                        // otherwise new ones are made and stored in the cache.
                        if (cachedBitmap != null && cachedCanvas != null &&
                            !(Float.fromBits((cacheScope.b.c() shr 32).toInt()) > cachedBitmap.a.width) &&
                            !(Float.fromBits((cacheScope.b.c() and 0xffffffffL).toInt()) > cachedBitmap.a.height) &&
                            configMatches
                        ) {
                            bitmap = cachedBitmap
                            bitmapCanvas = cachedCanvas
                        } else {
                            bitmap = e2.m0_2.f((bitmapSize shr 32).toInt(), (bitmapSize and 0xffffffffL).toInt(), config)
                            drawCache.a = bitmap
                            bitmapCanvas = e2.m0_2.a(bitmap)
                            drawCache.b = bitmapCanvas
                        }
                        var drawScope = drawCache.c
                        if (drawScope == null) {
                            drawScope = g2.b_2()
                            drawCache.c = drawScope
                        }
                        val drawSize = la.f_2.l(bitmapSize)
                        val layoutDirection = cacheScope.b.getLayoutDirection()
                        val drawParams = drawScope.b
                        // The draw parameters are saved here and restored after drawing, so the
                        // shared draw scope later points back at its previous density, direction,
                        // canvas and size.
                        val previousDensity = drawParams.a
                        val previousLayoutDirection = drawParams.b
                        val previousCanvas = drawParams.c
                        val previousSize = drawParams.d
                        drawParams.a = cacheScope
                        drawParams.b = layoutDirection
                        drawParams.c = bitmapCanvas
                        drawParams.d = drawSize
                        bitmapCanvas.n()
                        g2.e_2.W(drawScope, e2.q_2.b, drawSize, 0.0f, null, 58)
                        // Translating by minus the bounds origin puts the outline's top-left
                        // corner at the bitmap origin; the finally block undoes the shift even if
                        // drawing throws.
                        val translateX = -left
                        val translateY = -top
                        val drawContext = drawScope.c
                        (drawContext.c as f40.a_2).z(translateX, translateY)
                        try {
                            // Draws the outline with a stroke of doubleStroke, twice the border
                            // width.
                            g2.e_2.q(drawScope, outline.a, brush, 0.0f, g2.i_2(0, 0, doubleStroke, 0.0f, 30), 52)
                            // The scale grows each side by one pixel, so a width of 10 gives 11 /
                            // 10 = 1.1, applied about the pivot while the cached path is drawn.
                            val scaleX = (Float.fromBits((drawScope.c() shr 32).toInt()) + 1f) /
                                Float.fromBits((drawScope.c() shr 32).toInt())
                            val scaleY = (Float.fromBits((drawScope.c() and 0xffffffffL).toInt()) + 1f) /
                                Float.fromBits((drawScope.c() and 0xffffffffL).toInt())
                            val pivot = drawScope.L()
                            val previousContextSize = drawContext.D()
                            drawContext.x().n()
                            try {
                                (drawContext.c as f40.a_2).w(scaleX, scaleY, pivot)
                                g2.e_2.q(drawScope, path, brush, 0.0f, null, 28)
                            } finally {
                                // The n() and k() calls on drawContext.x() bracket the scaled
                                // drawing, and the earlier context size is put back afterwards.
                                drawContext.x().k()
                                drawContext.T(previousContextSize)
                            }
                        } finally {
                            (drawContext.c as f40.a_2).z(-translateX, -translateY)
                        }
                        bitmapCanvas.k()
                        drawParams.a = previousDensity
                        drawParams.b = previousLayoutDirection
                        drawParams.c = previousCanvas
                        drawParams.d = previousSize
                        // Calls Android's prepareToDraw on the finished bitmap, which is then
                        // handed through bitmapRef to the cached draw block with its bounds, size
                        // and filter.
                        bitmap.a.prepareToDraw()
                        bitmapRef.element = bitmap
                        result = cacheScope.b(c0.b0_2(bounds, bitmapRef, bitmapSize, colorFilter))
                    }
                } else if (outline is e2.g0_2) {
                    val brush = border.u
                    // When dh.u_2.y accepts the rounded rectangle, it is drawn directly from
                    // roundRect.e, the half-stroke inset and the packed offset and size, and no
                    // path is built.
                    val isSimple = dh.u_2.y(outline.a)
                    val roundRect = outline.a
                    if (isSimple) {
                        val stroke = g2.i_2(0, 0, strokeWidthPx, 0.0f, 30)
                        result = cacheScope.b(c0.a0_2(fillArea, brush, roundRect.e, halfStroke, strokeWidthPx, topLeft, borderSize, stroke))
                    } else {
                        if (border.s == null) {
                            border.s = c0.y_2()
                        }
                        val cache = border.s!!
                        var path = cache.d
                        if (path == null) {
                            path = e2.j_2.a()
                            cache.d = path
                        }
                        path.l()
                        e2.k0_2.b(path, roundRect)
                        // For a stroke that does not fill the shape, an inner rectangle inset by
                        // the stroke on each side, with each corner radius adjusted by ss.a_2.t,
                        // is combined with the outer one using operation 0.
                        if (!fillArea) {
                            // Cut the inner rounded rectangle out of the outer one
                            val innerPath = e2.j_2.a()
                            val innerRight = roundRect.b() - strokeWidthPx
                            val innerBottom = roundRect.a() - strokeWidthPx
                            val topLeftRadius = ss.a_2.t(strokeWidthPx, roundRect.e)
                            val topRightRadius = ss.a_2.t(strokeWidthPx, roundRect.f)
                            val bottomLeftRadius = ss.a_2.t(strokeWidthPx, roundRect.h)
                            val bottomRightRadius = ss.a_2.t(strokeWidthPx, roundRect.g)
                            // The d2.c_2 constructor takes the bottom-right radius before the
                            // bottom-left one.
                            e2.k0_2.b(
                                innerPath,
                                d2.c_2(strokeWidthPx, strokeWidthPx, innerRight, innerBottom, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius)
                            )
                            path.k(path, innerPath, 0)
                        }
                        result = cacheScope.b(PairLambdaDispatcher(10, path, brush))
                    }
                } else {
                    // Any outline that is neither a path, a rounded rectangle nor a rectangle
                    // throws ab.f_2().
                    if (outline !is e2.f0_2) {
                        throw ab.f_2()
                    }
                    val brush = border.u
                    // Filling covers the whole size from offset 0; stroking puts the line's center
                    // half a stroke inside, so a stroke of 3 from (1.5, 1.5) spanning 97 by 37
                    // stays within 100 by 40.
                    val rectTopLeft = if (fillArea) 0L else topLeft
                    val rectSize = if (fillArea) cacheScope.b.c() else borderSize
                    val style: g2.f_2 = if (fillArea) g2.h_2.a else g2.i_2(0, 0, strokeWidthPx, 0.0f, 30)
                    result = cacheScope.b(c0.z_2(brush, rectTopLeft, rectSize, style))
                }
            } else {
                result = cacheScope.b(SimpleLambdaDispatcher(24))
            }
            result
        }
        13 -> {
            val node = arg1 as w2.g2_2?
            val found = delegate as Ref.BooleanRef
            val stop: Boolean
            // After one node reports q as true, the flag stays set, and this and every later call
            // return false, which tells the caller to stop.
            if (!found.element) {
                stop = (node as e0.a2_2).q
            } else {
                stop = true
            }
            found.element = stop
            !stop
        }
        14 -> {
            arg1 as d2.a_2?
            val node: c0.q_2 = delegate as c0.l0_2
            // The y callback runs only while x_3 is true; the argument is just type-checked.
            if (node.x_3) {
                node.y.invoke()
            }
            x60.e0_2.a
        }
        15 -> {
            val delta = arg1 as Float
            val scrollState = delegate as c0.e2_2
            // The leftover fraction e from earlier calls is added in, then the target is clamped
            // between 0 and the maximum held in d.
            val target = scrollState.g() + delta + scrollState.e
            val clamped = th.a_2.i(target, 0.0f, (scrollState.d as androidx.compose.runtime.x2_2).j().toFloat())
            val reachedTarget = target == clamped
            val consumed = clamped - scrollState.g()
            // Only whole pixels are applied, and the rounding error goes back into e: position 10
            // with e 0.3 and delta 2.4 gives a target of 12.7, moves to 13 and leaves e at -0.3.
            val rounded = Math.round(consumed)
            val newValue = scrollState.g() + rounded
            (scrollState.a as androidx.compose.runtime.x2_2).k(newValue)
            scrollState.e = consumed - rounded
            // Unclamped scrolls report the full delta; clamped ones report only the distance
            // moved, so position 98 with delta 5 and maximum 100 returns 2.
            if (!reachedTarget) consumed else delta
        }
        16 -> {
            // The Float argument is cast but not used, and the delegate receives the fixed value
            // c1.r2_2.a.
            arg1 as Float
            (delegate as c1.s2_2).a().x0(c1.r2_2.a)
        }
        17 -> {
            arg1 as Float
            val padding = androidx.compose.material.a_2.a
            (delegate as w3.c_2).x0(padding)
        }
        // The remaining branches forward to static helpers, mostly with the delegate first and the
        // argument second.
        18 -> com.ironsource.sdk.controller.v_2.l((delegate as com.ironsource.sdk.controller.v_2?), (arg1 as zf_2?))
        19 -> MobileFuseImpl.a((delegate as MobileFuseImpl?), (arg1 as Either<Boolean, Exception>?))
        20 -> requestDelete((delegate as NotificationsViewModel), (arg1 as String))
        21 -> buildAcceptedInvitationsList((delegate as List<Any?>), (arg1 as k0.p_2))
        22 -> grayScaleDrawWithCache((delegate as s6.l_2), (arg1 as b2.c_2))
        23 -> StripePaymentController.a((delegate as StripePaymentController?), (arg1 as AuthActivityStarterHost?))
        // This helper takes the argument first and the captured JSONObject second.
        24 -> StripeErrorJsonParser.a((arg1 as String?), (delegate as JSONObject?))
        25 -> SendAnalyticsRequestV2Worker.a((delegate as AnalyticsRequestV2Storage?), (arg1 as Context?))
        26 -> DefaultEmbeddedContentHelper.g((delegate as DefaultEmbeddedContentHelper?), (arg1 as PaymentSelection?))
        27 -> CollectBankAccountViewModel.a((delegate as FinancialConnectionsSession?), (arg1 as StripeIntent?))
        28 -> Stripe3DS2NextActionHandler.a((delegate as Stripe3DS2NextActionHandler?), (arg1 as AuthActivityStarterHost?))
        else -> NextActionHandlerModule.b((delegate as j40.a_2?), (arg1 as AuthActivityStarterHost?))
    }
}
