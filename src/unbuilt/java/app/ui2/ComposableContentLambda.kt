/*
 * Wraps one content lambda in composition in one of sixteen numbered ways plus a fallback, chosen
 * by an integer fixed at construction. Some cases provide a text style or a content alpha. The
 * rest emit a row, column or box layout node around the content. The invoke method is the only
 * entry point: every branch casts its two arguments to a composer and an integer, passes two bits
 * of that integer to R, and then either builds its wrapper or calls only U. Cases 1, 3 and 6 run a
 * fresh instance with the same content set to case 0, 2 or 5, so wrappers can chain. Both fields
 * are read-only.
 */
package app.ui2

import app.dispatch3.Arrangements
import app.dispatch3.BoxPolicies
import app.dispatch3.ColumnPolicies
import app.dispatch3.ColumnScopeImpl
import app.dispatch3.RowPolicies
import app.dispatch3.RowScopeImpl
import core.UnitValue
import functions.SuspendFunction2
import graphics.ColorFunctions
import graphics.ColorValue
import keys.CompositeKeys
import lambdas.ContentLambda
import lambdas.ContentLambdas
import node.NodeSetters
import ui.Alignments
import ui.EmptyModifier
import ui.ModifierMaterializer

/**
 * Composable wrapper around [content]; [caseIndex] selects which layout or
 * composition local is placed around the content.
 */
