/*
 * Holds the main screen's UI state as Compose state values: two dialog flags and a pending
 * navigation destination. A notification intent's "navigation_destination" extra is copied into
 * navigationEvent, and onNavigationHandled clears it so the same destination is not acted on
 * twice. Ad setup is handed to AdsUtils in viewModelScope, and tutorial flag writes go to
 * PreferenceState with the injected preferences.
 */
package com.zensavan.coinscenter

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences

import androidx.annotation.Keep
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zensavan.coinscenter.data.local.PreferenceState
import com.zensavan.coinscenter.data.remote.coinsCenter.repository.CoinsRepository
import com.zensavan.coinscenter.utils.log
import com.zensavan.coinscenter.utils.ads.AdsUtils

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
@Keep
class MainViewModel @Inject constructor(
    private val repository: CoinsRepository,
    val preferenceState: PreferenceState,
    @ApplicationContext private val context: Context, val localData: SharedPreferences
) : ViewModel() {

    private val _showProfileAlert = mutableStateOf(false)
    var showProfileAlert: Boolean
        get() = _showProfileAlert.value
        set(value) {
            _showProfileAlert.value = value
        }

    private val _showSessionExpiredDialog = mutableStateOf(false)
    var showSessionExpiredDialog: Boolean
        get() = _showSessionExpiredDialog.value
        set(value) {
            _showSessionExpiredDialog.value = value
        }

    /**
     * Null means no navigation is pending; set from a notification intent and reset to null by
     * onNavigationHandled.
     */
    private val _navigationEvent: MutableState<String?> = mutableStateOf(null)
    var navigationEvent: String?
        get() = _navigationEvent.value
        set(value) {
            _navigationEvent.value = value
        }


    init {
        initReminders(context)
    }


    fun initReminders(context: Context) {
    }


    fun initQuatano(adsUtils: AdsUtils) {
        // Runs in viewModelScope, so the work is cancelled when this ViewModel is cleared.
        viewModelScope.launch {
            adsUtils.initQuatano2()
        }
    }


    fun handleNotificationIntent(intent: Intent?) {
        // A null intent or a missing extra leaves any earlier pending destination in place, and
        // the log below then prints that older value.
        intent?.getStringExtra("navigation_destination")?.let {
            navigationEvent = it
        }
        log(navigationEvent ?: "noooo")
    }

    fun onNavigationHandled() {
        navigationEvent = null
    }

    fun updateShownCoinsCenterTutorial(value: Boolean) {
        // Passes localData so the value is written to the same preferences this ViewModel was
        // given.
        preferenceState.updateShownCoinsCenterTutorial(value, localData)
    }
}
