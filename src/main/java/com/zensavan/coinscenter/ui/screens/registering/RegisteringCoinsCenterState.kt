/*
 * Holds each form field's text beside its own error message, plus an avatar id that defaults to 1
 * and a combined error flag.
 */
package com.zensavan.coinscenter.ui.screens.registering

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel writing and reading for all thirteen constructor properties.
 */
@Parcelize
data class RegisteringCoinsCenterState(
    var email: String = "",
    var emailError: String = "",
    var userName: String = "",
    var userNameError: String = "",
    var mobile: String = "",
    var mobileError: String = "",
    var gender: String = "",
    var genderError: String = "",
    var birthday: String = "",
    var birthdayError: String = "",
    var avatarId: Int = 1,
    var avatarIdError: String = "",
    var hasError: Boolean = false
) : Parcelable
