/*
 * Renders one of three composable bodies through a single three-argument function object, picking
 * the body by the mode that each constructor sets. Mode 0 lays out a column with a row that holds
 * a localized usage-permission label and a box, then a description. The box shows z5_2.a while the
 * loading state is true, and otherwise a control driven by the checked value and a remembered
 * CheckedChangeHandler. Mode 1 lays out a permission screen: a logo and a header, then a weighted
 * inner column built from the scroll state that holds the description, then buttons whose continue
 * callback is remembered. Mode 2 shows a top-offers header, a widget body chosen by the WidgetType
 * ordinal, and a footer fed with the offers load state. The fields are typed Any? and shared by
 * all modes, so each body casts them back to the types its own constructor stored.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.platform.LocalConfiguration

import callbacks.ActionCallback
import carousel.OffersCarousel
import colors.ColorParser
import footer.OffersFooter
import header.TopOffersHeader
import launch.ActivityCallback
import localization.Localizer
import offers.OfferClickTask
import offers.ScopeAction
import pages.CarouselPageContent
import permission.PermissionScreenParts
import state.TopOffersState
import widgets.WidgetType

import com.quatano.sdk.Quatano
import com.quatano.sdk.acmo.modules.premium_widgets.view_model.TopOffersViewModel

import i1.a8_2
import i1.y6_2
import i1.z5_2

import kotlinx.coroutines.CoroutineScope

class PermissionCardContent : kotlin.jvm.internal.Lambda<Unit>, Function3<Any?, Any?, Any?, Unit> {
    /**
     * Holds a different value in each mode: the x1.r_2 that is the base of mode 0's outer column
     * modifier, the c0.e2_2 passed into mode 1's inner column modifier, or the WidgetType whose
     * ordinal picks mode 2's body.
     */
    val content: Any?
    val flagState: Any?

    // Selects which of the three composable bodies this instance renders
    val mode: Int
    /**
     * Shared by all three modes: mode 0 calls translate with a key and null, and modes 1 and 2
     * pass it straight to PermissionScreenParts and TopOffersHeader.
     */
    val strings: Localizer
    /**
     * Holds AcmoUsageStatsController in mode 0, ComponentActivity in mode 1 and Context in mode 2.
     * flagState, secondary and onAction are typed per mode in the same way, so a body run under a
     * mode other than the one its constructor set would fail with ClassCastException on the first
     * cast.
     */
    val host: Any?
    val secondary: Any?
    val onAction: Any?

    constructor(strings: Localizer, segment: WidgetType, flagState: androidx.compose.runtime.h1_2<*>, scope: CoroutineScope, host: Context, model: TopOffersViewModel) : super(3) {
        // Mode 2: the scope goes into secondary and the view model into onAction, and both reach
        // CarouselPageContent. The arity 3 given to super matches the three invoke parameters.
        this.mode = 2
        this.strings = strings
        this.content = segment
        this.flagState = flagState
        this.secondary = scope
        this.host = host
        this.onAction = model
    }

    /**
     * Mode 1: flag and onAction are the keys of the remembered continue callback, while secondary
     * and host are wrapped in an ActivityCallback that is built anew on every run of the body.
     */
    constructor(strings: Localizer, scrollState: c0.e2_2, flag: Boolean?, onAction: () -> Unit, secondary: () -> Unit, host: ComponentActivity) : super(3) {
        this.mode = 1
        this.strings = strings
        this.content = scrollState
        this.flagState = flag
        this.onAction = onAction
        this.secondary = secondary
        this.host = host
    }

    /**
     * Mode 0: secondary is read as the loading flag and flagState as the checked value. Together
     * with the controller and onAction, they form the four keys of the remembered
     * CheckedChangeHandler.
     */
    constructor(content: x1.r_2, strings: Localizer, flagState: androidx.compose.runtime.h1_2<*>, controller: AcmoUsageStatsController, secondary: androidx.compose.runtime.h1_2<*>, onAction: () -> Unit) : super(3) {
        this.mode = 0
        this.content = content
        this.strings = strings
        this.flagState = flagState
        this.host = controller
        this.secondary = secondary
        this.onAction = onAction
    }

    /**
     * Only mode 1 reads p1, as the padding for its outer column; p2 is the composer and p3 the
     * changed bitmask. Every body must close each group it opens before it returns, or the nesting
     * seen by later calls goes wrong.
     */
    public override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (this.mode) {
            0 -> {
                p1 as i0.x_2
                val composer = p2 as androidx.compose.runtime.o_2
                val changed = (p3 as Number).toInt()
                // The body is bypassed only when changed masked with 0x51 equals exactly 16 and
                // D() is true. For example, changed = 16 gives 16 and may bypass, while changed =
                // 17 gives 17 and always renders.
                if ((changed and 0x51) == 16 && (composer as androidx.compose.runtime.v_2).D()) {
                    (composer as androidx.compose.runtime.v_2).U()
                } else {
                    val columnModifier = androidx.compose.foundation.layout.a_2.n(content as x1.r_2, 38f, 10f)
                    val columnPolicy = i0.v_2.a(i0.l_2.c, x1.c_2.o, composer, 0)
                    val composerImpl = composer as androidx.compose.runtime.v_2
                    val columnKeyHash = composerImpl.T.hashCode()
                    val columnLocals = composerImpl.l()
                    val columnMaterialized = x1.a_2.d(composer, columnModifier)
                    val nodeCompanion = w2.k_2.C8
                    val nodeConstructor = w2.j_2.b
                    // Every layout node follows the same order: e0; then k with the node
                    // constructor when S is true, or o0 when it is false; then the measure policy
                    // and locals; then the key hash; then the materialized modifier. The row, the
                    // box and the nodes in the other modes repeat this sequence, and each node is
                    // closed by a later p(true).
                    composerImpl.e0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeConstructor)
                    } else {
                        composerImpl.o0()
                    }
                    val columnKeyHashSetter = ComposeNodeHelpers.setMeasurePolicy(nodeCompanion, composer, columnPolicy, composer, columnLocals)
                    // The key hash is written when S is true or when O() differs from
                    // columnKeyHash. With S false and O() equal to the hash, the write is skipped.
                    if (composerImpl.S || composerImpl.O() != columnKeyHash) {
                        ComposeNodeHelpers.setCompositeKeyHash(columnKeyHash, composer, columnKeyHash, columnKeyHashSetter)
                    }
                    val setModifier = w2.j_2.d
                    androidx.compose.runtime.b_2.D(composer, columnMaterialized, setModifier)

                    val baseModifier = x1.o_2.b
                    val rowModifier = androidx.compose.foundation.layout.c_2.d(baseModifier, 1.0f)
                    val rowAlignment = x1.c_2.m
                    val rowPolicy = i0.c1_2.a(i0.l_2.a, rowAlignment, composer, 48)
                    val rowKeyHash = composerImpl.T.hashCode()
                    val rowLocals = composerImpl.l()
                    val rowMaterialized = x1.a_2.d(composer, rowModifier)
                    composerImpl.e0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeConstructor)
                    } else {
                        composerImpl.o0()
                    }
                    val rowKeyHashSetter = ComposeNodeHelpers.setMeasurePolicy(nodeCompanion, composer, rowPolicy, composer, rowLocals)
                    if (composerImpl.S || composerImpl.O() != rowKeyHash) {
                        ComposeNodeHelpers.setCompositeKeyHash(rowKeyHash, composer, rowKeyHash, rowKeyHashSetter)
                    }
                    androidx.compose.runtime.b_2.D(composer, rowMaterialized, setModifier)

                    val label = strings.translate("data.initialization.usagePermission.label", null)
                    val labelStyle = h3.r0_2(0L, n70.a_2.m(16), null, null, null, null, 0L, null, null, 0, 0L,
                            null, null, 16777213)
                    if (!(1.0f > 0.0)) {
                        j0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // LayoutWeightElement with weight 1.0 and fill true gives the label the row
                    // width that the box leaves free. The literal 1.0 always passes the weight
                    // check above.
                    a8_2.c(label, LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true), e2.q_2.b, 0L, null,
                            0L, null, 0L, 0, false, 0, 0, labelStyle, composer, 384, 12582912, 131064)

                    val boxModifier = androidx.compose.foundation.layout.c_2.p(baseModifier, 36f, 48f)
                    val boxPolicy = i0.p_2.d(x1.c_2.b, false)
                    val boxKeyHash = composerImpl.T.hashCode()
                    val boxLocals = composerImpl.l()
                    val boxMaterialized = x1.a_2.d(composer, boxModifier)
                    composerImpl.e0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeConstructor)
                    } else {
                        composerImpl.o0()
                    }
                    val boxKeyHashSetter = ComposeNodeHelpers.setMeasurePolicy(nodeCompanion, composer, boxPolicy, composer, boxLocals)
                    if (composerImpl.S || composerImpl.O() != boxKeyHash) {
                        ComposeNodeHelpers.setCompositeKeyHash(boxKeyHash, composer, boxKeyHash, boxKeyHashSetter)
                    }
                    androidx.compose.runtime.b_2.D(composer, boxMaterialized, setModifier)
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    val loadingState = secondary as androidx.compose.runtime.h1_2<*>
                    // The branches are exclusive. When loadingState is true, only z5_2.a is placed
                    // in the box, aligned with x1.c_2.g. When it is false, the control and its
                    // handler are built. Each branch is bracketed by b0 with its own key and
                    // closed by p(false).
                    if (loadingState.value as Boolean) {
                        composerImpl.b0(523186257)
                        z5_2.a(0.0f, boxScope.b(androidx.compose.foundation.layout.c_2.n(baseModifier, 16f), x1.c_2.g), 0L, 0L, 0.0f,
                                0, 0, composer, 62)
                        composerImpl.p(false)
                    } else {
                        composerImpl.b0(523186513)
                        // Four keys decide whether the stored handler is reused: checkedState,
                        // controller, loadingState and onGranted. A new CheckedChangeHandler is
                        // built and stored through l0 only if some f call returns true or O()
                        // returns the n.a sentinel. Otherwise the previously stored handler is
                        // used.
                        val keys = arrayOfNulls<Any>(4)
                        val checkedState = flagState as androidx.compose.runtime.h1_2<*>
                        keys[0] = checkedState
                        val checked = checkedState.value as Boolean
                        val controller = host as AcmoUsageStatsController
                        keys[1] = controller
                        keys[2] = loadingState
                        val onGranted = onAction as () -> Unit
                        keys[3] = onGranted
                        var keysChanged = false
                        // The Kotlin or does not short-circuit, so all four keys go through f on
                        // every pass, even after one has already returned true.
                        for (index in 0 until 4) {
                            keysChanged = keysChanged or composerImpl.f(keys[index])
                        }
                        var onCheckedChange = composerImpl.O()
                        if (keysChanged || onCheckedChange === androidx.compose.runtime.n.a) {
                            onCheckedChange = CheckedChangeHandler(controller, onGranted, checkedState, loadingState, 0)
                            composerImpl.l0(onCheckedChange)
                        }
                        val function = onCheckedChange as (Boolean) -> Unit
                        val checkedThumb = e2.q_2.h
                        val uncheckedThumb = e2.q_2.f
                        val black = e2.q_2.b
                        // checkedTrack and uncheckedTrack are built from identical arguments, so
                        // both states share one track colour. borderColor fills the border slots
                        // for checked, unchecked and disabled checked.
                        val checkedTrack = e2.q_2.b(black, 0.12f, 0.0f, 0.0f, 0.0f, 14)
                        val uncheckedTrack = e2.q_2.b(black, 0.12f, 0.0f, 0.0f, 0.0f, 14)
                        val borderColor = e2.q_2.l
                        val checkedIcon = i1.w_2.e(l1.n0_2.p, composer)
                        val uncheckedIcon = i1.w_2.e(l1.n0_2.w, composer)
                        val disabledThumbBase = e2.q_2.b(i1.w_2.e(l1.n0_2.a, composer), l1.n0_2.b, 0.0f, 0.0f, 0.0f, 14)
                        val localColorScheme = i1.w_2.a
                        // Each disabled colour starts from a base from i1.w_2.e and a factor from
                        // l1.n0_2, then is combined through e2.m0_2.k with field p of the colour
                        // scheme read via j(localColorScheme).
                        val disabledCheckedThumb = e2.m0_2.k(disabledThumbBase, (composerImpl.j(localColorScheme) as i1.u_2).p)
                        val checkedTrackBase = i1.w_2.e(l1.n0_2.e, composer)
                        val disabledTrackAlpha = l1.n0_2.f
                        val disabledCheckedTrack = e2.m0_2.k(e2.q_2.b(checkedTrackBase, disabledTrackAlpha, 0.0f, 0.0f, 0.0f, 14), (composerImpl.j(localColorScheme) as i1.u_2).p)
                        val disabledCheckedIcon = e2.m0_2.k(e2.q_2.b(i1.w_2.e(l1.n0_2.c, composer), l1.n0_2.d, 0.0f, 0.0f, 0.0f, 14),
                                (composerImpl.j(localColorScheme) as i1.u_2).p)
                        val disabledUncheckedThumb = e2.m0_2.k(e2.q_2.b(i1.w_2.e(l1.n0_2.g, composer), l1.n0_2.h, 0.0f, 0.0f, 0.0f, 14),
                                (composerImpl.j(localColorScheme) as i1.u_2).p)
                        val disabledUncheckedTrack = e2.m0_2.k(e2.q_2.b(i1.w_2.e(l1.n0_2.k, composer), disabledTrackAlpha, 0.0f, 0.0f, 0.0f, 14),
                                (composerImpl.j(localColorScheme) as i1.u_2).p)
                        val disabledUncheckedBorder = e2.m0_2.k(e2.q_2.b(i1.w_2.e(l1.n0_2.l, composer), disabledTrackAlpha, 0.0f, 0.0f, 0.0f, 14),
                                (composerImpl.j(localColorScheme) as i1.u_2).p)
                        val disabledUncheckedIcon = e2.m0_2.k(e2.q_2.b(i1.w_2.e(l1.n0_2.i, composer), l1.n0_2.j, 0.0f, 0.0f, 0.0f, 14),
                                (composerImpl.j(localColorScheme) as i1.u_2).p)
                        // y6_2 receives sixteen colours in four groups of four: checked,
                        // unchecked, disabled checked and disabled unchecked. Each group runs
                        // thumb, track, border, icon.
                        androidx.compose.material3.b_2.a(checked, function, null, false,
                                y6_2(checkedThumb, checkedTrack, borderColor, checkedIcon, uncheckedThumb, uncheckedTrack, borderColor, uncheckedIcon,
                                        disabledCheckedThumb, disabledCheckedTrack, borderColor, disabledCheckedIcon, disabledUncheckedThumb,
                                        disabledUncheckedTrack, disabledUncheckedBorder, disabledUncheckedIcon), composer, 0)
                        composerImpl.p(false)
                    }
                    // The first p(true) closes the box and the second closes the row. The
                    // description that follows therefore sits in the outer column below the row,
                    // and that column is closed by the last p(true).
                    composerImpl.p(true)
                    composerImpl.p(true)
                    val description = strings.translate("data.initialization.usagePermission.description", null)
                    val descriptionModifier = androidx.compose.foundation.layout.a_2.q(baseModifier, 0.0f, 8f, 0.0f, 0.0f, 13)
                    val descriptionColor = e2.q_2.b
                    val descriptionWeight = l3.z_2.n_3
                    a8_2.c(description, descriptionModifier, descriptionColor, n70.a_2.m(14), descriptionWeight, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597872, 0,
                            262056)
                    composerImpl.p(true)
                }
            }
            1 -> {
                val innerPadding = p1 as i0.x0_2
                val composer = p2 as androidx.compose.runtime.o_2
                val changed = (p3 as Number).toInt()
                // When the low bits under 0xe are zero, dirty gains 4 if f(innerPadding) is true
                // and 2 if it is false. For example, changed = 0 with f true gives 4, and changed
                // = 16 with f false gives 18.
                val dirty = if ((changed and 0xe) == 0) {
                    changed or (if ((composer as androidx.compose.runtime.v_2).f(innerPadding)) 4 else 2)
                } else {
                    changed
                }
                // The body is bypassed only when dirty masked with 0x5b equals 18 and D() is true.
                // So dirty 18 may bypass, while dirty 4 always renders.
                if ((dirty and 0x5b) == 18 && (composer as androidx.compose.runtime.v_2).D()) {
                    (composer as androidx.compose.runtime.v_2).U()
                } else {
                    // The outer column takes the innerPadding received as p1, so every part of
                    // mode 1 is inset by the padding the caller supplies.
                    val columnModifier = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.c_2.c,
                            innerPadding)
                    val columnArrangement = i0.l_2.c
                    val columnAlignment = x1.c_2.o
                    val columnPolicy = i0.v_2.a(columnArrangement, columnAlignment, composer, 0)
                    val composerImpl = composer as androidx.compose.runtime.v_2
                    val columnKeyHash = composerImpl.T.hashCode()
                    val columnLocals = composerImpl.l()
                    val columnMaterialized = x1.a_2.d(composer, columnModifier)
                    val nodeCompanion = w2.k_2.C8
                    val nodeConstructor = w2.j_2.b
                    composerImpl.e0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeConstructor)
                    } else {
                        composerImpl.o0()
                    }
                    val columnKeyHashSetter = ComposeNodeHelpers.setMeasurePolicy(nodeCompanion, composer, columnPolicy, composer, columnLocals)
                    if (composerImpl.S || composerImpl.O() != columnKeyHash) {
                        ComposeNodeHelpers.setCompositeKeyHash(columnKeyHash, composer, columnKeyHash, columnKeyHashSetter)
                    }
                    val setModifier = w2.j_2.d
                    androidx.compose.runtime.b_2.D(composer, columnMaterialized, setModifier)
                    // The logo and header come first in the outer column, then the weighted inner
                    // column, then the buttons.
                    PermissionScreenParts.showLogo(composer, 0)
                    PermissionScreenParts.showHeader(strings, composer, 8)
                    if (!(1.0f > 0.0)) {
                        j0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The value handed to c_2.f is screenHeightDp minus 600. A screen 800 dp tall
                    // gives 200f, and one 560 dp tall gives -40f. content must be the c0.e2_2
                    // stored by the mode 1 constructor.
                    val scrollModifier = androidx.compose.foundation.layout.a_2.o(xs.b_2.y(androidx.compose.foundation.layout.c_2.f(LayoutWeightElement(1.0f.coerceAtMost(
                            Float.MAX_VALUE), true),
                            ((composerImpl.j(LocalConfiguration) as Configuration).screenHeightDp - 600).toFloat()),
                            content as c0.e2_2), 36f, 0.0f, 2)
                    val innerPolicy = i0.v_2.a(columnArrangement, columnAlignment, composer, 0)
                    val innerKeyHash = composerImpl.T.hashCode()
                    val innerLocals = composerImpl.l()
                    val innerMaterialized = x1.a_2.d(composer, scrollModifier)
                    composerImpl.e0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeConstructor)
                    } else {
                        composerImpl.o0()
                    }
                    val innerKeyHashSetter = ComposeNodeHelpers.setMeasurePolicy(nodeCompanion, composer, innerPolicy, composer, innerLocals)
                    if (composerImpl.S || composerImpl.O() != innerKeyHash) {
                        ComposeNodeHelpers.setCompositeKeyHash(innerKeyHash, composer, innerKeyHash, innerKeyHashSetter)
                    }
                    androidx.compose.runtime.b_2.D(composer, innerMaterialized, setModifier)
                    PermissionScreenParts.showDescription(strings, composer, 8)
                    // This closes the inner column, so the buttons below land in the outer column.
                    composerImpl.p(true)
                    // The continue callback is rebuilt as ActionCallback(9, flag, granted) only
                    // when f reports a change for flag or granted, or when O() returns the n.a
                    // sentinel. Both f calls run because or does not short-circuit.
                    val flag = flagState as Boolean?
                    val flagChanged = composerImpl.f(flag)
                    val granted = onAction as () -> Unit
                    val keysChanged = flagChanged or composerImpl.f(granted)
                    var onContinue = composerImpl.O()
                    if (keysChanged || onContinue === androidx.compose.runtime.n.a) {
                        onContinue = ActionCallback(9, flag, granted)
                        composerImpl.l0(onContinue)
                    }
                    // Unlike onContinue, this ActivityCallback is constructed on every run with
                    // flag, secondary, host and 18.
                    PermissionScreenParts.showButtons(strings, onContinue as () -> Unit, ActivityCallback(flag, secondary as () -> Unit, host as ComponentActivity, 18), composer, 8)
                    // This closes the outer column that the mode 1 body opened.
                    composerImpl.p(true)
                }
            }
            else -> {
                p1 as i0.x_2
                val composer = p2 as androidx.compose.runtime.o_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as androidx.compose.runtime.v_2).D()) {
                    (composer as androidx.compose.runtime.v_2).U()
                } else {
                    val baseModifier = x1.o_2.b
                    val columnModifier = androidx.compose.foundation.layout.c_2.d(baseModifier, 1.0f)
                    val columnPolicy = i0.v_2.a(i0.l_2.c, x1.c_2.o, composer, 0)
                    val composerImpl = composer as androidx.compose.runtime.v_2
                    val columnKeyHash = composerImpl.T.hashCode()
                    val columnLocals = composerImpl.l()
                    val columnMaterialized = x1.a_2.d(composer, columnModifier)
                    val nodeCompanion = w2.k_2.C8
                    val nodeConstructor = w2.j_2.b
                    composerImpl.e0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeConstructor)
                    } else {
                        composerImpl.o0()
                    }
                    val columnKeyHashSetter = ComposeNodeHelpers.setMeasurePolicy(nodeCompanion, composer, columnPolicy, composer, columnLocals)
                    if (composerImpl.S || composerImpl.O() != columnKeyHash) {
                        ComposeNodeHelpers.setCompositeKeyHash(columnKeyHash, composer, columnKeyHash, columnKeyHashSetter)
                    }
                    androidx.compose.runtime.b_2.D(composer, columnMaterialized, w2.j_2.d)
                    val padding = 16f
                    // The header gets 16f from both padding arguments of a_2.n, and the same
                    // padding value is reused below.
                    TopOffersHeader.show(androidx.compose.foundation.layout.a_2.n(baseModifier, padding, padding), strings, composer, 64)
                    // Ordinal 0 builds the carousel, ordinal 1 goes through the offers iterator,
                    // and every other ordinal opens and closes an empty group. The body reads the
                    // casts below from the mode 2 constructor's fields.
                    val widgetOrdinal = (content as WidgetType).ordinal
                    val offersState = flagState as androidx.compose.runtime.h1_2<*>
                    val viewModel = onAction as TopOffersViewModel
                    val scope = secondary as CoroutineScope
                    val context = host as Context
                    when (widgetOrdinal) {
                        0 -> {
                            composerImpl.b0(-477608129)
                            // itemHeight is screenWidthDp divided by 3.1, and the carousel
                            // receives itemHeight plus 150. A 360 dp wide screen gives about
                            // 116.13, so the value is about 266.13f.
                            val itemHeight = (composerImpl.j(LocalConfiguration) as Configuration).screenWidthDp.toFloat() / 3.1
                            val carouselModifier = androidx.compose.foundation.layout.a_2.q(androidx.compose.foundation.layout.c_2.f(androidx.compose.foundation.layout.c_2.d(baseModifier,
                                    1.0f), (itemHeight + 150).toFloat()), 0.0f, 0.0f, 0.0f, 8f, 7)
                            // The page count follows the current offers list size, so an empty
                            // list gives the carousel zero pages.
                            val pageCount = (offersState.value as TopOffersState).offers.size
                            // The active indicator colour is parsed from Quatano's premium colour.
                            // The inactive one is field a of the colour scheme, passed with 0.3f
                            // through e2.q_2.b.
                            val activeColor = ColorParser.parse(Quatano.getInstance().premiumColor)
                            val localColorScheme = i1.w_2.a
                            val inactiveColor = e2.q_2.b((composerImpl.j(localColorScheme) as i1.u_2).a, 0.3f,
                                    0.0f, 0.0f, 0.0f, 14)
                            // Each page is drawn by CarouselPageContent, which receives the same
                            // offers state, scope, context and view model as this body.
                            val pageContent = t1.c_2.b(-930760251, composer, CarouselPageContent(offersState, scope, context, viewModel))
                            val activeIndicator = e2.q_2(activeColor)
                            val inactiveIndicator = e2.q_2(inactiveColor)
                            OffersCarousel.show(carouselModifier, pageCount, pageContent, 0L, activeIndicator, inactiveIndicator, 0.0f, 0.0f, 1.0f, 0.0f, composer, 221568)
                            composerImpl.p(false)
                        }
                        1 -> {
                            composerImpl.b0(-477609534)
                            val offerIterator = (offersState.value as TopOffersState).offers.iterator()
                            if (offerIterator.hasNext()) {
                                // A non-null entry is never of the offer item type, so the cast fails
                                if (offerIterator.next() != null) {
                                    throw ClassCastException()
                                }
                                androidx.compose.foundation.layout.a_2.q(baseModifier, padding, 0.0f, padding,
                                        if ((offersState.value as TopOffersState).offers.size - 1 != 0) padding else 0f, 2)
                                OfferClickTask(scope, context, viewModel, null)
                                (offersState.value as TopOffersState).selectedOfferIndex
                                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "offer")
                                throw NullPointerException()
                            }
                            composerImpl.p(false)
                        }
                        else -> {
                            // Every WidgetType ordinal above 1 renders nothing between the header
                            // and the footer.
                            composerImpl.b0(-477606184)
                            composerImpl.p(false)
                        }
                    }
                    // The footer receives the offers loadState and a ScopeAction built from the
                    // scope with 1, after the widget branch has closed its group.
                    OffersFooter.show(null, (offersState.value as TopOffersState).loadState, ScopeAction(scope, 1), composer, 0)
                    // This closes the outer column that the mode 2 body opened.
                    composerImpl.p(true)
                }
            }
        }
        return Unit
    }
}
