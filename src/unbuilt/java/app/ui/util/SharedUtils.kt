/*
 * Gathers static helpers that do not depend on each other. Two Compose functions emit a horizontal
 * list with resolved defaults and an offers header row. Coroutine helpers build, start and
 * intercept continuations, and reflection detects tracing below API 29. Other helpers test for
 * punctuation, move the WorkManager database into the no-backup directory, sample an image into a
 * grid through a perspective transform, and cut strings to 127 characters. The reflection fields
 * are filled lazily by isTraceEnabled and shared by every later call.
 */
package app.ui.util

import android.content.Context
import android.os.Build
import android.os.Trace
import android.util.Log
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.n
import androidx.compose.runtime.v_2
import com.quatano.sdk.Quatano
import app.localization.LocalizationService
import org.linphone.R
import theme.Dimens
import unnamed.NodeUpdater
import unnamed.RestartLambda
import widget.WidgetAction
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import kotlin.coroutines.Continuation

abstract class SharedUtils {
    companion object {
        @JvmField
        val EMPTY_CHARS = charArrayOf()

        /**
         * Cached by isTraceEnabled on first use below API 29; while null, the reflective lookup is
         * attempted again on the next call.
         */
        @JvmField
        var isTagEnabledMethod: Method? = null

        @JvmField
        var traceBeginMethod: Method? = null

        @JvmField
        var traceEndMethod: Method? = null

        /**
         * Holds Trace.TRACE_TAG_APP, read by reflection and passed to isTagEnabled; it stays 0
         * until the first lookup.
         */
        @JvmField
        var traceTag: Long = 0

        @JvmStatic
        fun drawSection(
            listState: m0.c_2,
            modifier: x1.r_2,
            resources: i0.y0_2,
            padding: m0.i_2,
            weight: Float,
            verticalAlignment: x1.i_2,
            flingBehavior: f0.i_2,
            enabled: Boolean,
            arrangement: m0.a_2,
            measurePolicy: f0.o_2,
            textStyle: c0.t_2,
            content: t1.b_2,
            composer: androidx.compose.runtime.o_2,
            changed: Int,
        ) {
            // The cast throws ClassCastException for any composer of another type.
            val composerImpl = composer as v_2
            composerImpl.c0(1860873769)
            // dirty merges the caller's changed bits with bits from the per-argument checks and
            // fixed constants for the other parameters. It feeds both the branch test below and
            // the flags passed on.
            val dirty = changed or (if (composerImpl.f(listState)) 4 else 2) or
                (if (composerImpl.f(resources)) 256 else 128) or 0x6c00 or
                (if (composerImpl.c(weight)) 131072 else 65536) or 0x36580000
            val currentPadding: m0.i_2
            val currentAlignment: x1.i_2
            val currentFling: f0.i_2
            var isEnabled = enabled
            val currentArrangement: m0.a_2
            val currentMeasurePolicy: f0.o_2
            val currentTextStyle: c0.t_2
            // When R returns false, the final else branch only copies the passed parameters so the
            // restart scope still receives them; otherwise the body runs.
            if (composerImpl.R(dirty and 1, (0x12492493 and dirty) != 306783378)) {
                composerImpl.W()
                val dirty2: Int
                // The passed values are used as given only when the lowest bit of changed is set
                // and A() is false. In every other case the branch below substitutes defaults,
                // ignoring the passed padding, alignment, fling, arrangement, measure policy, text
                // style and enabled flag.
                if ((changed and 1) != 0 && !composerImpl.A()) {
                    composerImpl.U()
                    dirty2 = dirty and 0x1c00000.inv()
                    currentPadding = padding
                    currentAlignment = verticalAlignment
                    currentFling = flingBehavior
                    currentArrangement = arrangement
                    currentMeasurePolicy = measurePolicy
                    currentTextStyle = textStyle
                } else {
                    // defaults for the omitted parameters
                    currentPadding = m0.i_2.a
                    currentAlignment = x1.c_2.m
                    val stateFlags = dirty and 0xe or 0x30000
                    val snapDistance = m0.v_2()
                    val decayAnimation = z.j1_2.a(composerImpl)
                    val unusedEasing = a0.i3_2.a
                    val springSpec = a0.f_2.r(0.0f, 400.0f, 1.0f, 1)
                    val density = composerImpl.j(x2.i1_2.h) as w3.c_2
                    val layoutDirection = composerImpl.j(x2.i1_2.n) as w3.m
                    // The fling object from O() is reused unless it equals the sentinel n.a or any
                    // input reports a change: list state, decay animation, spring, snap distance,
                    // density or layout direction ordinal. In that case a new one is built and
                    // handed to l0.
                    val invalid =
                        (((stateFlags and 0xe xor 6) > 4 && composerImpl.f(listState)) || (stateFlags and 6) == 4) or
                            composerImpl.f(decayAnimation) or composerImpl.f(springSpec) or
                            composerImpl.f(snapDistance) or composerImpl.f(density) or
                            composerImpl.d(layoutDirection.ordinal)
                    var rememberedFling = composerImpl.O()
                    val empty = n.a
                    if (invalid || rememberedFling === empty) {
                        val snapLayout = e0.f0_2(2, listState, layoutDirection)
                        val snapProvider = f0.c_2(listState, snapLayout, snapDistance)
                        val unusedThreshold = f0.m.a
                        rememberedFling = f0.i_2(snapProvider, decayAnimation, springSpec)
                        composerImpl.l0(rememberedFling)
                    }
                    currentFling = rememberedFling as f0.i_2
                    dirty2 = 0x1c00000.inv() and dirty
                    val orientation = e0.p1_2.Horizontal
                    val orientationFlags = dirty and 0xe or 0x1b0
                    // This uses the same test as invalid but looks only at listState, so the
                    // arrangement is rebuilt from listState and horizontal orientation only when
                    // that check fires or nothing was cached yet.
                    val stateChanged =
                        if (((orientationFlags and 0xe xor 6) > 4 && composerImpl.f(listState)) ||
                            (orientationFlags and 6) == 4
                        ) 1 else 0
                    var rememberedArrangement = composerImpl.O()
                    if (stateChanged != 0 || rememberedArrangement === empty) {
                        rememberedArrangement = m0.a_2(listState, orientation)
                        composerImpl.l0(rememberedArrangement)
                    }
                    currentArrangement = rememberedArrangement as m0.a_2
                    currentMeasurePolicy = f0.o_2.c
                    currentTextStyle = c0.x1_2.a(composerImpl)
                    // The defaults branch forces enabled to true regardless of the argument.
                    isEnabled = true
                }
                composerImpl.q()
                // The resolved values go to the inner call with the orientation fixed to
                // horizontal, and the shifts and masks move bits of dirty2 into the positions that
                // call takes.
                fh.d_2.b(
                    modifier,
                    listState,
                    resources,
                    e0.p1_2.Horizontal,
                    currentFling,
                    isEnabled,
                    currentTextStyle,
                    weight,
                    currentPadding,
                    currentArrangement,
                    currentAlignment,
                    currentMeasurePolicy,
                    content,
                    composerImpl,
                    (dirty2 shl 3 and 0x70) or 0x6006 or (dirty2 and 0x380) or 0x6180c00 or
                        (dirty2 shl 12 and 0x70000000),
                    1797510
                )
            } else {
                composerImpl.U()
                currentPadding = padding
                currentAlignment = verticalAlignment
                currentFling = flingBehavior
                currentArrangement = arrangement
                currentMeasurePolicy = measurePolicy
                currentTextStyle = textStyle
            }
            // Whether or not the body ran, the resolved values and the original changed value go
            // to the restart scope when one exists, so a restart repeats the call with the same
            // inputs.
            val restartScope = composerImpl.t()
            if (restartScope != null) {
                restartScope.d = m0.m(
                    listState,
                    modifier,
                    resources,
                    currentPadding,
                    weight,
                    currentAlignment,
                    currentFling,
                    isEnabled,
                    currentArrangement,
                    currentMeasurePolicy,
                    currentTextStyle,
                    content,
                    changed
                )
            }
        }

        /**
         * Builds an outer row holding a weighted title group (diamond icon, spacer, translated
         * title) and a button group (translated label, spacer, arrow), all tinted with the premium
         * color from the SDK instance. Each group repeats the same node setup block, and the three
         * p(true) calls pair with those blocks in reverse nesting order, so adding or removing a
         * group must keep them matched.
         */
        @JvmStatic
        fun drawOffersWidget(
            resources: x1.r_2,
            localizationService: LocalizationService,
            composer: androidx.compose.runtime.o_2,
            changed: Int
        ) {
            val composerImpl = composer as v_2
            composerImpl.c0(501104779)
            var rememberedScope = composerImpl.O()
            // The scope is created only when the slot holds the sentinel n.a and is then stored,
            // so later passes reuse the same scope object, which the button action receives.
            if (rememberedScope === n.a) {
                rememberedScope = androidx.compose.runtime.b_2.m(composerImpl)
                composerImpl.l0(rememberedScope)
            }
            val scope = rememberedScope as ca0.b0_2
            val rowModifier = androidx.compose.foundation.layout.c_2.d(resources, 1.0f)
            val outerArrangement = i0.l_2.g
            val centerVertically = x1.c_2.m
            val rowPolicy = i0.c1_2.a(outerArrangement, centerVertically, composerImpl, 54)
            val keyHash = composerImpl.T.hashCode()
            val locals = composerImpl.l()
            val rowContent = x1.a_2.d(composerImpl, rowModifier)
            val nodeCompanion = w2.k_2.C8
            val nodeConstructor = w2.j_2.b
            composerImpl.e0()
            // When S is true a node is created from nodeConstructor, and otherwise o0 is called.
            // The key hash is rewritten when S is true or when the value from O() differs from
            // keyHash.
            if (composerImpl.S) {
                composerImpl.k(nodeConstructor)
            } else {
                composerImpl.o0()
            }
            val setKeyHash = NodeUpdater.setNodeProperties(nodeCompanion, composerImpl, rowPolicy, composerImpl, locals)
            if (composerImpl.S || composerImpl.O() != keyHash) {
                NodeUpdater.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
            }
            val setModifier = w2.j_2.d
            androidx.compose.runtime.b_2.D(composerImpl, rowContent, setModifier)
            val modifierCompanion = x1.o_2.b
            if (!(1.0f > 0.0)) {
                j0.a_2.a("invalid weight; must be greater than zero")
            }
            // LayoutWeightElement gets the title group's weight, derived from 1.0 and
            // Float.MAX_VALUE, with fill set to true.
            val element = LayoutWeightElement(th.a_2.f(1.0f, Float.MAX_VALUE), true)
            val startArrangement = i0.l_2.a
            val titlePolicy = i0.c1_2.a(startArrangement, centerVertically, composerImpl, 48)
            val titleKeyHash = composerImpl.T.hashCode()
            val titleLocals = composerImpl.l()
            val titleContent = x1.a_2.d(composerImpl, element)
            composerImpl.e0()
            if (composerImpl.S) {
                composerImpl.k(nodeConstructor)
            } else {
                composerImpl.o0()
            }
            val titleSetKeyHash =
                NodeUpdater.setNodeProperties(nodeCompanion, composerImpl, titlePolicy, composerImpl, titleLocals)
            if (composerImpl.S || composerImpl.O() != titleKeyHash) {
                NodeUpdater.updateKeyHash(titleKeyHash, composerImpl, titleKeyHash, titleSetKeyHash)
            }
            androidx.compose.runtime.b_2.D(composerImpl, titleContent, setModifier)
            val diamond = dn.b_2.l(R.drawable.diamond, composerImpl, 0)
            // Both icons share this size of 14. The arrow reuses the up-arrow drawable passed
            // through hw.b_2.i with 90.0.
            val iconSize = 14f
            val iconModifier = androidx.compose.foundation.layout.c_2.n(modifierCompanion, iconSize)
            i1.j3_2.a(
                diamond,
                "Diamond",
                iconModifier,
                gw.b_2.B(Quatano.getInstance().getPremiumColor()),
                composerImpl,
                440,
                0
            )
            i0.e_2.b(composerImpl, androidx.compose.foundation.layout.c_2.s(modifierCompanion, Dimens.iconSpacing))
            // Translation keys are looked up with a null second argument, and the button label
            // below uses the same pattern.
            val title = localizationService.translate("data.widget.page.title", null)
            val fontSize = n70.a_2.m(14)
            val fontWeight = l3.z_2.r
            i1.a8_2.c(
                title, null, gw.b_2.B(Quatano.getInstance().getPremiumColor()), fontSize, fontWeight, 0L, null, 0L,
                2, false, 1, 0, null, composerImpl, 1597440, 24960, 241578
            )
            composerImpl.p(true)
            val buttonModifier =
                androidx.compose.foundation.a_2.f(modifierCompanion, false, null, WidgetAction(scope, 2), 15)
            val buttonPolicy = i0.c1_2.a(startArrangement, centerVertically, composerImpl, 48)
            val buttonKeyHash = composerImpl.T.hashCode()
            val buttonLocals = composerImpl.l()
            val buttonContent = x1.a_2.d(composerImpl, buttonModifier)
            composerImpl.e0()
            if (composerImpl.S) {
                composerImpl.k(nodeConstructor)
            } else {
                composerImpl.o0()
            }
            val buttonSetKeyHash =
                NodeUpdater.setNodeProperties(nodeCompanion, composerImpl, buttonPolicy, composerImpl, buttonLocals)
            if (composerImpl.S || composerImpl.O() != buttonKeyHash) {
                NodeUpdater.updateKeyHash(buttonKeyHash, composerImpl, buttonKeyHash, buttonSetKeyHash)
            }
            androidx.compose.runtime.b_2.D(composerImpl, buttonContent, setModifier)
            i1.a8_2.c(
                localizationService.translate("data.widget.button.moreOffers", null), null,
                gw.b_2.B(Quatano.getInstance().getPremiumColor()), n70.a_2.m(14), fontWeight, 0L, null, 0L,
                2, false, 1, 0, null, composerImpl, 1597440, 24960, 241578
            )
            i0.e_2.b(composerImpl, androidx.compose.foundation.layout.c_2.s(modifierCompanion, Dimens.arrowSpacing))
            i1.j3_2.a(
                dn.b_2.l(R.drawable.angle_up, composerImpl, 0),
                "Arrow",
                hw.b_2.i(androidx.compose.foundation.layout.c_2.n(modifierCompanion, iconSize), 90.0f),
                gw.b_2.B(Quatano.getInstance().getPremiumColor()),
                composerImpl,
                440,
                0
            )
            composerImpl.p(true)
            composerImpl.p(true)
            // Returns without setting a restart lambda when there is no restart scope. Otherwise
            // the lambda captures resources, the localization service and changed, so a restart
            // repeats the call with the same inputs.
            val restartScope = composerImpl.t() ?: return
            restartScope.d = RestartLambda(resources, localizationService, changed, 9)
        }

        @JvmStatic
        fun createCoroutine(
            receiver: Continuation<*>,
            completion: Continuation<*>,
            block: l70.m
        ): Continuation<*> {
            // Blocks of the d70.a_2 type build their own continuation through create. Other blocks
            // are wrapped, with one wrapper used when the completion's context is exactly
            // b70.i_2.b and another that also carries the context.
            return if (block is d70.a_2) {
                block.create(receiver, completion)
            } else {
                val context = completion.context
                if (context === b70.i_2.b) c70.b_2(completion, receiver, block)
                else c70.c_2(completion, context, block, receiver)
            }
        }

        @JvmStatic
        fun getCoroutineSuspended(): c70.a_2 {
            return c70.a_2.COROUTINE_SUSPENDED
        }

        @JvmStatic
        fun logReflectionError(e: Exception, s: String) {
            // An exception thrown inside the reflected call is unwrapped and rethrown: a
            // RuntimeException cause is rethrown as it is, and any other cause is wrapped. Only
            // the remaining errors, such as failed lookups, are logged verbosely.
            if (e is InvocationTargetException) {
                val cause = e.cause
                if (cause is RuntimeException) {
                    throw cause
                }
                throw RuntimeException(cause)
            }
            Log.v("Trace", "Unable to call $s via reflection", e)
        }

        @JvmStatic
        fun intercepted(continuation: Continuation<*>): Continuation<*> {
            // Falls back to the given continuation when it is not of the d70.c_2 type or when
            // intercepted() returns null.
            return (continuation as? d70.c_2)?.intercepted() ?: continuation
        }

        @JvmStatic
        fun isTraceEnabled(): Boolean {
            // From API 29 the check is delegated; below that, the hidden Trace method is called
            // through reflection.
            if (Build.VERSION.SDK_INT >= 29) {
                return s9.a_2.c()
            }
            try {
                if (isTagEnabledMethod == null) {
                    // TRACE_TAG_APP is a static field, hence getLong(null). The tag and the method
                    // are cached together on the first successful lookup, so later calls skip the
                    // lookup.
                    traceTag = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
                    isTagEnabledMethod =
                        Trace::class
                            .java
                            .getMethod("isTagEnabled", java.lang.Long.TYPE)
                }
                return isTagEnabledMethod!!.invoke(null, traceTag) as Boolean
            } catch (e: Exception) {
                // logReflectionError may rethrow when the invoked method itself threw, so false is
                // returned only for lookup and other reflection failures.
                logReflectionError(e, "isTagEnabled")
                return false
            }
        }

        // Unicode punctuation categories (Pc, Pd, Ps, Pe, Pi, Pf, Po)
        @JvmStatic
        fun isPunctuation(codePoint: Int): Boolean {
            // Symbols, letters, digits and spaces all fall to false. Because getType takes an int,
            // supplementary code points are accepted too.
            return when (Character.getType(codePoint)) {
                23, 20, 22, 30, 29, 24, 21 -> true
                else -> false
            }
        }

        @JvmStatic
        fun migrateWorkDatabase(context: Context) {
            // Does nothing unless the database still exists in the default database directory, so
            // calls after a migration are no-ops.
            if (context.getDatabasePath("androidx.work.workdb").exists()) {
                ca.y_2.d().a(
                    da.q_2.a,
                    "Migrating WorkDatabase to the no-backup directory"
                )
                val databasePath: File = context.getDatabasePath("androidx.work.workdb")
                val noBackupDatabase = File(context.noBackupFilesDir, "androidx.work.workdb")
                // Each entry of da.q_2.b is appended to both paths to pair companion files. The
                // main database pair is added last, so the companions are moved before it.
                val migrationPaths =
                    da.q_2.b.associate { File(databasePath.path + it) to File(noBackupDatabase.path + it) }
                for ((oldFile, newFile) in migrationPaths + (databasePath to noBackupDatabase)) {
                    if (oldFile.exists()) {
                        if (newFile.exists()) {
                            ca.y_2.d().g(da.q_2.a, "Over-writing contents of $newFile")
                        }
                        // A failed renameTo is only logged and does not stop the other files from
                        // being moved.
                        val msg =
                            if (oldFile.renameTo(newFile)) "Migrated $oldFile$newFile"
                            else
                                "Renaming $oldFile$newFile failed"
                        ca.y_2.d().a(da.q_2.a, msg)
                    }
                }
            }
        }

        @JvmStatic
        @Throws(hq.k_2::class)
        fun sampleGrid(
            image: oq.b_2,
            dimensionX: Int,
            dimensionY: Int,
            transform: oq.i_2
        ): oq.b_2 {
            // Zero or negative dimensions throw at once, before any sampling.
            if (dimensionX <= 0 || dimensionY <= 0) {
                throw hq.k_2.a()
            }
            val bits = oq.b_2(dimensionX, dimensionY)
            val max = dimensionX * 2
            val points = FloatArray(max)
            for (y in 0 until dimensionY) {
                val iValue = y + 0.5f
                var x = 0
                while (x < max) {
                    // Points hold x,y pairs of cell centres for one row. For dimensionX 3 the x
                    // values are 0.5, 1.5 and 2.5, because x / 2 is integer division before 0.5 is
                    // added.
                    points[x] = x / 2 + 0.5f
                    points[x + 1] = iValue
                    x += 2
                }
                val maxOffset = max - 1
                // project every sample point through the perspective transform
                var i = 0
                while (i < maxOffset) {
                    val px = points[i]
                    val py = points[i + 1]
                    // This is a projective mapping: each output coordinate is a linear form in px
                    // and py divided by the shared denominator.
                    val denominator = transform.f * py + transform.c * px + transform.i
                    points[i] = (transform.d * py + transform.a * px + transform.g) / denominator
                    points[i + 1] = (transform.e * py + transform.b * px + transform.h) / denominator
                    i += 2
                }
                val width = image.b
                val height = image.c
                // pull points lying one pixel outside the image back onto its edge, from the start
                var nudged = true
                var offset = 0
                while (offset < maxOffset && nudged) {
                    // toInt truncates toward zero, so -1.3 becomes -1 and is clamped to 0, while
                    // -0.7 becomes 0 and passes unchanged. Anything below -1 or beyond width or
                    // height throws.
                    val pointX = points[offset].toInt()
                    val pointY = points[offset + 1].toInt()
                    if (pointX < -1 || pointX > width || pointY < -1 || pointY > height) {
                        throw hq.k_2.a()
                    }
                    // Scanning stops at the first point needing no clamp on either axis, so only
                    // runs of points at each end are checked; interior points rely on the catch
                    // below.
                    if (pointX == -1) {
                        points[offset] = 0.0f
                        nudged = true
                    } else if (pointX != width) {
                        nudged = false
                    } else {
                        points[offset] = (width - 1).toFloat()
                        nudged = true
                    }
                    if (pointY == -1) {
                        points[offset + 1] = 0.0f
                        nudged = true
                    } else if (pointY == height) {
                        points[offset + 1] = (height - 1).toFloat()
                        nudged = true
                    }
                    offset += 2
                }
                // and the same from the end
                nudged = true
                offset = max - 2
                while (offset >= 0 && nudged) {
                    val pointX = points[offset].toInt()
                    val pointY = points[offset + 1].toInt()
                    if (pointX < -1 || pointX > width || pointY < -1 || pointY > height) {
                        throw hq.k_2.a()
                    }
                    if (pointX == -1) {
                        points[offset] = 0.0f
                        nudged = true
                    } else if (pointX != width) {
                        nudged = false
                    } else {
                        points[offset] = (width - 1).toFloat()
                        nudged = true
                    }
                    if (pointY == -1) {
                        points[offset + 1] = 0.0f
                        nudged = true
                    } else if (pointY == height) {
                        points[offset + 1] = (height - 1).toFloat()
                        nudged = true
                    }
                    offset -= 2
                }
                x = 0
                while (x < max) {
                    try {
                        // A true result from image.b sets the grid cell (x / 2, y), and an
                        // out-of-range read becomes the same exception as the other failures.
                        if (image.b(points[x].toInt(), points[x + 1].toInt())) {
                            bits.l(x / 2, y)
                        }
                    } catch (e: ArrayIndexOutOfBoundsException) {
                        throw hq.k_2.a()
                    }
                    x += 2
                }
            }
            return bits
        }

        /**
         * Keeps the first 127 characters, so a 200-character string becomes 127 and shorter ones
         * are returned unchanged.
         */
        @JvmStatic
        fun truncate(s: String) =
            if (s.length > 127) s.substring(0, 127)
            else s

        @JvmStatic
        fun startCoroutine(
            block: l70.m,
            value: Any?,
            completion: Continuation<*>,
        ): Any? {
            val context = completion.context
            // The completion is wrapped in one of two forms depending on whether its context is
            // exactly b70.i_2.b. The block runs immediately with value and the wrapper, and its
            // direct result is returned.
            val wrapped: d70.a_2 =
                if (context === b70.i_2.b) c70.d_2(completion)
                else c70.e_2(context, completion)
            return block.invoke(value, wrapped)
        }
    }
}