class ComposableContentLambda(val content: ContentLambda,
                              val caseIndex: Int) :
    SuspendFunction2<Any, Any, Any> {
    /**
     * Runs the branch chosen by caseIndex, with p1 as the composer and p2 as a boxed integer. p1
     * must cast to both o_2 and v_2 and p2 must be a Number; otherwise the casts throw
     * ClassCastException before anything is emitted. Every branch returns UnitValue.INSTANCE, so
     * the result carries no information.
     */
    override fun invoke(p1: Any, p2: Any): Any {
        // Any caseIndex outside 0 to 15, including negative values, reaches the final branch. An
        // out-of-range index therefore still emits the tagged box instead of failing.
        when (caseIndex) {
            0 -> {
                val composer = p1 as androidx.compose.runtime.o_2
                val changed = (p2 as Number).toInt()
                // Worked values: changed = 2 gives (2 and 3) = 2, so shouldCompose is false and
                // forceBit is 0. changed = 3 gives shouldCompose true and forceBit 1. changed = 6
                // also leaves 2 in the low bits, so shouldCompose is false even though a higher
                // bit is set. Only the two lowest bits of p2 are read, and every branch repeats
                // this computation.
                val shouldCompose = (changed and 3) != 2
                val forceBit = changed and 1
                val composerImpl = composer as androidx.compose.runtime.v_2
                // Both bits go to R. When it returns false, the branch calls only U and emits
                // nothing, so the style lookup below is skipped entirely. Every other branch uses
                // this same gate.
                if (composerImpl.R(forceBit, shouldCompose)) {
                    // Case 0 reads the current TypeScale through j with the TypeScaleLocals key.
                    // It hands that scale's highEmphasisStyle and the unwrapped content straight
                    // to StyleProvider. Case 1 reaches this branch through the wrapper it builds.
                    StyleProvider.provide((composerImpl.j(TypeScaleLocals.localTypeScale) as TypeScale).highEmphasisStyle, content, composerImpl, 0)
                } else {
                    composerImpl.U()
                }
                return UnitValue.INSTANCE
            }
            // Case 1 computes an alpha and provides it through AlphaLocals.contentAlphaLocal. It
            // then runs a remembered case-0 instance inside, so the content gets both that alpha
            // and the high-emphasis style.
            1 -> {
                val composer = p1 as androidx.compose.runtime.o_2
                val changed = (p2 as Number).toInt()
                val shouldCompose = (changed and 3) != 2
                val forceBit = changed and 1
                val composerImpl = composer as androidx.compose.runtime.v_2
                if (composerImpl.R(forceBit, shouldCompose)) {
                    val alphaLocal: androidx.compose.runtime.g0_2 = AlphaLocals.contentAlphaLocal
                    // Worked values for the expression below: with a light theme and a content
                    // color of luminance 0.8, the test 0.8 > 0.5 holds and alpha is 1.0f; with
                    // luminance 0.3 it fails and alpha is 0.87f. With a dark theme the comparison
                    // flips to < 0.5, so luminance 0.3 gives 1.0f. Luminance of exactly 0.5 fails
                    // both tests and gives 0.87f.
                    val contentColor = (composerImpl.j(ColorLocals.contentColorLocal) as ColorValue).value
                    // Alpha depends on the theme brightness and the luminance of the content color
                    androidx.compose.runtime.b_2.a(
                        alphaLocal.b(
                            if (if ((composerImpl.j(ThemeLocals.colorsLocal) as ThemeColors).isLight()) ColorFunctions.luminance(contentColor) > 0.5
                                else ColorFunctions.luminance(contentColor) < 0.5) 1.0f else 0.87f
                        ),
                        ContentLambdas.rememberLambda(-1654653485, composerImpl, ComposableContentLambda(content, 0)),
                        composerImpl, 56
                    )
                } else {
                    // When R returns false, case 1 calls only U. No alpha is computed, and the
                    // nested case-0 instance is neither built nor remembered.
                    composerImpl.U()
                }
                return UnitValue.INSTANCE
            }
            // Case 2 matches case 0 except that it provides mediumEmphasisStyle. Case 3 wraps it
            // the same way case 1 wraps case 0.
            2 -> {
                val composer = p1 as androidx.compose.runtime.o_2
                val changed = (p2 as Number).toInt()
                val shouldCompose = (changed and 3) != 2
                val forceBit = changed and 1
                val composerImpl = composer as androidx.compose.runtime.v_2
                if (composerImpl.R(forceBit, shouldCompose)) {
                    StyleProvider.provide((composerImpl.j(TypeScaleLocals.localTypeScale) as TypeScale).mediumEmphasisStyle, content, composerImpl, 0)
                } else {
                    composerImpl.U()
                }
                return UnitValue.INSTANCE
            }
            3 -> {
                val composer = p1 as androidx.compose.runtime.o_2
                val changed = (p2 as Number).toInt()
                val shouldCompose = (changed and 3) != 2
                val forceBit = changed and 1
                val composerImpl = composer as androidx.compose.runtime.v_2
                if (composerImpl.R(forceBit, shouldCompose)) {
                    val alphaLocal: androidx.compose.runtime.g0_2 = AlphaLocals.contentAlphaLocal
                    // Same test as case 1, but the result is 0.74f when the comparison holds and
                    // 0.6f otherwise. For example, a light theme with luminance 0.9 yields 0.74f,
                    // and luminance 0.1 yields 0.6f. The nested instance uses case 2, so the
                    // content also gets mediumEmphasisStyle, and it is remembered under a key
                    // constant different from case 1's.
                    val contentColor = (composerImpl.j(ColorLocals.contentColorLocal) as ColorValue).value
                    // Alpha depends on the theme brightness and the luminance of the content color
                    androidx.compose.runtime.b_2.a(
                        alphaLocal.b(
                            if (if ((composerImpl.j(ThemeLocals.colorsLocal) as ThemeColors).isLight()) ColorFunctions.luminance(contentColor) > 0.5
                                else ColorFunctions.luminance(contentColor) < 0.5) 0.74f else 0.6f
                        ),
                        ContentLambdas.rememberLambda(-2126650894, composerImpl, ComposableContentLambda(content, 2)),
                        composerImpl, 56
                    )
                } else {
                    composerImpl.U()
                }
                return UnitValue.INSTANCE
            }
            // Case 4 emits a row node. Its modifier is c_2.c applied to EmptyModifier with 1.0f,
            // and its measure policy comes from the row arrangement and row alignment.
            4 -> {
                val composer = p1 as androidx.compose.runtime.o_2
                val changed = (p2 as Number).toInt()
                val shouldCompose = (changed and 3) != 2
                val forceBit = changed and 1
                val composerImpl = composer as androidx.compose.runtime.v_2
                if (composerImpl.R(forceBit, shouldCompose)) {
                    val modifier = androidx.compose.foundation.layout.c_2.c(EmptyModifier.INSTANCE, 1.0f)
                    val measurePolicy = RowPolicies.rowMeasurePolicy(Arrangements.rowArrangement, Alignments.rowAlignment, composerImpl, 54)
                    // The hash of T is taken before e0 so it can later be compared with O() and
                    // passed to updateHash.
                    val hashCode = composerImpl.T.hashCode()
                    // The composition-local map from l() is read once here and later stored on the
                    // node by the second D setter.
                    val localMap = composerImpl.l()
                    // The modifier is materialized with the composer before e0 runs, so the
                    // setModifier step further down receives an already materialized value.
                    val materialized = ModifierMaterializer.materialize(composerImpl, modifier)
                    val factory = NodeSetters.nodeFactory
                    // Every layout case places its node setters and the content call between e0
                    // here and p(true) below, in that order.
                    composerImpl.e0()
                    // When S is set, the node factory is handed to k; otherwise o0 is called and
                    // the factory is not used at all.
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.o0()
                    }
                    // Measure policy, composition-local map, key hash and modifier are applied in
                    // this fixed order in every layout case. Only the hash step is conditional.
                    androidx.compose.runtime.b_2.D(composerImpl, measurePolicy, NodeSetters.setMeasurePolicy)
                    androidx.compose.runtime.b_2.D(composerImpl, localMap, NodeSetters.setCompositionLocals)
                    val setHash = NodeSetters.setCompositeKeyHash
                    // updateHash runs when S is set or when O() differs from the hash taken
                    // earlier. If S is false and O() already equals it, the setter is not called.
                    // hashCode is passed as both the first and the third argument.
                    if (composerImpl.S || composerImpl.O() != hashCode) {
                        CompositeKeys.updateHash(hashCode, composerImpl, hashCode, setHash)
                    }
                    // The modifier is set after the hash step and before the content runs,
                    // matching the order in every other layout case.
                    androidx.compose.runtime.b_2.D(composerImpl, materialized, NodeSetters.setModifier)
                    val scope = RowScopeImpl.INSTANCE
                    // The row scope instance and 6 are passed to content, whereas the box cases
                    // pass only the composer and 0. Row and column content must therefore accept a
                    // scope argument.
                    content.invoke(scope, composerImpl, 6)
                    composerImpl.p(true)
                } else {
                    composerImpl.U()
                }
                return UnitValue.INSTANCE
            }
            // Case 5 emits a box whose modifier is c_2.a on EmptyModifier, with the same
            // Dimensions.boxSize value given for both size arguments. The box is measured with
            // sizedBoxAlignment and false.
            5 -> {
                val composer = p1 as androidx.compose.runtime.o_2
                val changed = (p2 as Number).toInt()
                val shouldCompose = (changed and 3) != 2
                val forceBit = changed and 1
                val composerImpl = composer as androidx.compose.runtime.v_2
                if (composerImpl.R(forceBit, shouldCompose)) {
                    val emptyModifier = EmptyModifier.INSTANCE
                    val size = Dimensions.boxSize
                    val modifier = androidx.compose.foundation.layout.c_2.a(emptyModifier, size, size)
                    // false is passed as the second argument, as in cases 9 to 15. Only the
                    // fallback passes true.
                    val measurePolicy = BoxPolicies.boxMeasurePolicy(Alignments.sizedBoxAlignment, false)
                    val hashCode = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = ModifierMaterializer.materialize(composerImpl, modifier)
                    val factory = NodeSetters.nodeFactory
                    composerImpl.e0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.o0()
                    }
                    androidx.compose.runtime.b_2.D(composerImpl, measurePolicy, NodeSetters.setMeasurePolicy)
                    androidx.compose.runtime.b_2.D(composerImpl, localMap, NodeSetters.setCompositionLocals)
                    val setHash = NodeSetters.setCompositeKeyHash
                    if (composerImpl.S || composerImpl.O() != hashCode) {
                        CompositeKeys.updateHash(hashCode, composerImpl, hashCode, setHash)
                    }
                    androidx.compose.runtime.b_2.D(composerImpl, materialized, NodeSetters.setModifier)
                    // Box content receives only the composer and 0, with no scope argument.
                    content.invoke(composerImpl, 0)
                    composerImpl.p(true)
                } else {
                    composerImpl.U()
                }
                return UnitValue.INSTANCE
            }
            // Case 6 provides compactStyle through StyleProvider around a remembered case-5
            // instance, so the content ends up inside the sized box with that style. Unlike case
            // 0, the content is not passed to StyleProvider directly.
            6 -> {
                val composer = p1 as androidx.compose.runtime.o_2
                val changed = (p2 as Number).toInt()
                val shouldCompose = (changed and 3) != 2
                val forceBit = changed and 1
                val composerImpl = composer as androidx.compose.runtime.v_2
                if (composerImpl.R(forceBit, shouldCompose)) {
                    StyleProvider.provide(
                        (composerImpl.j(TypeScaleLocals.localTypeScale) as TypeScale).compactStyle,
                        ContentLambdas.rememberLambda(-1686273317, composerImpl, ComposableContentLambda(content, 5)),
                        composerImpl, 48
                    )
                } else {
                    composerImpl.U()
                }
                return UnitValue.INSTANCE
            }
            // Case 7 emits a column with an unmodified EmptyModifier and passes ColumnScopeImpl
            // with 6 to content. Case 8 below matches it line for line.
            7 -> {
                val composer = p1 as androidx.compose.runtime.o_2
                val changed = (p2 as Number).toInt()
                val shouldCompose = (changed and 3) != 2
                val forceBit = changed and 1
                val composerImpl = composer as androidx.compose.runtime.v_2
                if (composerImpl.R(forceBit, shouldCompose)) {
                    val emptyModifier = EmptyModifier.INSTANCE
                    val measurePolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.columnArrangement, Alignments.columnAlignment, composerImpl, 0)
                    val hashCode = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = ModifierMaterializer.materialize(composerImpl, emptyModifier)
                    val factory = NodeSetters.nodeFactory
                    composerImpl.e0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.o0()
                    }
                    androidx.compose.runtime.b_2.D(composerImpl, measurePolicy, NodeSetters.setMeasurePolicy)
                    androidx.compose.runtime.b_2.D(composerImpl, localMap, NodeSetters.setCompositionLocals)
                    val setHash = NodeSetters.setCompositeKeyHash
                    if (composerImpl.S || composerImpl.O() != hashCode) {
                        CompositeKeys.updateHash(hashCode, composerImpl, hashCode, setHash)
                    }
                    androidx.compose.runtime.b_2.D(composerImpl, materialized, NodeSetters.setModifier)
                    val scope = ColumnScopeImpl.INSTANCE
                    // Content receives the column scope and 6, the same argument shape that case 4
                    // uses with the row scope.
                    content.invoke(scope, composerImpl, 6)
                    composerImpl.p(true)
                } else {
                    composerImpl.U()
                }
                return UnitValue.INSTANCE
            }
            // Same as case 7, with the same modifier, policy, alignment and scope, so either index
            // gives the same column.
            8 -> {
                val composer = p1 as androidx.compose.runtime.o_2
                val changed = (p2 as Number).toInt()
                val shouldCompose = (changed and 3) != 2
                val forceBit = changed and 1
                val composerImpl = composer as androidx.compose.runtime.v_2
                if (composerImpl.R(forceBit, shouldCompose)) {
                    val emptyModifier = EmptyModifier.INSTANCE
                    val measurePolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.columnArrangement, Alignments.columnAlignment, composerImpl, 0)
                    val hashCode = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = ModifierMaterializer.materialize(composerImpl, emptyModifier)
                    val factory = NodeSetters.nodeFactory
                    composerImpl.e0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.o0()
                    }
                    androidx.compose.runtime.b_2.D(composerImpl, measurePolicy, NodeSetters.setMeasurePolicy)
                    androidx.compose.runtime.b_2.D(composerImpl, localMap, NodeSetters.setCompositionLocals)
                    val setHash = NodeSetters.setCompositeKeyHash
                    if (composerImpl.S || composerImpl.O() != hashCode) {
                        CompositeKeys.updateHash(hashCode, composerImpl, hashCode, setHash)
                    }
                    androidx.compose.runtime.b_2.D(composerImpl, materialized, NodeSetters.setModifier)
                    val scope = ColumnScopeImpl.INSTANCE
                    content.invoke(scope, composerImpl, 6)
                    composerImpl.p(true)
                } else {
                    composerImpl.U()
                }
                return UnitValue.INSTANCE
            }
            // Case 9 weights the box by 1.0f with true through RowScopeImpl.weight. The row scope
            // itself is not passed to content here. The box is measured with boxAlignment and
            // false.
            9 -> {
                val composer = p1 as androidx.compose.runtime.o_2
                val changed = (p2 as Number).toInt()
                val shouldCompose = (changed and 3) != 2
                val forceBit = changed and 1
                val composerImpl = composer as androidx.compose.runtime.v_2
                if (composerImpl.R(forceBit, shouldCompose)) {
                    val emptyModifier = EmptyModifier.INSTANCE
                    val modifier = RowScopeImpl.INSTANCE.weight(emptyModifier, 1.0f, true)
                    val measurePolicy = BoxPolicies.boxMeasurePolicy(Alignments.boxAlignment, false)
                    val hashCode = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = ModifierMaterializer.materialize(composerImpl, modifier)
                    val factory = NodeSetters.nodeFactory
                    composerImpl.e0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.o0()
                    }
                    androidx.compose.runtime.b_2.D(composerImpl, measurePolicy, NodeSetters.setMeasurePolicy)
                    androidx.compose.runtime.b_2.D(composerImpl, localMap, NodeSetters.setCompositionLocals)
                    val setHash = NodeSetters.setCompositeKeyHash
                    if (composerImpl.S || composerImpl.O() != hashCode) {
                        CompositeKeys.updateHash(hashCode, composerImpl, hashCode, setHash)
                    }
                    androidx.compose.runtime.b_2.D(composerImpl, materialized, NodeSetters.setModifier)
                    content.invoke(composerImpl, 0)
                    composerImpl.p(true)
                } else {
                    composerImpl.U()
                }
                return UnitValue.INSTANCE
            }
            // Case 10 is an unmodified box measured with wrapBoxAlignment. Apart from that
            // alignment, it matches cases 12 to 15.
            10 -> {
                val composer = p1 as androidx.compose.runtime.o_2
                val changed = (p2 as Number).toInt()
                val shouldCompose = (changed and 3) != 2
                val forceBit = changed and 1
                val composerImpl = composer as androidx.compose.runtime.v_2
                if (composerImpl.R(forceBit, shouldCompose)) {
                    val alignment = Alignments.wrapBoxAlignment
                    val emptyModifier = EmptyModifier.INSTANCE
                    val measurePolicy = BoxPolicies.boxMeasurePolicy(alignment, false)
                    val hashCode = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = ModifierMaterializer.materialize(composerImpl, emptyModifier)
                    val factory = NodeSetters.nodeFactory
                    composerImpl.e0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.o0()
                    }
                    androidx.compose.runtime.b_2.D(composerImpl, measurePolicy, NodeSetters.setMeasurePolicy)
                    androidx.compose.runtime.b_2.D(composerImpl, localMap, NodeSetters.setCompositionLocals)
                    val setHash = NodeSetters.setCompositeKeyHash
                    if (composerImpl.S || composerImpl.O() != hashCode) {
                        CompositeKeys.updateHash(hashCode, composerImpl, hashCode, setHash)
                    }
                    androidx.compose.runtime.b_2.D(composerImpl, materialized, NodeSetters.setModifier)
                    content.invoke(composerImpl, 0)
                    composerImpl.p(true)
                } else {
                    composerImpl.U()
                }
                return UnitValue.INSTANCE
            }
            // Case 11 starts from the same 1.0f weight as case 9 and then applies a_2.q with 0,
            // 0.0f, 0, 0.0f and 10. Its measure policy and content call match case 9.
            11 -> {
                val composer = p1 as androidx.compose.runtime.o_2
                val changed = (p2 as Number).toInt()
                val shouldCompose = (changed and 3) != 2
                val forceBit = changed and 1
                val composerImpl = composer as androidx.compose.runtime.v_2
                if (composerImpl.R(forceBit, shouldCompose)) {
                    val emptyModifier = EmptyModifier.INSTANCE
                    val modifier = androidx.compose.foundation.layout.a_2.q(RowScopeImpl.INSTANCE.weight(emptyModifier, 1.0f, true), 0, 0.0f, 0,
                        0.0f, 10)
                    val measurePolicy = BoxPolicies.boxMeasurePolicy(Alignments.boxAlignment, false)
                    val hashCode = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = ModifierMaterializer.materialize(composerImpl, modifier)
                    val factory = NodeSetters.nodeFactory
                    composerImpl.e0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.o0()
                    }
                    androidx.compose.runtime.b_2.D(composerImpl, measurePolicy, NodeSetters.setMeasurePolicy)
                    androidx.compose.runtime.b_2.D(composerImpl, localMap, NodeSetters.setCompositionLocals)
                    val setHash = NodeSetters.setCompositeKeyHash
                    if (composerImpl.S || composerImpl.O() != hashCode) {
                        CompositeKeys.updateHash(hashCode, composerImpl, hashCode, setHash)
                    }
                    androidx.compose.runtime.b_2.D(composerImpl, materialized, NodeSetters.setModifier)
                    content.invoke(composerImpl, 0)
                    composerImpl.p(true)
                } else {
                    composerImpl.U()
                }
                return UnitValue.INSTANCE
            }
            // Cases 12, 13, 14 and 15 are identical: EmptyModifier, boxAlignment with false, and
            // content called with the composer and 0. Any of these indices produces the same box.
            12 -> {
                val composer = p1 as androidx.compose.runtime.o_2
                val changed = (p2 as Number).toInt()
                val shouldCompose = (changed and 3) != 2
                val forceBit = changed and 1
                val composerImpl = composer as androidx.compose.runtime.v_2
                if (composerImpl.R(forceBit, shouldCompose)) {
                    val emptyModifier = EmptyModifier.INSTANCE
                    val measurePolicy = BoxPolicies.boxMeasurePolicy(Alignments.boxAlignment, false)
                    val hashCode = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = ModifierMaterializer.materialize(composerImpl, emptyModifier)
                    val factory = NodeSetters.nodeFactory
                    composerImpl.e0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.o0()
                    }
                    androidx.compose.runtime.b_2.D(composerImpl, measurePolicy, NodeSetters.setMeasurePolicy)
                    androidx.compose.runtime.b_2.D(composerImpl, localMap, NodeSetters.setCompositionLocals)
                    val setHash = NodeSetters.setCompositeKeyHash
                    if (composerImpl.S || composerImpl.O() != hashCode) {
                        CompositeKeys.updateHash(hashCode, composerImpl, hashCode, setHash)
                    }
                    androidx.compose.runtime.b_2.D(composerImpl, materialized, NodeSetters.setModifier)
                    content.invoke(composerImpl, 0)
                    composerImpl.p(true)
                } else {
                    composerImpl.U()
                }
                return UnitValue.INSTANCE
            }
            // Same box as case 12; the four indices differ only in the number that selects them.
            13 -> {
                val composer = p1 as androidx.compose.runtime.o_2
                val changed = (p2 as Number).toInt()
                val shouldCompose = (changed and 3) != 2
                val forceBit = changed and 1
                val composerImpl = composer as androidx.compose.runtime.v_2
                if (composerImpl.R(forceBit, shouldCompose)) {
                    val emptyModifier = EmptyModifier.INSTANCE
                    val measurePolicy = BoxPolicies.boxMeasurePolicy(Alignments.boxAlignment, false)
                    val hashCode = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = ModifierMaterializer.materialize(composerImpl, emptyModifier)
                    val factory = NodeSetters.nodeFactory
                    composerImpl.e0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.o0()
                    }
                    androidx.compose.runtime.b_2.D(composerImpl, measurePolicy, NodeSetters.setMeasurePolicy)
                    androidx.compose.runtime.b_2.D(composerImpl, localMap, NodeSetters.setCompositionLocals)
                    val setHash = NodeSetters.setCompositeKeyHash
                    if (composerImpl.S || composerImpl.O() != hashCode) {
                        CompositeKeys.updateHash(hashCode, composerImpl, hashCode, setHash)
                    }
                    androidx.compose.runtime.b_2.D(composerImpl, materialized, NodeSetters.setModifier)
                    content.invoke(composerImpl, 0)
                    composerImpl.p(true)
                } else {
                    composerImpl.U()
                }
                return UnitValue.INSTANCE
            }
            // Same box as cases 12 and 13, built with the same setter order and hash condition.
            14 -> {
                val composer = p1 as androidx.compose.runtime.o_2
                val changed = (p2 as Number).toInt()
                val shouldCompose = (changed and 3) != 2
                val forceBit = changed and 1
                val composerImpl = composer as androidx.compose.runtime.v_2
                if (composerImpl.R(forceBit, shouldCompose)) {
                    val emptyModifier = EmptyModifier.INSTANCE
                    val measurePolicy = BoxPolicies.boxMeasurePolicy(Alignments.boxAlignment, false)
                    val hashCode = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = ModifierMaterializer.materialize(composerImpl, emptyModifier)
                    val factory = NodeSetters.nodeFactory
                    composerImpl.e0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.o0()
                    }
                    androidx.compose.runtime.b_2.D(composerImpl, measurePolicy, NodeSetters.setMeasurePolicy)
                    androidx.compose.runtime.b_2.D(composerImpl, localMap, NodeSetters.setCompositionLocals)
                    val setHash = NodeSetters.setCompositeKeyHash
                    if (composerImpl.S || composerImpl.O() != hashCode) {
                        CompositeKeys.updateHash(hashCode, composerImpl, hashCode, setHash)
                    }
                    androidx.compose.runtime.b_2.D(composerImpl, materialized, NodeSetters.setModifier)
                    content.invoke(composerImpl, 0)
                    composerImpl.p(true)
                } else {
                    composerImpl.U()
                }
                return UnitValue.INSTANCE
            }
            // Last numbered case, again the same box as case 12. Any index above 15 skips past it
            // to the fallback.
            15 -> {
                val composer = p1 as androidx.compose.runtime.o_2
                val changed = (p2 as Number).toInt()
                val shouldCompose = (changed and 3) != 2
                val forceBit = changed and 1
                val composerImpl = composer as androidx.compose.runtime.v_2
                if (composerImpl.R(forceBit, shouldCompose)) {
                    val emptyModifier = EmptyModifier.INSTANCE
                    val measurePolicy = BoxPolicies.boxMeasurePolicy(Alignments.boxAlignment, false)
                    val hashCode = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = ModifierMaterializer.materialize(composerImpl, emptyModifier)
                    val factory = NodeSetters.nodeFactory
                    composerImpl.e0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.o0()
                    }
                    androidx.compose.runtime.b_2.D(composerImpl, measurePolicy, NodeSetters.setMeasurePolicy)
                    androidx.compose.runtime.b_2.D(composerImpl, localMap, NodeSetters.setCompositionLocals)
                    val setHash = NodeSetters.setCompositeKeyHash
                    if (composerImpl.S || composerImpl.O() != hashCode) {
                        CompositeKeys.updateHash(hashCode, composerImpl, hashCode, setHash)
                    }
                    androidx.compose.runtime.b_2.D(composerImpl, materialized, NodeSetters.setModifier)
                    content.invoke(composerImpl, 0)
                    composerImpl.p(true)
                } else {
                    composerImpl.U()
                }
                return UnitValue.INSTANCE
            }
            else -> {
                // The fallback tags EmptyModifier with the string Container through a_2.c. It is
                // the only box whose measure policy receives true instead of false, and it handles
                // every index outside 0 to 15.
                val composer = p1 as androidx.compose.runtime.o_2
                val changed = (p2 as Number).toInt()
                val shouldCompose = (changed and 3) != 2
                val forceBit = changed and 1
                val composerImpl = composer as androidx.compose.runtime.v_2
                if (composerImpl.R(forceBit, shouldCompose)) {
                    val modifier = androidx.compose.ui.layout.a_2.c(EmptyModifier.INSTANCE, "Container")
                    val measurePolicy = BoxPolicies.boxMeasurePolicy(Alignments.boxAlignment, true)
                    val hashCode = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = ModifierMaterializer.materialize(composerImpl, modifier)
                    val factory = NodeSetters.nodeFactory
                    composerImpl.e0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.o0()
                    }
                    androidx.compose.runtime.b_2.D(composerImpl, measurePolicy, NodeSetters.setMeasurePolicy)
                    androidx.compose.runtime.b_2.D(composerImpl, localMap, NodeSetters.setCompositionLocals)
                    val setHash = NodeSetters.setCompositeKeyHash
                    if (composerImpl.S || composerImpl.O() != hashCode) {
                        CompositeKeys.updateHash(hashCode, composerImpl, hashCode, setHash)
                    }
                    androidx.compose.runtime.b_2.D(composerImpl, materialized, NodeSetters.setModifier)
                    // Content runs after the modifier setter and before p(true), as in every
                    // layout case.
                    content.invoke(composerImpl, 0)
                    composerImpl.p(true)
                } else {
                    composerImpl.U()
                }
                // Like every branch, the fallback returns UnitValue.INSTANCE whether or not R
                // allowed the box to be built.
                return UnitValue.INSTANCE
            }
        }
    }
}
