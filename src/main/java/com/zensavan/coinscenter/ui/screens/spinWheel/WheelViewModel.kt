/*
 * Drives a spin-wheel screen: it loads wheel data when created, builds a fixed list of ten wheel
 * segments, picks a weighted segment locally, and after a reCAPTCHA check reports the landed
 * segment to the repository. Two StateFlows carry UiState. uiState holds the wheel data and is
 * also replaced by a successful attempt, while uiAttemptState tracks the attempt request and its
 * one-shot success and failure events, which the UI consumes through onSuccess and onFailure. The
 * landed index is persisted, so playWheel keeps returning it while it is above -1. initLuckyList
 * must run before getLuckyItemData, which reads an index from that list and silently returns when
 * the index is out of range.
 */
package com.zensavan.coinscenter.ui.screens.spinWheel

import de.palm.composestateevents.consumed
import de.palm.composestateevents.triggered

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zensavan.coinscenter.CoinsCenterActivityNew
import com.zensavan.coinscenter.R
import com.zensavan.coinscenter.data.local.PreferenceState
import com.zensavan.coinscenter.data.remote.coinsCenter.models.SpinWheelData
import com.zensavan.coinscenter.data.remote.coinsCenter.repository.CoinsRepository
import com.zensavan.coinscenter.ui.state.State
import com.zensavan.coinscenter.ui.state.UiState
import com.zensavan.coinscenter.utils.ads.ActionAfterShowVideo
import com.zensavan.coinscenter.utils.ads.Mediator
import com.zensavan.coinscenter.utils.log
import com.zensavan.common.utils.NumeroPrefsManager
import com.zensavan.common.utils.VerifyReCaptcha
import com.zensavan.common.utils.networking.model.ErrorsData
import com.zensavan.common.utils.networking.model.Status
import com.zensavan.common.utils.tracking.EventLogHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.random.Random
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import rubikstudio.library.model.LuckyItem

/**
 * Hilt supplies the repository, SharedPreferences, application context and PreferenceState;
 * methods that need an Activity take their own context argument instead of the injected one.
 */
