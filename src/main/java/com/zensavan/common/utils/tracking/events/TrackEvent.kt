/*
 * Holds one analytics event's keys. The two- and three-argument constructors fill firebaseKey and
 * adjustToken, optionally with a value. The one-argument constructor fills only cleverTapEvent, so
 * each instance carries one set of keys or the other. No constructor sets orderId.
 */
package com.zensavan.common.utils.tracking.events

class TrackEvent {
    @JvmField
    var firebaseKey: String?
    @JvmField
    var adjustToken: String?
    var cleverTapEvent: String?
    @JvmField
    var orderId: String? = null
    @JvmField
    var value = 0.0

    constructor(firebaseKey: String?, adjustToken: String?) {
        this.firebaseKey = firebaseKey
        this.adjustToken = adjustToken
        cleverTapEvent = null
    }

    constructor(firebaseKey: String?, adjustToken: String?, value: Double) {
        this.firebaseKey = firebaseKey
        this.adjustToken = adjustToken
        this.value = value
        cleverTapEvent = null
    }

    constructor(cleverTapEvent: String?) {
        firebaseKey = null
        adjustToken = null
        this.cleverTapEvent = cleverTapEvent
    }
}
