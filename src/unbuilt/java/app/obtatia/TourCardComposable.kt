/*
 * Holds every argument of one CardComponent call so the call can be replayed when a Composer is
 * supplied. invoke copies the fields into locals and passes them straight through, changing only
 * the flags.
 */
package app.obtatia

import androidx.compose.runtime.Composer
import androidx.compose.runtime.b_2
import androidx.compose.ui.Modifier
import com.telvavio.obtatia.compose.component.CardComponentKt
import com.telvavio.obtatia.model.StepModel
import kotlin.jvm.internal.Lambda

/**
 * Re-invokes the card component with the captured arguments when it is recomposed.
 */
internal class TourCardComposable(

	private val modifier: Modifier,

	private val titleContent: ((Composer, Int) -> Unit)?,

	private val bodyContent: ((Composer, Int) -> Unit)?,

	private val footerContent: ((Composer, Int) -> Unit)?,

	private val onCloseClick: (() -> Unit)?,

	private val onStepAction: () -> Unit,

	private val onStepSkip: () -> Unit,

	private val step: StepModel?,

	private val backgroundColor: Long,

	private val changedFlags: Int,

	private val defaultFlags: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

	override fun invoke(

		composer: Composer,

		integer: Int
	) {

		// The incoming integer is ignored: changedFlags with bit 1 set goes through b_2.G, and
		// that result becomes the flags argument, while defaultFlags is passed unchanged.
		val updatedFlags = b_2.G(changedFlags or 1)

		val title = titleContent

		val body = bodyContent

		val footer = footerContent

		val onClose = onCloseClick

		val stepAction = onStepAction

		val stepSkip = onStepSkip

		val stepModel = step

		val color = backgroundColor

		// The argument order must match CardComponent's parameters, with the composer and the two
		// flag words last.
		CardComponentKt.CardComponent_VRxQTpk(
			modifier,
			title,
			body,
			footer,
			onClose,
			stepAction,
			stepSkip,
			stepModel,
			color,
			composer,
			updatedFlags,
			defaultFlags
		)
	}
}
