/*
 * Lays out the tour card with direct composer calls: an outer padded node holds a header node, a
 * body node and then either a footer node or the step component. The three slot lambdas each run
 * inside b_2.b together with a pair of values read from the composer. onStepAction and onStepSkip
 * reach StepComponent only when footerContent is null and step is non-null.
 */
package app.obtatia

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.b_2
import androidx.compose.runtime.m2_2
import androidx.compose.runtime.v_2
import app.outline.Outlines
import com.telvavio.obtatia.compose.component.CardComponentKt
import com.telvavio.obtatia.compose.component.StepComponentKt
import com.telvavio.obtatia.model.StepModel
import com.telvavio.obtatia.theme.ObtatiaTheme
import i1.a8_2
import i1.b0_2
import i1.j3_2
import i1.u8_2
import i1.u_2
import i1.w8_2
import kotlin.jvm.internal.Lambda
import u2.l1_2

/**
 * Card body: a header row with the optional title and close icon, then the body,
 * then either the footer or, without one, the step indicator.
 */
internal class TourCardContent(

	private val titleContent: ((Composer, Int) -> Unit)?,

	private val onCloseClick: (() -> Unit)?,

	private val footerContent: ((Composer, Int) -> Unit)?,

	private val step: StepModel?,

	private val bodyContent: (Composer, Int) -> Unit,

	private val onStepAction: () -> Unit,

	private val onStepSkip: () -> Unit
) : Lambda<Unit>(3), Function3<ColumnScope, Composer, Int, Unit> {

	override fun invoke(

		scope: ColumnScope,

		composer: Composer,

		int: Int
	) {

		// 81 is binary 1010001 and 16 is 0010000, so content is emitted unless those masked bits
		// of int equal exactly 16 and D() returns true. For example, int 16 may fall through to
		// U(), while int 17 masks to 17 and always emits. The int parameter is read only here.
		if ((int and 81) != 16 || !(composer as v_2).D()) {

			// This base modifier is the start of the padding, the row modifier, the close icon
			// modifier, the body modifier and the step modifier below.
			val modifier = x1.o_2.b

			val theme = ObtatiaTheme

			val paddedModifier = androidx.compose.foundation.layout.a_2.m(
				modifier,
				theme.getDimen(composer, 6).getDp16_D9Ej5fM()
			)

			val composerImpl = composer as v_2

			// Each of the five nodes (column, row, title, body, footer) repeats one sequence: b0
			// calls, a policy, T.hashCode() saved for the check against O(), locals from l(), then
			// l1_2.l over the modifier and e0. After that comes k(nodeConstructor) when S is true
			// or o0() otherwise, then policy and locals through b_2.D, and the content last. A
			// change to one copy must be made to all of them.
			composerImpl.b0(-483455358)

			val columnPolicy = i0.v_2.a(i0.l_2.c, x1.c_2.o, composerImpl, 0)

			composerImpl.b0(-1323940314)

			val columnKeyHash = composerImpl.T.hashCode()

			val columnLocals = composerImpl.l()

			val nodeConstructor = w2.j_2.b

			val columnContent = l1_2.l(paddedModifier)

			composerImpl.e0()

			if (composerImpl.S) {

				composerImpl.k(nodeConstructor)

			} else {

				composerImpl.o0()
			}

			val setMeasurePolicy = w2.j_2.f

			b_2.D(composerImpl, columnPolicy, setMeasurePolicy)

			val setCompositionLocals = w2.j_2.e

			b_2.D(composerImpl, columnLocals, setCompositionLocals)

			val setKeyHash = w2.j_2.g

			// applyCompositeKeyHash runs only when S is true or O() differs from the hash saved
			// above.
			if (composerImpl.S || composerImpl.O() != columnKeyHash) {

				Outlines.applyCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
			}

			columnContent.invoke(m2_2(composerImpl), composerImpl, 0)

			composerImpl.b0(2058660585)

			val rowModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)

			val verticalAlignment = x1.c_2.l

			val rowArrangement = i0.l_2.b

			composerImpl.b0(693286680)

			// The row's policy gets 54 where the column and the boxes pass 0.
			val rowPolicy = i0.c1_2.a(rowArrangement, verticalAlignment, composerImpl, 54)

			composerImpl.b0(-1323940314)

			val rowKeyHash = composerImpl.T.hashCode()

			val rowLocals = composerImpl.l()

			val rowContent = l1_2.l(rowModifier)

			composerImpl.e0()

			if (composerImpl.S) {

				composerImpl.k(nodeConstructor)

			} else {

				composerImpl.o0()
			}

			b_2.D(composerImpl, rowPolicy, setMeasurePolicy)

			b_2.D(composerImpl, rowLocals, setCompositionLocals)

			if (composerImpl.S || composerImpl.O() != rowKeyHash) {

				Outlines.applyCompositeKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
			}

			rowContent.invoke(m2_2(composerImpl), composerImpl, 0)

			composerImpl.b0(2058660585)

			// This b0 and the p(false) after the title block run whether or not title is null. A
			// null title skips the whole title node, including its weight element.
			composerImpl.b0(-1413009146)

			val topStart = x1.c_2.b

			val title = titleContent

			if (title != null) {

				if (!(1.0f > 0.0)) {

					j0.a_2.a("invalid weight; must be greater than zero")
				}

				// Weight 1.0 with fill true; coerceAtMost leaves 1.0 unchanged, and this element
				// is the title node's only modifier.
				val weightElement = LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true)

				composerImpl.b0(733328855)

				val titleBoxPolicy = i0.p_2.e(topStart, false, composerImpl, 0)

				composerImpl.b0(-1323940314)

				val titleKeyHash = composerImpl.T.hashCode()

				val titleLocals = composerImpl.l()

				val titleBoxContent = l1_2.l(weightElement)

				composerImpl.e0()

				if (composerImpl.S) {

					composerImpl.k(nodeConstructor)

				} else {

					composerImpl.o0()
				}

				b_2.D(composerImpl, titleBoxPolicy, setMeasurePolicy)

				b_2.D(composerImpl, titleLocals, setCompositionLocals)

				if (composerImpl.S || composerImpl.O() != titleKeyHash) {

					Outlines.applyCompositeKeyHash(titleKeyHash, composerImpl, titleKeyHash, setKeyHash)
				}

				titleBoxContent.invoke(m2_2(composerImpl), composerImpl, 0)

				composerImpl.b0(2058660585)

				val contentColorLocal = b0_2.a

				// Title gets color field s with typography field i; the body uses s with k, and
				// the footer uses a with m.
				val titleValues = arrayOf(
					androidx.preference.d_2.k((composerImpl.j(i1.w_2.a) as u_2).s, contentColorLocal),
					a8_2.a.b((composerImpl.j(w8_2.a) as u8_2).i)
				)

				b_2.b(titleValues, title, composerImpl, 8)

				composerImpl.p(false)

				composerImpl.p(true)

				composerImpl.p(false)

				composerImpl.p(false)
			}

			composerImpl.p(false)

			composerImpl.b0(-1412993018)

			val onClose = onCloseClick

			// The close icon depends only on onClose, not on the title, and onClose goes into the
			// modifier chain rather than to j3_2.b.
			if (onClose != null) {

				val closeModifier = androidx.compose.foundation.a_2.e(
					hw.a_2.d(modifier, p0.i_2.a),
					false,
					null,
					onClose,
					7
				)

				// The content description is the literal "Close", and the fourth argument is color
				// field o.
				j3_2.b(

					gw.d_2.j(),

					"Close",

					closeModifier,

					(composerImpl.j(i1.w_2.a) as u_2).o,

					composerImpl,

					48,

					0
				)
			}

			composerImpl.p(false)

			composerImpl.p(false)

			composerImpl.p(true)

			composerImpl.p(false)

			composerImpl.p(false)

			// The body modifier depends on which header parts were present, so both null checks
			// feed into it.
			val bodyModifier = CardComponentKt.textVerticalPadding(

				modifier,

				title != null,

				onClose != null,

				composerImpl,

				6
			)

			composerImpl.b0(733328855)

			val bodyBoxPolicy = i0.p_2.e(topStart, false, composerImpl, 0)

			composerImpl.b0(-1323940314)

			val bodyKeyHash = composerImpl.T.hashCode()

			val bodyLocals = composerImpl.l()

			val bodyBoxContent = l1_2.l(bodyModifier)

			composerImpl.e0()

			if (composerImpl.S) {

				composerImpl.k(nodeConstructor)

			} else {

				composerImpl.o0()
			}

			b_2.D(composerImpl, bodyBoxPolicy, setMeasurePolicy)

			b_2.D(composerImpl, bodyLocals, setCompositionLocals)

			if (composerImpl.S || composerImpl.O() != bodyKeyHash) {

				Outlines.applyCompositeKeyHash(bodyKeyHash, composerImpl, bodyKeyHash, setKeyHash)
			}

			bodyBoxContent.invoke(m2_2(composerImpl), composerImpl, 0)

			composerImpl.b0(2058660585)

			val contentColorLocal = b0_2.a

			val colorSchemeLocal = i1.w_2.a

			val textStyleLocal = a8_2.a

			val typographyLocal = w8_2.a

			val bodyValues = arrayOf(
				androidx.preference.d_2.k((composerImpl.j(colorSchemeLocal) as u_2).s, contentColorLocal),
				textStyleLocal.b((composerImpl.j(typographyLocal) as u8_2).k)
			)

			// bodyContent is not nullable, unlike the other slots, so the body node is always
			// emitted.
			b_2.b(bodyValues, bodyContent, composerImpl, 8)

			composerImpl.p(false)

			composerImpl.p(true)

			composerImpl.p(false)

			composerImpl.p(false)

			val footer = footerContent

			// With a footer present, step, onStepAction and onStepSkip go unused.
			if (footer != null) {

				composerImpl.b0(1548692636)

				val endAlignment = x1.c_2.q

				val horizontalAlignElement = HorizontalAlignElement(endAlignment)

				composerImpl.b0(733328855)

				val footerBoxPolicy = i0.p_2.e(topStart, false, composerImpl, 0)

				composerImpl.b0(-1323940314)

				val footerKeyHash = composerImpl.T.hashCode()

				val footerLocals = composerImpl.l()

				val footerBoxContent = l1_2.l(horizontalAlignElement)

				composerImpl.e0()

				if (composerImpl.S) {

					composerImpl.k(nodeConstructor)

				} else {

					composerImpl.o0()
				}

				b_2.D(composerImpl, footerBoxPolicy, setMeasurePolicy)

				b_2.D(composerImpl, footerLocals, setCompositionLocals)

				if (composerImpl.S || composerImpl.O() != footerKeyHash) {

					Outlines.applyCompositeKeyHash(footerKeyHash, composerImpl, footerKeyHash, setKeyHash)
				}

				footerBoxContent.invoke(m2_2(composerImpl), composerImpl, 0)

				composerImpl.b0(2058660585)

				b_2.b(
					arrayOf(

						androidx.preference.d_2.k(
							(composerImpl.j(colorSchemeLocal) as u_2).a,
							contentColorLocal
						),

						textStyleLocal.b(
							(composerImpl.j(typographyLocal) as u8_2).m
						)

					),

					footer,
					composerImpl,
					8
				)

				composerImpl.p(false)

				composerImpl.p(true)

				composerImpl.p(false)

				composerImpl.p(false)

				composerImpl.p(false)

			} else {

				// Reached only without a footer; if step is also null, this branch emits nothing
				// beyond its b0 and p(false).
				composerImpl.b0(-919859827)

				val stepModel = step

				if (stepModel != null) {

					// i0.e_2.b gets a modifier built from theme dimension set 6's 8 dp value, just
					// before StepComponent.
					i0.e_2.b(

						composerImpl,

						androidx.compose.foundation.layout.c_2.n(

							modifier,

							theme.getDimen(composerImpl, 6).getDp8_D9Ej5fM()
						)
					)

					// The only place the two step callbacks are used.
					StepComponentKt.StepComponent(

						stepModel,

						onStepAction,

						onStepSkip,

						composerImpl,

						0
					)
				}

				composerImpl.p(false)
			}

			// This is the same p(false), p(true), p(false), p(false) run that follows each inner
			// node, here for the outer column opened at the top.
			composerImpl.p(false)
			composerImpl.p(true)
			composerImpl.p(false)
			composerImpl.p(false)

		} else {

			(composer as v_2).U()
		}
	}
}
