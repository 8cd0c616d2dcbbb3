/*
 * A no-op function object whose only state is an index passed in at construction; the companion
 * holds ten shared instances, indexed zero through nine, each passing arity 0 to Lambda.
 */
package app.obtatia

import kotlin.jvm.internal.Lambda

internal class EmptyAction(

	arSize: Int,

	@JvmField
	val actionIndex: Int
) : Lambda<Unit>(arSize), () -> Unit {

	/**
	 * Does nothing, whatever actionIndex holds.
	 */
	override fun invoke() {}

	companion object {

		@JvmField
		val actionZero = EmptyAction(0, 0)

		@JvmField
		val actionOne = EmptyAction(0, 1)

		@JvmField
		val actionTwo = EmptyAction(0, 2)

		@JvmField
		val actionThree = EmptyAction(0, 3)

		@JvmField
		val actionFour = EmptyAction(0, 4)

		@JvmField
		val actionFive = EmptyAction(0, 5)

		@JvmField
		val actionSix = EmptyAction(0, 6)

		@JvmField
		val actionSeven = EmptyAction(0, 7)

		@JvmField
		val actionEight = EmptyAction(0, 8)

		@JvmField
		val actionNine = EmptyAction(0, 9)
	}
}
