package com.zensavan.common.utils

object Constants {
    /** The status code of a request whose session the backend no longer accepts. */
    const val E_CODE_UNAUTHENTICATED = 401
    /** The navigation argument that carries a coins notification to its details screen. */
    const val NOTIFICATION_KEY = "notification"
}