@HiltViewModel
class WheelViewModel @Inject constructor(
    private val repository: CoinsRepository,
    private val localData: SharedPreferences,
    @ApplicationContext private val context: Context,
    val preferenceState: PreferenceState
) : ViewModel() {

    /**
     * Compose-observable flags the UI reads and sets directly; within this class only
     * showNoVideosDialog is ever assigned.
     */
    var goodLuckDialog by mutableStateOf(false)
    var showBalanceDialog by mutableStateOf(false)
    var showWinCoinsDialog by mutableStateOf(false)
    var showGiftDialog by mutableStateOf(false)
    var showCountDownVideosDialog by mutableStateOf(false)
    var isSecondTry by mutableStateOf(false)

    var showNoVideosDialog by mutableStateOf(false)

    var enableWatchVideo by mutableStateOf(false)
    var enableSpinWheel by mutableStateOf(false)
    var errorMessage by mutableStateOf<String?>(null)
    var spinNow by mutableStateOf(false)
    /**
     * The reminder state is read once from NumeroPrefsManager when the view model is constructed.
     */
    var isReminderChecked by mutableStateOf(NumeroPrefsManager.getInstance().hasWheelReminder())
    val prefsManager: NumeroPrefsManager = NumeroPrefsManager.getInstance()
    /**
     * Cached copy of the persisted landed index; playWheel draws a new index only while this is -1
     * or lower.
     */
    private var lastWheelTry = prefsManager.lastWheelTry
    /**
     * Segments in wheel order, filled by initLuckyList; the positions here are the indices that
     * playWheel returns and getLuckyItemData reads.
     */
    val luckyWheelResponse: MutableList<LuckyItem> = ArrayList()
    /**
     * These fields are set by getLuckyItemData and sent as the attempt's type and amount; a
     * segment text that matches no branch leaves the previous values in place.
     */
    var giftAmount: String? = ""
    var giftType: String = ""
    var luckyWheelTypes: String = ""

    private val _uiState = MutableStateFlow(UiState<SpinWheelData>())
    val uiState: StateFlow<UiState<SpinWheelData>> = _uiState.asStateFlow()

    private val _uiAttemptState = MutableStateFlow(UiState<SpinWheelData>())
    val uiAttemptState: StateFlow<UiState<SpinWheelData>> = _uiAttemptState.asStateFlow()

    private fun getAttemptState() = _uiAttemptState.value
    private fun spinWheelState() = _uiState.value

    /**
     * Each read draws a fresh number in 0..199, so playWheel copies it into a local once before
     * testing the ranges.
     */
    private val randomIndexWeight: Int get() = Random.nextInt(200)

    /**
     * Loading starts as soon as the view model is created, so the screen does not trigger the
     * first fetch itself.
     */
    init {
        EventLogHelper.instance.spinWheelAction()
        getSpinWheel()
    }

    private fun setAttemptState(newState: UiState<SpinWheelData>) {
        _uiAttemptState.value = newState
    }

    private fun setSpinWheelState(newState: UiState<SpinWheelData>) {
        _uiState.value = newState
    }

    fun getLocalData() = localData

    /**
     * The segment text is mapped to a request type and amount; for example, after initLuckyList,
     * index 3 has text "0.5", giving type "balance" and amount "0.5".
     */
    fun getLuckyItemData(context: Context, index: Int) {
        if (index < 0 || index >= luckyWheelResponse.size) return
        val topText = luckyWheelResponse[index].topText
        when (topText) {
            "0.01" -> {
                luckyWheelTypes = "balance"; giftAmount = "0.01"
            }

            "0.5" -> {
                luckyWheelTypes = "balance"; giftAmount = "0.5"
            }

            "1" -> {
                luckyWheelTypes = "coins"; giftAmount = "1"
            }

            "2" -> {
                luckyWheelTypes = "coins"; giftAmount = "2"
            }

            "3" -> {
                luckyWheelTypes = "coins"; giftAmount = "3"
            }

            "4" -> {
                luckyWheelTypes = "coins"; giftAmount = "4"
            }

            "5" -> {
                luckyWheelTypes = "coins"; giftAmount = "5"
            }

            "10" -> {
                luckyWheelTypes = "coins"; giftAmount = "10"
            }

            "Good luck" -> {
                luckyWheelTypes = "no-luck"; giftAmount = "Good luck"
            }

            "Gift" -> {
                luckyWheelTypes = "number"; giftAmount = "Gift"
            }

            else -> {}
        }
        // The context must be a FragmentActivity or this cast throws; the request is sent only
        // after a successful check with a non-empty token, and onFailed leaves the attempt state
        // untouched.
        VerifyReCaptcha.verifyRecaptcha(context as FragmentActivity, object : VerifyReCaptcha.VerifyReCaptchaListener {
            override fun onFailed(error: String) {
            }

            override fun onSuccess(mUserResponseToken: String) {
                if (mUserResponseToken.isNotEmpty()) sendLuckyWheelRequest(mUserResponseToken)
            }

            private fun sendLuckyWheelRequest(captcha: String) {
                viewModelScope.launch {
                    // The attempt state is marked as loading before collecting, keeping any
                    // earlier data through copy.
                    setAttemptState(getAttemptState().copy(state = State.LOADING))

                    // A null giftAmount is sent as an empty string.
                    repository.spinWheelAttempts(luckyWheelTypes, giftAmount ?: "", captcha)
                        .collect { result ->
                            val newState: UiState<SpinWheelData> = when (result.status) {
                                Status.SUCCESS -> {
                                    UiState(State.SUCCESS, triggered(result.data), data = result.data)
                                }
                                Status.ERROR -> {
                                    UiState(
                                        state = State.ERROR,
                                        onFailure = triggered(ErrorsData(result.errors, result.message, result.statusCode))
                                    )
                                }
                                Status.LOADING -> {
                                    UiState(state = State.LOADING)
                                }
                            }
                            setAttemptState(newState)
                            // Only a successful attempt replaces uiState, so the wheel data shown
                            // afterwards is the server's post-spin response; errors reach
                            // uiAttemptState alone.
                            if (newState.state == State.SUCCESS){
                                setSpinWheelState(newState)
                            }

                        }



                }
            }
        })
    }

    /**
     * Each emission replaces uiState with a UiState built from that emission alone, so earlier
     * wheel data is not copied into the error or loading states.
     */
    fun getSpinWheel() {
        viewModelScope.launch {
            setSpinWheelState(spinWheelState().copy(state = State.LOADING))

            repository.getSpinWheel()
                .collect { result ->
                    val newState: UiState<SpinWheelData> = when (result.status) {
                        // The success event carries no payload here; the data travels in the data
                        // field.
                        Status.SUCCESS -> UiState(State.SUCCESS, triggered(null), data = result.data)
                        Status.ERROR -> UiState(
                            state = State.ERROR,
                            onFailure = triggered(ErrorsData(result.errors, result.message, result.statusCode))
                        )
                        Status.LOADING -> UiState(state = State.LOADING)
                    }
                    setSpinWheelState(newState)
                }
        }
    }

    /**
     * The list is cleared and rebuilt in a fixed order, from index 0 ("4") to index 9 ("3"), and
     * the same mutable list is returned rather than a copy.
     */
    fun initLuckyList(context: Context): List<LuckyItem> {
        if (luckyWheelResponse.isNotEmpty()) luckyWheelResponse.clear()

        luckyWheelResponse.add(LuckyItem().apply {
            topText = "4"; icon = R.drawable.ic_w_4_coin
            color = ContextCompat.getColor(context, R.color.w4)
        })
        luckyWheelResponse.add(LuckyItem().apply {
            topText = "5"; icon = R.drawable.ic_w_5_coin
            color = ContextCompat.getColor(context, R.color.w5)
        })
        luckyWheelResponse.add(LuckyItem().apply {
            topText = "10"; icon = R.drawable.ic_w_6_coin
            color = ContextCompat.getColor(context, R.color.w7)
        })
        luckyWheelResponse.add(LuckyItem().apply {
            topText = "0.5"; icon = R.drawable.ic_w_e_coin
            color = ContextCompat.getColor(context, R.color.w9)
        })
        luckyWheelResponse.add(LuckyItem().apply {
            topText = "0.01"; icon = R.drawable.ic_w_e_coin_1
            color = ContextCompat.getColor(context, R.color.w10)
        })
        luckyWheelResponse.add(LuckyItem().apply {
            topText = "Gift"; icon = R.drawable.ic_w_gift
            color = ContextCompat.getColor(context, R.color.w11)
        })
        luckyWheelResponse.add(LuckyItem().apply {
            topText = "Good luck"; icon = R.drawable.ic_w_good_luck
            color = ContextCompat.getColor(context, R.color.w12)
        })
        luckyWheelResponse.add(LuckyItem().apply {
            topText = "1"; icon = R.drawable.ic_w_1_coin
            color = ContextCompat.getColor(context, R.color.w1)
        })
        luckyWheelResponse.add(LuckyItem().apply {
            topText = "2"; icon = R.drawable.ic_w_2_coin
            color = ContextCompat.getColor(context, R.color.w2)
        })
        luckyWheelResponse.add(LuckyItem().apply {
            topText = "3"; icon = R.drawable.ic_w_3_coin
            color = ContextCompat.getColor(context, R.color.w3)
        })
        return luckyWheelResponse
    }

    /**
     * Marks the failure event as consumed so the UI does not react to it again on recomposition.
     */
    fun onFailure() {
        setAttemptState(getAttemptState().copy(onFailure = consumed()))
    }

    fun onSuccess() {
        // The second positional argument is the success event, as the constructor call in
        // sendLuckyWheelRequest shows, so only that event is consumed and the state is kept.
        setAttemptState(getAttemptState().let { it.copy(it.state, consumed()) })
    }

    // Reuses the saved result if there is one; otherwise picks a weighted wheel index and saves it.
    fun playWheel(): Int {
        return if (lastWheelTry > -1) {
            lastWheelTry
        } else {
            var indexItem = 0
            val randomIndexWeight: Int = randomIndexWeight

            // The weights map to indices as follows: 0–7 gives index 0, 8–10 gives 1, 11–12 gives
            // 2, 23–24 gives 4, 25–26 gives 5, 13–22 and 27–64 give 6 ("Good luck"), 65–76 and
            // 101–199 give 7 ("1"), 77–89 gives 8, and 90–100 gives 9. Index 3 is never returned.
            // For example, a draw of 150 falls in 101 until 181 and yields index 7, which has a
            // 111/200 chance overall.
            if (randomIndexWeight in 0 until 8) indexItem = 0
            else if (randomIndexWeight in 8 until 11) indexItem = 1
            else if (randomIndexWeight in 11 until 13) indexItem = 2
            else if (randomIndexWeight in 13 until 23) indexItem = 6
            else if (randomIndexWeight in 23 until 25) indexItem = 4
            else if (randomIndexWeight in 25 until 27) indexItem = 5
            else if (randomIndexWeight in 27 until 65) indexItem = 6
            else if (randomIndexWeight in 65 until 77) indexItem = 7
            else if (randomIndexWeight in 77 until 90) indexItem = 8
            else if (randomIndexWeight in 90 until 101) indexItem = 9
            else if (randomIndexWeight in 101 until 181) indexItem = 7
            else if (randomIndexWeight in 181 until 201) indexItem = 7

            // Saving the pick makes later calls return this same index instead of drawing again.
            saveLastWheelTry(indexItem)
            indexItem
        }
    }

    /**
     * The value is written to both the in-memory field and the preferences, so this instance and
     * any later one agree on the saved index.
     */
    fun saveLastWheelTry(weightIndex: Int) {
        lastWheelTry = weightIndex
        prefsManager.lastWheelTry = weightIndex
    }

    /**
     * The activity must be a CoinsCenterActivityNew or the cast throws; the reward action asks for
     * extra spins.
     */
    fun showRewardedVideo(activity: Activity) {
        log("showRewardedVideo")

        val action = ActionAfterShowVideo.Close
        val rewardAction: Mediator.RewardAction = Mediator.RewardAction.IncreaseSpins
        val isVideoStart =
            (activity as CoinsCenterActivityNew).adsUtils.showRewardedVideoStartWithAdMobe(
                rewardAction,
                "WatchVideoSection"
            )
        // When no video starts, the no-videos dialog is shown and a new rewarded-video load is
        // requested, which is skipped if there is no current mediator.
        if (!isVideoStart) {
            showNoVideosDialog = true
            activity.adsUtils.currentMediator?.loadRewardedVideo()
        }

    }

    fun updateReminder(context: Context) {

    }
}
