/*
 * Composes one layout node measured by a LayoutMeasurePolicy built from the captured cache,
 * callback and styles, then draws selection handles and, in one case, a cursor handle from the
 * same cache. The work runs only when R on the composer returns true for the low bits of the
 * second argument; otherwise U is called instead.
 */
package app.offers.view

import input.FieldValue
import input.OffsetMap
import modifiers.ModifierMaterializer
import modifiers.ModifierRoot
import nodes.NodeSetters
import selection.SelectionController
import snapshots.CompositionHelpers
import textlayout.LayoutResult
import units.ScreenDensity

class CallManager(
    private val colorProvider: SelectionController,
    private val textStyle: LayoutCache,
    private val showArrow: Boolean,
    private val isAm: Boolean,
    private val arrowShape: (LayoutResult) -> Unit,
    private val modifier: FieldValue,
    private val paragraphStyle: OffsetMap,
    private val density: ScreenDensity,
    private val callState: Int
) : Function2<androidx.compose.runtime.o_2, Int, Unit> {

    override fun invoke(o2: androidx.compose.runtime.o_2, intValue: Int): Unit {
        val o2Composer = o2 as androidx.compose.runtime.v_2
        // Example: intValue 2 passes 0 and false, since (2 and 3) equals 2.
        if (o2Composer.R(intValue and 1, intValue and 3 != 2)) {
            val policy = textStyle
            val measurePolicy = LayoutMeasurePolicy(
                state = policy,
                onTextLayout = arrowShape,
                style = modifier,
                spanStyle = paragraphStyle,
                density = density,
                overflow = callState
            )
            val modifier2 = ModifierRoot.empty
            val keyHash = o2Composer.T.hashCode()
            val localMap = o2Composer.l()
            val modifier3 = ModifierMaterializer.materialize(o2Composer, modifier2)
            val factory = NodeSetters.constructor
            // The node is emitted in a fixed order: e0, then k with the factory or o0 depending on
            // S, then the measure rule, locals, key hash and modifier setters, closed by p(true).
            o2Composer.e0()
            if (o2Composer.S) {
                o2Composer.k(factory)
            } else {
                o2Composer.o0()
            }
            androidx.compose.runtime.b_2.D(o2Composer, measurePolicy, NodeSetters.setMeasureRule)
            androidx.compose.runtime.b_2.D(o2Composer, localMap, NodeSetters.setLocals)
            val setCompositeKeyHash = NodeSetters.setKeyHash

            // The key hash is applied only on the S path or when O() differs from the current
            // hash.
            if (o2Composer.S || o2Composer.O() != keyHash) {
                CompositionHelpers.applyKeyHash(keyHash, o2Composer, keyHash, setCompositeKeyHash)
            }
            androidx.compose.runtime.b_2.D(o2Composer, modifier3, NodeSetters.setModifier)
            o2Composer.p(true)

            val localStyle = policy.handleState()
            val localAnnotatedString = HandleKind.None
            val showCaret = showArrow

            // True only when the handle state is not None, layout coordinates exist and are
            // attached, and showArrow is set; layoutCoordinates() is read twice, so the assertion
            // relies on both reads agreeing.
            val showUnderline = if (localStyle != localAnnotatedString &&
                policy.layoutCoordinates() != null
            ) {
                val caretState = policy.layoutCoordinates()!!
                caretState.isAttached() && showCaret
            } else {
                false
            }

            ServiceRequest.drawSelectionHandles(colorProvider, showUnderline, o2Composer, 0)
            if (policy
                    .handleState() == HandleKind.Cursor && !isAm && showCaret
            ) {
                o2Composer.a0(-714666198)
                ServiceRequest.drawCursorHandle(colorProvider, o2Composer, 0)
                o2Composer.p(false)
            } else {
                o2Composer.a0(-714589318)
                o2Composer.p(false)
            }
        } else {
            o2Composer.U()
        }
        return Unit
    }
}
