/*
 * Backs the daily check-in screen. It loads the check-in list when created and publishes it
 * through uiState. A check-in attempt runs only after a reCAPTCHA token arrives: verifyReCaptcha
 * passes the token to sendCheckInRequest, which writes every repository emission to both flows.
 * Success and failure are one-shot events that the screen must mark handled through onSuccess and
 * onFailure. Rewarded videos are shown through the host activity, and Compose fields drive the
 * dialogs.
 */
package com.zensavan.coinscenter.ui.screens.checkIn

import de.palm.composestateevents.consumed
import de.palm.composestateevents.triggered

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zensavan.coinscenter.CoinsCenterActivityNew
import com.zensavan.coinscenter.data.local.PreferenceState
import com.zensavan.coinscenter.data.remote.coinsCenter.models.DailyCheckInData
import com.zensavan.coinscenter.data.remote.coinsCenter.repository.CoinsRepository
import com.zensavan.coinscenter.ui.state.State
import com.zensavan.coinscenter.ui.state.UiState
import com.zensavan.coinscenter.utils.log
import com.zensavan.coinscenter.utils.ads.ActionAfterShowVideo
import com.zensavan.coinscenter.utils.ads.Mediator
import com.zensavan.common.utils.NumeroPrefsManager
import com.zensavan.common.utils.VerifyReCaptcha
import com.zensavan.common.utils.networking.model.ErrorsData
import com.zensavan.common.utils.networking.model.Status
import com.zensavan.common.utils.tracking.EventLogHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class CheckInViewModel @Inject constructor(
    private val repository: CoinsRepository,
    val localData: SharedPreferences,
    @ApplicationContext private val context: Context,
    val preferenceState: PreferenceState
) : ViewModel() {
    // UI state
    private val _uiState = MutableStateFlow<UiState<DailyCheckInData>>(UiState())
    val uiState = _uiState.asStateFlow()

    /**
     * Holds the outcome of the latest check-in attempt, kept apart from the list state so its
     * one-shot events can be consumed on their own.
     */
    private val _uiAttemptState = MutableStateFlow<UiState<DailyCheckInData>>(UiState())
    val uiAttemptState = _uiAttemptState.asStateFlow()
    /**
     * Both getters read the current flow value, so each copy() builds on the latest snapshot
     * rather than a stale one.
     */
    private val dailyState: UiState<DailyCheckInData> get() = _uiState.value
    private val attemptState: UiState<DailyCheckInData> get() = _uiAttemptState.value


    /**
     * The update lambda ignores the previous value, so both setters replace the whole state and
     * keep nothing from it.
     */
    private fun setAttemptState(newState: UiState<DailyCheckInData>) {
        _uiAttemptState.update {
            newState
        }
    }
    private fun setDailyState(newState: UiState<DailyCheckInData>) {
        _uiState.update {
            newState
        }
    }
    // UI Variables
    var showGongratulationDialog by mutableStateOf(false)
    var showLostTwoCheckInDialog by mutableStateOf(false)
    var showCountDownVideosDialog by mutableStateOf(false)
    var isSecondTry by mutableStateOf(false)
    var showNoVideosDialog by mutableStateOf(false)
    var errorMessage by mutableStateOf<String?>(null)
    var earndCoins by mutableStateOf("")
    /**
     * Read once at construction, so a reminder change made elsewhere does not show here until the
     * ViewModel is recreated.
     */
    var isReminderChecked by mutableStateOf(NumeroPrefsManager.getInstance().hasDailyCheckInReminder())

    init {
        // fire analytics event
        EventLogHelper.instance.coinsDailyCheckIn()

        // Fetching here lets the screen show data without calling getCheckInList itself.
        getCheckInList()
    }

    fun getCheckInList() {
        viewModelScope.launch {
            // loading state
            setDailyState(dailyState.copy(state = State.LOADING))

            // request for check in list data
            repository.getDailyCheckIn().collect {
                it.data?.let { checkInData ->
                    if (checkInData.yesterdayCheckIn == 0 && checkInData.todayCheckIn == 0 && checkInData.daysList[0]?.isToday == 0) {
                        showLostTwoCheckInDialog = true
                    }
                }

                // success / loading /error collection state
                val state: UiState<DailyCheckInData> = when (it.status) {
                    // A fresh UiState is built for each emission, so earlier fields are dropped.
                    // Here the success event carries null, while an attempt's success event
                    // carries the returned data.
                    Status.SUCCESS -> {
                        UiState(
                            state = State.SUCCESS,
                            onSuccess = triggered(null),
                            data = it.data
                        )
                    }

                    // An intermediate loading emission also clears any list data held before.
                    Status.LOADING -> {
                        UiState(
                            state = State.LOADING,
                        )
                    }

                    // The error event bundles the errors, message and status code so the screen
                    // can handle them once.
                    Status.ERROR -> {
                        UiState(
                            state = State.ERROR,
                            onFailure = triggered(ErrorsData(it.errors, it.message, it.statusCode))
                        )
                    }
                }

                setDailyState(state)
            }
        }
    }

    // Marks the check in error event as handled
    fun onFailure() {
       // Consuming the event stops the screen from handling the same error again on the next
       // recomposition.
       setAttemptState(attemptState.copy(onFailure = consumed()))
    }

    // Marks the check in success event as handled
    fun onSuccess() {
        setAttemptState(attemptState.copy(onSuccess = consumed()))
    }

    fun showRewardedVideo(activity: Activity) {
        log("showRewardedVideo")
        val shouldCloseAfterVideo = ActionAfterShowVideo.Close

        // isSecondTry selects which ad call is made. Both branches cast the activity to
        // CoinsCenterActivityNew, so any other activity throws a ClassCastException.
        if (isSecondTry) {
            val isSuccess = (activity as CoinsCenterActivityNew).adsUtils.tryAnotherRewardedVideo(
                Mediator.RewardAction.Rewarded,
                "WatchVideoSection",
            )
            // When no video can be shown, the user sees the no-videos dialog and the current
            // mediator, if one exists, is asked to load a rewarded video for a later try.
            if (!isSuccess) {
                showNoVideosDialog = true
               (activity).adsUtils.currentMediator?.loadRewardedVideo()
            }
        } else {
            val isSuccess = (activity as CoinsCenterActivityNew).adsUtils.showRewardedVideo(
                Mediator.RewardAction.Rewarded,
                "WatchVideoSection",
            )
            if (!isSuccess) {
                showNoVideosDialog = true
                (activity).adsUtils.currentMediator?.loadRewardedVideo()

            }
        }
    }

    fun updateReminder(context: Context) {
    }

    fun verifyReCaptcha(context: Context) {
        // The context must be a FragmentActivity or the cast throws. An empty token sends no
        // request.
        VerifyReCaptcha.verifyRecaptcha(context as FragmentActivity,
            object : VerifyReCaptcha.VerifyReCaptchaListener {
                override fun onSuccess(mUserResponseToken: String) {
                    if (mUserResponseToken.isNotEmpty()) {
                        sendCheckInRequest(mUserResponseToken)
                    }
                }

                // A verification failure is only logged, and the attempt state is left unchanged.
                override fun onFailed(error: String) {
                    log(error)
                }
            })
    }

    private fun sendCheckInRequest(captcha: String) {
        viewModelScope.launch {
            // loading state
            setAttemptState(attemptState.copy(state = State.LOADING))

            // request for check in attempt
            repository.attemptCheckIn(captcha).collect {
                // success / loading /error collection state
                val state: UiState<DailyCheckInData> = when (it.status) {
                    Status.SUCCESS -> {
                        UiState(
                            state = State.SUCCESS,
                            onSuccess = triggered(it.data),
                            data = it.data,
                        )
                    }

                    Status.LOADING -> {
                        UiState(
                            state = State.LOADING,
                        )
                    }

                    Status.ERROR -> {
                        UiState(
                            state = State.ERROR,
                            onFailure = triggered(ErrorsData(it.errors, it.message, it.statusCode))
                        )
                    }
                }
                
                // The same state goes to both flows, so a successful attempt also refreshes the
                // list. A loading or error emission from the attempt replaces the list state too,
                // dropping its data.
                setAttemptState(state)
                setDailyState(state)
            }
        }
    }
}
