/*
 * Runs one renderer operation picked by selectorType; only selector 0 returns a value, the
 * payload, and every other selector returns Unit.
 */
package app.dispatch9

class ControllerAction(val renderer: Renderer, val selectorType: Int) :
    () -> Any? {

    override fun invoke(): Any? {

        return when (selectorType) {

            0 -> {
                renderer.payload
            }

            1 -> {
                renderer.performAction()
                Unit
            }

            2 -> {
                renderer.actionCallback?.invoke()
                Unit
            }

            3 -> {
                renderer.start()
                Unit
            }

            else -> {
                // Selectors other than 0 to 3 act like selector 2.
                renderer.actionCallback?.invoke()
                Unit
            }
        }
    }
}
