/*
 * Fills an ActionBuilder as one of three system actions chosen by variant. Each branch sets
 * isSystem, gives an id and installs an ActionCallback that wraps the held action together with
 * the branch's number, 0, 1 or 2.
 */
package app.actions

import app.actionbuilder.ActionBuilder
import app.actionbuilder.ValueType
import app.core2.ObjectHolder

internal class SystemActionFunction(

	private val action: ObjectHolder,

	private val variant: Int
) : (ActionBuilder) -> Unit {

	override fun invoke(builder: ActionBuilder) {

		if (variant == 0) {

			builder.isSystem = true

			builder.id("ctsystem_openurl")

			builder.param("Android", ValueType.STRING, "")

			builder.handler = ActionCallback(action, 0)

		} else if (variant == 1) {

			builder.isSystem = true

			builder.id("ctsystem_apprating")

			builder.handler = ActionCallback(action, 1)

		} else {

			builder.isSystem = true

			builder.id("ctsystem_pushpermission")

			builder.param("fbSettings", ValueType.BOOLEAN, false)

			builder.handler = ActionCallback(action, 2)
		}
	}
}
