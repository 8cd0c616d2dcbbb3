/*
 * Holds eight nullable ValidatorHolderV slots, plus show and hide callbacks and an enabled flag
 * behind the DialerCallback accessors.
 */
package app.functional

import callbacks.CallbackLambda
import kotlin.jvm.internal.Lambda

class ListenerState : DialerCallback {
    @JvmField
    var firstField: ValidatorHolderV? = null

    @JvmField
    var seventhField: ValidatorHolderV? = null

    @JvmField
    var thirdField: ValidatorHolderV? = null

    @JvmField
    var sixthField: ValidatorHolderV? = null

    @JvmField
    var fourthField: ValidatorHolderV? = null

    @JvmField
    var secondField: ValidatorHolderV? = null

    @JvmField
    var fifthField: ValidatorHolderV? = null

    @JvmField
    var eighthField: ValidatorHolderV? = null

    /**
     * The setters store a CallbackLambda here, so a CallbackLambda must be a Lambda subtype. Both
     * callbacks stay null until they are set.
     */
    @JvmField
    var onShowCallback: Lambda<*>? = null

    @JvmField
    var onHideCallback: Lambda<*>? = null

    /**
     * The flag starts false, so isEnabled reports false until setEnabled(true) is called.
     */
    @JvmField
    var enabled: Boolean = false

    override fun isEnabled(): Boolean {
        return enabled
    }

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun setOnShowCallback(onShowCallback: CallbackLambda) {
        this.onShowCallback = onShowCallback
    }

    override fun setOnHideCallback(onHideCallback: CallbackLambda) {
        this.onHideCallback = onHideCallback
    }
}
