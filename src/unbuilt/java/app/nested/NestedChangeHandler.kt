/*
 * Adapts ConfigSource.updateNestedObject to a four-argument function: each call forwards its
 * arguments unchanged and adds the PaymentLinkRequest captured at construction.
 */
package app.nested

import app.config.ConfigSource
import app.profile.PaymentLinkRequest
import org.json.JSONObject

internal class NestedChangeHandler(

	private val target: ConfigSource,

	private val operation: PaymentLinkRequest
) : (JSONObject, JSONObject?, String, Map<*, *>) -> Unit {

	override fun invoke(

		nestedTarget: JSONObject,

		nestedValue: JSONObject?,

		nestedPath: String,

		nestedChanges: Map<*, *>
	) {

		target.updateNestedObject(
			nestedTarget,
			nestedValue,
			nestedPath,
			nestedChanges,
			operation
		)
	}
}
