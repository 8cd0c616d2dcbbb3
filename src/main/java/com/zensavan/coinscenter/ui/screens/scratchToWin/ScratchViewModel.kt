/*
 * Backs the scratch-to-win screen. Creating it loads the scratch data into uiState. showResult
 * runs a reCAPTCHA check and then sends a scratch attempt, whose progress goes to uiAttemptState;
 * a successful attempt result is also copied into uiState. Compose state flags drive the dialogs
 * and buttons. showRewardedVideo asks the hosting activity's ads helper for a rewarded video. The
 * screen must call onSuccess or onFailure after handling an attempt's one-shot event so that it
 * fires only once.
 */
package com.zensavan.coinscenter.ui.screens.scratchToWin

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
import com.zensavan.coinscenter.data.local.PrefsManager
import com.zensavan.coinscenter.data.remote.coinsCenter.models.Gifts
import com.zensavan.coinscenter.data.remote.coinsCenter.models.ScratchData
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
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class ScratchViewModel @Inject constructor(
    private val repository: CoinsRepository,
    val localData: SharedPreferences,
    val preferenceState: PreferenceState
) : ViewModel() {
    /**
     * Has no backing field: reading returns _uiAttemptState's current value, and each assignment
     * replaces that value, so collectors of uiAttemptState see every change.
     */
    private var attemptState: UiState<ScratchData>
        private set(value) {
            _uiAttemptState.update { value }
        }
        get() = _uiAttemptState.value

    /**
     * Works the same way over _uiState, so collectors of uiState see each assignment.
     */
    private var getScratchState: UiState<ScratchData>
        private set(value) {
            _uiState.update { value }
        }
        get() = _uiState.value


    /**
     * These are Compose snapshot state, so composables that read them recompose when a flag
     * changes.
     */
    var goodLuckDialog by mutableStateOf(false)
    var showBalanceDialog by mutableStateOf(false)
    var showWinCoinsDialog by mutableStateOf(false)
    var showCountDownVideosDialog by mutableStateOf(false)
    var showGiftDialog by mutableStateOf(false)
    var isSecondTry by mutableStateOf(false)
    var showNoVideosDialog by mutableStateOf(false)
    var enableScratch by mutableStateOf(true)
    var enableWatchVideo by mutableStateOf(true)
    var errorMessage: String? by mutableStateOf(null)
    var giftAmount:String?=""
    var giftType:String=""
    /**
     * Read once from the NumeroPrefsManager singleton when the ViewModel is built and not
     * refreshed afterwards.
     */
    var isReminderChecked by mutableStateOf(NumeroPrefsManager.getInstance().hasDailyScratchReminder())
    var scratchList: List<Gifts> = ArrayList()
    /**
     * In-memory copy of the persisted value; showResult writes both so they stay equal.
     */
    var lastScratchTry = with(PrefsManager) { localData.lastScratchTry }

    private val _uiState = MutableStateFlow(UiState<ScratchData>())
    val uiState = _uiState.asStateFlow()

    private val _uiAttemptState = MutableStateFlow(UiState<ScratchData>())
    val uiAttemptState = _uiAttemptState.asStateFlow()

    /**
     * Must stay after the two MutableStateFlow properties, because getScratchData assigns through
     * the setters that update them, and initializers run in declaration order.
     */
    init {
        getScratchData()
    }

    fun getScratchData() {
        viewModelScope.launch {
            // copy keeps any earlier data while the state is marked as loading, before the
            // repository emits anything.
            getScratchState = getScratchState.copy(state = State.LOADING)
            // Each emission replaces the whole state. LOADING drops the data, SUCCESS fires
            // onSuccess with a null payload, and ERROR wraps errors, message and status code into
            // the onFailure event.
            repository.getScratch().collect {
                getScratchState = when (it.status) {
                    Status.SUCCESS -> {
                        UiState(
                            state = State.SUCCESS,
                            data = it.data,
                            onSuccess = triggered(null)
                        )
                    }

                    Status.LOADING -> {
                        UiState(state = State.LOADING)
                    }

                    Status.ERROR -> {
                        UiState(
                            state = State.ERROR,
                            onFailure = triggered(ErrorsData(
                                    errors = it.errors,
                                    responseMessage = it.message, statusCode = it.statusCode
                                ))
                        )
                    }
                }
            }
        }

    }

    /**
     * Only the attempt state's event is consumed; a failure event on uiState from getScratchData
     * is left untouched.
     */
    fun onFailure() {
        attemptState =
            attemptState.copy(onFailure = consumed())

    }

    fun onSuccess() {
        attemptState =
            attemptState.copy(onSuccess = consumed())


    }

    /**
     * The chosen gift id is stored before the captcha runs (0 when the id is null), so it stays
     * saved even if verification fails.
     */
    fun showResult(context: Context, value: Gifts) {
        with(PrefsManager) { localData.lastScratchTry = value.id ?: 0 }
        lastScratchTry = value.id ?: 0

        // The cast throws if the given context is not a FragmentActivity.
        VerifyReCaptcha.verifyRecaptcha(
            activity = context as FragmentActivity,
            verifyReCaptchaListener = object : VerifyReCaptcha.VerifyReCaptchaListener {
                private fun sendScratchRequest(captcha: String) {
                    viewModelScope.launch {

                        attemptState = attemptState.copy(state = State.LOADING)
                        repository.attemptScratch(value.id ?: 0, captcha).collect {
                            attemptState = when (it.status) {
                                Status.SUCCESS -> {
                                    UiState(
                                        state = State.SUCCESS,
                                        data = it.data,
                                        onSuccess = triggered(it.data)
                                    )
                                }

                                Status.LOADING -> {
                                    UiState(state = State.LOADING)
                                }

                                Status.ERROR -> {
                                    UiState(
                                        state = State.ERROR,
                                        onFailure = triggered(ErrorsData(
                                                errors = it.errors,
                                                responseMessage = it.message, statusCode = it.statusCode
                                            ))
                                    )
                                }
                            }
                            // On success the attempt result also becomes the main screen state,
                            // including its onSuccess event that carries the data.
                            if (attemptState.state == State.SUCCESS) {
                                getScratchState=attemptState

                            }

                        }
                    }
                }

                // Nothing changes on failure, so lastScratchTry keeps the gift id stored in
                // showResult.
                override fun onFailed(error: String) {

                }

                override fun onSuccess(mUserResponseToken: String) {
                    // An empty token is ignored. Otherwise lastScratchTry is reset to -1, both
                    // persisted and in memory, before the request is sent.
                    if (mUserResponseToken.isNotEmpty()) {
                        with(PrefsManager) { localData.lastScratchTry = -1 }
                        lastScratchTry = -1
                        sendScratchRequest(mUserResponseToken)
                    }
                }

            })


    }

    /**
     * The activity must be a CoinsCenterActivityNew or the cast throws.
     */
    fun showRewardedVideo(activity: Activity) {
        log("showRewardedVideo")
        val onClose = ActionAfterShowVideo.Close

        // Both branches make the same call. hasError is true when the ads helper reports that it
        // could not show a video.
        val hasError = if (isSecondTry) {
            (activity as CoinsCenterActivityNew).adsUtils.showRewardedVideoStartWithAdMobe(
                Mediator.RewardAction.Scratch,
                "WatchVideoSection"
            ).not()
        } else {
            (activity as CoinsCenterActivityNew).adsUtils.showRewardedVideoStartWithAdMobe(
                Mediator.RewardAction.Scratch,
                "WatchVideoSection"
            ).not()
        }
        // The no-videos dialog is shown, and the current mediator, if there is one, starts loading
        // a rewarded video for a later try.
        if (hasError) {
            showNoVideosDialog = true
            val mMediator =
                (activity as CoinsCenterActivityNew).adsUtils.currentMediator
            mMediator?.loadRewardedVideo()
        }
    }


    fun updateReminder(context: Context) {
    }
}
