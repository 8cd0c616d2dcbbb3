/*
 * Mirrors several stored preference values as StateFlows that observers can collect. Each flow is
 * read once from the constructor's SharedPreferences through PrefsManager extension properties.
 * Each update method writes the new value through PrefsManager to the SharedPreferences passed in,
 * then sets the matching flow. Values changed in storage by any other route are not seen by the
 * flows until a new instance is built. If the preferences passed to an update differ from the
 * constructor's, the flows and what a new instance reads can disagree.
 */
package com.zensavan.coinscenter.data.local

import android.content.SharedPreferences

import com.zensavan.coinscenter.data.remote.coinsCenter.models.SurpriseBox
import com.zensavan.common.utils.tracking.EventLogHelper

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PreferenceState(private val prefsManager: SharedPreferences) {

    private val _appLocale = MutableStateFlow(
        with(PrefsManager) { prefsManager.appLocale }
    )
    private val _userCoins = MutableStateFlow(
        with(PrefsManager) { prefsManager.userCoins }
    )
    private val _unreadNotifications = MutableStateFlow(
        with(PrefsManager) { prefsManager.unreadNotifications }
    )
    private val _avatar = MutableStateFlow(
        with(PrefsManager) { prefsManager.avatar }
    )
    private val _userName = MutableStateFlow(
        with(PrefsManager) { prefsManager.userName }
    )
    private val _isShownCoinsCenterTutorial = MutableStateFlow(
        with(PrefsManager) { prefsManager.isShownCoinsCenterTutorial }
    )

    private val _surpriseBox = MutableStateFlow(
        with(PrefsManager) { prefsManager.surpriseBox }
    )

    /**
     * Only the read-only StateFlow type is exposed, so values change only through the update
     * methods below.
     */
    val surpriseBox: StateFlow<SurpriseBox?> = _surpriseBox

    val appLocale: StateFlow<String?> = _appLocale
    val userCoins: StateFlow<Int> = _userCoins
    val unreadNotifications: StateFlow<Int> = _unreadNotifications
    val avatar: StateFlow<String?> = _avatar
    val userName: StateFlow<String?> = _userName
    val isShownCoinsCenterTutorial: StateFlow<Boolean> = _isShownCoinsCenterTutorial

    /**
     * Storage is written before the flow is set, so a collector reacting to the new value finds it
     * already stored.
     */
    fun updateShownCoinsCenterTutorial(newValue: Boolean, prefsManager: SharedPreferences) {
        with(PrefsManager) { prefsManager.isShownCoinsCenterTutorial = newValue }
        _isShownCoinsCenterTutorial.value = newValue
    }

    fun updateAppLocale(newValue: String, prefsManager: SharedPreferences) {
        with(PrefsManager) { prefsManager.appLocale = newValue }
        _appLocale.value = newValue
    }

    /**
     * Null is accepted and is published to the flow as null.
     */
    fun updateSurpriseBox(newValue: SurpriseBox?, prefsManager: SharedPreferences) {
        with(PrefsManager) { prefsManager.surpriseBox = newValue }
        _surpriseBox.value = newValue
    }

    fun updateUserCoins(newValue: Int, prefsManager: SharedPreferences) {
        // The stored value is read before it is overwritten. With 50 stored, passing 80 logs
        // updateCollectCoins(80.0), while passing 50 logs nothing. The value is still written in
        // both cases.
        if (with(PrefsManager) { prefsManager.userCoins } != newValue) {
            EventLogHelper.instance.updateCollectCoins(newValue.toDouble())
        }
        with(PrefsManager) { prefsManager.userCoins = newValue }
        _userCoins.value = newValue
    }

    fun updateUnreadNotifications(newValue: Int, prefsManager: SharedPreferences) {
        with(PrefsManager) { prefsManager.unreadNotifications = newValue }
        _unreadNotifications.value = newValue
    }

    fun updateAvatar(newValue: String, prefsManager: SharedPreferences) {
        with(PrefsManager) { prefsManager.avatar = newValue }
        _avatar.value = newValue
    }

    fun updateUserName(newValue: String, prefsManager: SharedPreferences) {
        with(PrefsManager) { prefsManager.userName = newValue }
        _userName.value = newValue
    }
}
