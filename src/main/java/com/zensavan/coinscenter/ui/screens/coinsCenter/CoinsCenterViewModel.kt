/*
 * Drives the coins center screen with dozens of Compose dialog flags and four StateFlows of
 * UiState: home preferences, the share attempt, number redemption and the surprise box attempt.
 * Each request method first copies the current state with LOADING, then collects a repository flow
 * into a collector object given this view model, which writes results back through the internal
 * setters. Coin and surprise box totals are read from SharedPreferences through PrefsManager and
 * saved through preferenceState. For surveys, showPollFishSurvey raises a progress flag and
 * initPollFishSurvey registers this object as all three Pollfish listeners. Whichever callback
 * fires lowers the flag and then either shows the survey or opens the no-survey dialog.
 */
package com.zensavan.coinscenter.ui.screens.coinsCenter

import de.palm.composestateevents.consumed
import de.palm.composestateevents.triggered

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import android.view.WindowManager
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModel
import com.zensavan.coinscenter.CoinsCenterActivityNew
import com.zensavan.coinscenter.R
import com.zensavan.coinscenter.data.local.PreferenceState
import com.zensavan.coinscenter.data.local.PrefsManager
import com.zensavan.coinscenter.data.remote.coinsCenter.models.ActionDetail
import com.zensavan.coinscenter.data.remote.coinsCenter.models.HomePreferencesData
import com.zensavan.coinscenter.data.remote.coinsCenter.models.NextMembership
import com.zensavan.coinscenter.data.remote.coinsCenter.models.RedeemNumberData
import com.zensavan.coinscenter.data.remote.coinsCenter.models.ShareFBData
import com.zensavan.coinscenter.data.remote.coinsCenter.models.SurpriseBoxGiftData
import com.zensavan.coinscenter.data.remote.coinsCenter.repository.CoinsRepository
import com.zensavan.coinscenter.ui.state.State
import com.zensavan.coinscenter.ui.state.UiState
import com.zensavan.coinscenter.utils.ads.Mediator
import com.zensavan.coinscenter.utils.log
import com.zensavan.common.utils.NumeroPrefsManager
import com.zensavan.common.utils.VerifyReCaptcha
import com.zensavan.common.utils.getToday
import com.zensavan.common.utils.tracking.EventLogHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.util.UUID
import theoremreach.com.theoremreach.TheoremReach
import com.pollfish.Pollfish
import com.pollfish.builder.Params
import com.pollfish.callback.PollfishSurveyNotAvailableListener
import com.pollfish.callback.PollfishSurveyReceivedListener
import com.pollfish.callback.PollfishUserNotEligibleListener
import com.pollfish.callback.SurveyInfo

/**
 * Because this class implements the three Pollfish listener interfaces, initPollFishSurvey can
 * pass this instance as every survey callback. The injected context is the application context, so
 * methods that need an activity take one as a parameter.
 */
@HiltViewModel
class CoinsCenterViewModel @Inject constructor(
    private val repository: CoinsRepository,
    private val localData: SharedPreferences,
    @ApplicationContext private val context: Context,
    val preferenceState: PreferenceState
) : ViewModel(), PollfishSurveyReceivedListener, PollfishSurveyNotAvailableListener, PollfishUserNotEligibleListener {

    /**
     * Becomes true in showPollFishSurvey and goes back to false only in onPollfishSurveyReceived,
     * onPollfishSurveyNotAvailable or onUserNotEligible. If none of them fires, it stays true.
     */
    private val _showPollFishProgressDialog = MutableStateFlow(false)
    /**
     * The getter returns the same backing flow each time, typed as StateFlow, so callers read it
     * without a setter.
     */
    val showPollFishProgressDialog: StateFlow<Boolean>
        get() = _showPollFishProgressDialog

    /**
     * Set only through setNextMemberShip and read through getNextMemberShip; no request in this
     * class fills it.
     */
    private var nextMemberShip: NextMembership? = null
    /**
     * Like nextMemberShip, it only changes through its setter; this class never derives it from a
     * response.
     */
    private var currentMember: NextMembership? = null
    /**
     * Guards getWalletBalance against duplicate requests. This class sets it to true and never
     * back to false, so while it stays true every later getWalletBalance call returns at once.
     * Whatever handles the result has to clear it.
     */
    var isWalletBalanceLoading = false
    /**
     * Guards getShareFB in the same way; it has to be cleared outside this class before another
     * share status request can start.
     */
    var isShareFBLoading = false

    ////general Dialogs
    var showRegisterDialog by mutableStateOf(false)

    var showGamesDialog by mutableStateOf(false)

    var showGameByIdDialog by mutableStateOf(false)

    var errorMessage by mutableStateOf<String?>(null)
    /**
     * Holds the ActionDetail passed to setGameId. openGameZop takes its own id string and does not
     * read this field.
     */
    private var gameId: ActionDetail? = null


    /**
     * Gates sharePostApi: while this is false, that call does nothing.
     */
    private var shareFBEnable = false
    /**
     * getHomePreferences checks this state for LOADING before it starts another request.
     */
    private val _uiState = MutableStateFlow(UiState<HomePreferencesData>())
    val uiState: StateFlow<UiState<HomePreferencesData>> = _uiState.asStateFlow()

    /**
     * sendShareFbRequest writes LOADING here before its collector runs. The UI consumes the
     * one-shot events through onSuccess and onFailure.
     */
    private val _uiAttemptState = MutableStateFlow(UiState<ShareFBData>())
    val uiAttemptState: StateFlow<UiState<ShareFBData>> = _uiAttemptState.asStateFlow()

    /**
     * redeemUsaNumber writes LOADING here; onRedeemSuccess and onRedeemFailure consume its events.
     */
    private val _uiRedeemNumberState = MutableStateFlow(UiState<RedeemNumberData>())
    val uiRedeemNumberState: StateFlow<UiState<RedeemNumberData>> =
        _uiRedeemNumberState.asStateFlow()

    // Dialog states
    var showProfileAlert by mutableStateOf(false)
    var showWelcomeBackDialog by mutableStateOf(false)

    var goodLuckDialog by mutableStateOf(false)

    var showRedeemDialog by mutableStateOf(false)
    var showWhatappAlertDialog by mutableStateOf(false)
    var showNoVideosDialog by mutableStateOf(false)
    var showVideosRangesDialog by mutableStateOf(false)
    var showCountDownVideosDialog by mutableStateOf(false)

    var showNoServayDialog by mutableStateOf(false)

    var showNoShareAvailable by mutableStateOf(false)

    var shareFb by mutableStateOf(false)

    var showChallengeCompletedDialog by mutableStateOf(false)

    var showOfferAvailable by mutableStateOf(false)

    var showMemberShipDialog by mutableStateOf(false)

    var showUpgradeMemberShipDialog by mutableStateOf(false)

    /**
     * Chooses the path in showRewardedVideo: true calls tryAnotherRewardedVideo and false calls
     * showRewardedVideo.
     */
    var isSecondTry by mutableStateOf(false)

    var showWinCoinsDialog by mutableStateOf(false)

    var showGiftDialog by mutableStateOf(false)

    var showNewOfferDialog by mutableStateOf(false)

    var showCongrateMemberShipDialog by mutableStateOf(false)

    var showExtendMemberShipDialog by mutableStateOf(false)

    var showUpgradeDialog by mutableStateOf(false)

    var showNextMemberShipDialog by mutableStateOf(false)
    /**
     * This is a plain field, not Compose state, so changing it does not trigger recomposition on
     * its own.
     */
    private var welcomeBackGiftCoins: Int = 0

    var showCompleteProfileDialog by mutableStateOf(false)

    var showSpinWheelDialog by mutableStateOf(false)

    var showScratchDialog by mutableStateOf(false)

    var showCheckInDialog by mutableStateOf(false)

    var showSurveyAvailableDialog by mutableStateOf(false)
    var showShareFBDialog by mutableStateOf(false)

    var showDidItDialog by mutableStateOf(false)

    var showSurpriseBoxGetReadyDialog by mutableStateOf(false)
    var showSurpriseBoxReachTargetDialog by mutableStateOf(false)
    var shownOnePerRun by mutableStateOf(false)

    var showVideoRewardDialog by mutableStateOf(false)
    var showCollectCoinsDialog by mutableStateOf(false)

    var showHappyHourDialog by mutableStateOf(false)
    /**
     * Starts as an empty string but setGiftAmount can set it to null, so readers must handle both.
     */
    private var giftAmount: String? = ""
    private var giftType = ""
    var showGongratulationDialog by mutableStateOf(false)
    var earndBoxCoins: String by mutableStateOf("")

    /**
     * attemptSurpriseBox sets this to LOADING; onAttemptBoxSuccess and onAttemptBoxFailure consume
     * its events.
     */
    private val _uiAttemptBoxState = MutableStateFlow(UiState<SurpriseBoxGiftData>())
    val uiAttemptBoxState: StateFlow<UiState<SurpriseBoxGiftData>> =
        _uiAttemptBoxState.asStateFlow()

    /**
     * Each daily dialog flag starts true unless its stored last-shown date equals getToday(). Once
     * today's date is saved, the dialog stays hidden until the day changes. The flags are computed
     * once, when the view model is created.
     */
    init {
        showNewOfferDialog =
            with(PrefsManager) { localData.lastShownOfferDialogDate } != getToday()
        showUpgradeDialog =
            with(PrefsManager) { localData.lastShownUpgradeMemberShipDialogDate } != getToday()
        showNextMemberShipDialog =
            with(PrefsManager) { localData.lastShownNextMemberShipDialogDate } != getToday()
        showCompleteProfileDialog =
            with(PrefsManager) { localData.lastShownCompleteProfileDialogDate } != getToday()
        showSpinWheelDialog =
            with(PrefsManager) { localData.lastShownSpinWheelDialogDate } != getToday()
        showScratchDialog =
            with(PrefsManager) { localData.lastShownScratchDialogDate } != getToday()
        showCheckInDialog =
            with(PrefsManager) { localData.lastShownCheckInDialogDate } != getToday()
        showSurveyAvailableDialog =
            with(PrefsManager) { localData.lastShownSurveyAvailableDialogDate } != getToday()
        showShareFBDialog =
            with(PrefsManager) { localData.lastShownShareFBDialogDate } != getToday()
        showDidItDialog =
            with(PrefsManager) { localData.lastShownDidItDialogDate } != getToday()
        // Needs more than 20 coins collected. With no stored box the count falls back to 0, so the
        // flag is false. For example, 25 collected gives true and 20 gives false.
        showSurpriseBoxGetReadyDialog =
            with(PrefsManager) { localData.lastShownSurpriseBoxGRDialogDate } != getToday() && (with(PrefsManager) { localData.surpriseBox }?.coinsCollected ?: 0) > 20
        // Needs the collected count at or above the target. With no stored box this becomes 0 >=
        // 1, which is false. For example, 60 collected against a target of 50 gives true, and 40
        // against 50 gives false.
        showSurpriseBoxReachTargetDialog =
            with(PrefsManager) { localData.lastShownSurpriseBoxRTDialogDate } != getToday() && (with(PrefsManager) { localData.surpriseBox }?.coinsCollected ?: 0) >= (with(PrefsManager) { localData.surpriseBox }?.coinsTarget ?: 1)
        // Init starts the home preferences request, so it runs as soon as the view model exists.
        // getHomePreferences launches its own coroutine, so the two outer launches only change
        // when it gets called.
        viewModelScope.launch {
            launch {
                getHomePreferences()
            }
        }
    }


    /**
     * These snapshot readers let the consume methods copy the latest value before changing one
     * field.
     */
    private fun getAttemptBoxState(): UiState<SurpriseBoxGiftData> = _uiAttemptBoxState.value
    private fun getAttemptState(): UiState<ShareFBData> = _uiAttemptState.value
    private fun getHomePreferencesState(): UiState<HomePreferencesData> = _uiState.value

    private fun getRedeemNumberState(): UiState<RedeemNumberData> = _uiRedeemNumberState.value

    /**
     * Needs a live activity: Pollfish.initWith binds to it, and the release mode check reads its
     * applicationInfo flags.
     */
    private fun initPollFishSurvey(activity: Activity, type: String) {

        // Setup the options; a blank client id is sent as no user id
        val clientID = NumeroPrefsManager.getInstance().clientID ?: ""
        val userId = if (clientID.isBlank()) null else clientID
        // This view model is the receiver for all three survey callbacks; each of them hides the
        // progress dialog. Release mode when the app is not debuggable.
        val params = Params.Builder("YOUR_POLLFISH_API_KEY")
            .userId(userId)
            .releaseMode((activity.applicationInfo.flags and 2) == 0)
            .pollfishSurveyReceivedListener(this)
            .pollfishSurveyNotAvailableListener(this)
            .pollfishUserNotEligibleListener(this)
            .build()
        // Starts the Pollfish session. The outcome arrives later through one of the three listener
        // overrides in this class, and each of them clears the progress flag.
        Pollfish.initWith(activity, params)
    }

    /**
     * Takes the reCAPTCHA token from sharePostApi. It sets LOADING before collecting, so the UI
     * can show progress while the repository call runs.
     */
    private fun sendShareFbRequest(
        captcha: String){
        viewModelScope.launch {
            setAttemptState(_uiAttemptState.value.copy(state = State.LOADING))
            repository.attemptShareFB(
            captcha).collect(SendShareFbRequestCollector(this@CoinsCenterViewModel))
        }
    }



    /**
     * Each of these setters replaces the whole state. The update lambda ignores the previous
     * value, so no fields are merged.
     */
    internal fun setAttemptBoxState(newState: UiState<SurpriseBoxGiftData>) {
        _uiAttemptBoxState.update { newState }
    }

    internal fun setAttemptState(newState: UiState<ShareFBData>) {
        _uiAttemptState.update { newState }
    }


    internal fun setHomePreferencesState(newState: UiState<HomePreferencesData>) {
        _uiState.update { newState }
    }

    internal fun setRedeemNumberState(newState: UiState<RedeemNumberData>) {
        _uiRedeemNumberState.update { newState }
    }

    /**
     * Adds to both the wallet total and the surprise box progress. For example, 100 coins with the
     * box at 10 and addedCoins 15 gives 115 coins and a box at 25. With no stored box, null is
     * passed to updateSurpriseBox.
     */
    fun addUserCoins(addedCoins: Int) {
        preferenceState.updateUserCoins(
            with(PrefsManager) { localData.userCoins } + addedCoins, localData
        )

        preferenceState.updateSurpriseBox(
            with(PrefsManager) { localData.surpriseBox }?.copy(
                coinsCollected = with(PrefsManager) { localData.surpriseBox }?.coinsCollected?.plus(addedCoins)
            ), localData
        )
    }

    /**
     * Adds only to the wallet and leaves the surprise box count unchanged, so coins won from the
     * box do not count toward it.
     */
    fun addUserCoinsFromBox(amount: Int) {
        preferenceState.updateUserCoins(
            with(PrefsManager) { localData.userCoins } + amount, localData
        )


    }

    /**
     * Each call starts a new request and sets LOADING again; AttemptSurpriseBoxCollector receives
     * every result.
     */
    fun attemptSurpriseBox() {
        viewModelScope.launch {
            setAttemptBoxState(_uiAttemptBoxState.value.copy(state = State.LOADING))
            repository.attemptSurpriseBox(
            ).collect(AttemptSurpriseBoxCollector(this@CoinsCenterViewModel))
        }
    }


    /**
     * The consume methods mark a one-shot event as consumed so the UI does not react to it again.
     * Call them once the screen has handled the event.
     */
    fun onAttemptBoxFailure() {
        setAttemptBoxState(getAttemptBoxState().copy(onFailure = consumed()))
    }

    fun onAttemptBoxSuccess() {
        setAttemptBoxState(getAttemptBoxState().copy(onSuccess = consumed()))
    }

    fun onFailure() {
        setAttemptState(getAttemptState().copy(onFailure = consumed()))
    }

    fun onSuccess() {
        setAttemptState(getAttemptState().copy(onSuccess = consumed()))
    }

    /**
     * Like onUserNotEligible, this lowers the progress flag and opens the no-survey dialog.
     */
    override fun onPollfishSurveyNotAvailable() {
        log("onPollfishSurveyNotAvailable")
       _showPollFishProgressDialog.value = false
       showNoServayDialog = true
    }

    /**
     * A null SurveyInfo is treated the same as no survey; otherwise the survey is shown straight
     * away.
     */
    override fun onPollfishSurveyReceived(surveyInfo: SurveyInfo?) {
        log("onPollfishSurveyReceived $surveyInfo")
        _showPollFishProgressDialog.value = false
        if(surveyInfo == null) {
            showNoServayDialog = true
        }else {
            showPollFish()
        }
    }


    fun onRedeemFailure() {
        setRedeemNumberState(getRedeemNumberState().copy(onFailure = consumed()))
    }

    fun onRedeemSuccess() {
        setRedeemNumberState(getRedeemNumberState().copy(onSuccess = consumed()))
    }

    override fun onUserNotEligible() {
        log("onUserNotEligible")
        _showPollFishProgressDialog.value = false
        showNoServayDialog = true
    }
    /**
     * Opens the game in a custom tab using the caller's context. The game id goes into the path
     * and the client id into the sub query parameter. The arrow drawable becomes the close button,
     * and sharing is turned off.
     */
    fun openGameZop(gameId: String,context:Context) {
        val arrowIcon = BitmapFactory.decodeResource(context.resources, R.drawable.arrow_top_bar)

        val builder = CustomTabsIntent.Builder()
        builder.setShowTitle(true)
        builder.setToolbarColor(ContextCompat.getColor(context, R.color.blue))
        builder.setShareState(CustomTabsIntent.SHARE_STATE_OFF)
        builder.enableUrlBarHiding()
        builder.setCloseButtonIcon(arrowIcon)
        val customTabsIntent = builder.build()
        val uri = Uri.parse("https://your-property-id.play.gamezop.com/g/$gameId?sub=${NumeroPrefsManager.getInstance().clientID}")
        customTabsIntent.launchUrl(context, uri)
    }

    /**
     * Sets LOADING, then hands every emitted result to RedeemUsaNumberCollector.
     */
    fun redeemUsaNumber() {

        viewModelScope.launch {
            setRedeemNumberState(getRedeemNumberState().copy(state = State.LOADING))
            repository.redeemNumber().collect(RedeemUsaNumberCollector(this@CoinsCenterViewModel))
        }
    }


    fun getCurrentMember(): NextMembership? {
        return currentMember
    }


    fun getGameId(): ActionDetail? {
        return gameId
    }

    fun getGiftAmount(): String? {
        return giftAmount
    }

    fun getGiftType(): String {
        return giftType
    }

    /**
     * Returns early while an earlier request is still LOADING. Otherwise it sets LOADING and lets
     * HomePreferencesCollector write the results.
     */
    fun getHomePreferences() {
        if (getHomePreferencesState().state == State.LOADING)
            return

        viewModelScope.launch {
            setHomePreferencesState(_uiState.value.copy(state = State.LOADING))
            repository.getHomePreferences().collect(HomePreferencesCollector(this@CoinsCenterViewModel))
        }
    }


    fun getLocalData(): SharedPreferences {
        return localData
    }

    fun getNextMemberShip(): NextMembership? {
        return nextMemberShip
    }

    /**
     * Returns early while isShareFBLoading is true; the results go to ShareFbStatusCollector.
     */
    fun getShareFB() {
        if (isShareFBLoading) {
            return
        }
        isShareFBLoading = true
        viewModelScope.launch {
            repository.getShareFB().collect(ShareFbStatusCollector(this@CoinsCenterViewModel))
        }
    }


    fun getShareFBEnable(): Boolean {
        return shareFBEnable
    }

    /**
     * Returns early while isWalletBalanceLoading is true; the results go to
     * WalletBalanceCollector.
     */
    fun getWalletBalance() {
        // Get wallet balance
        if (isWalletBalanceLoading) {
            return
        }
        isWalletBalanceLoading = true
        viewModelScope.launch {
            repository.getWalletBalance().collect(WalletBalanceCollector(this@CoinsCenterViewModel))
        }
    }

    fun getWelcomeBackGiftCoins(): Int {
        return welcomeBackGiftCoins
    }

    /**
     * Runs only when shareFBEnable is true. The context must be a FragmentActivity or the cast
     * throws. An empty captcha token sends nothing, and a failed check changes no state.
     */
    fun sharePostApi(context: Context) {
        if (shareFBEnable) {
            EventLogHelper.instance
                .FacebookShareInCoinCentre()
            VerifyReCaptcha.verifyRecaptcha(
                context as FragmentActivity,
                object : VerifyReCaptcha.VerifyReCaptchaListener {
                    override fun onSuccess(mUserResponseToken: String) {
                        if(mUserResponseToken.isNotEmpty()){
                            sendShareFbRequest(mUserResponseToken)
                        }
                    }

                    override fun onFailed(error: String) {

                    }
                })

        }
    }

    fun setCurrentMember(currentMember: NextMembership?) {
        this.currentMember = currentMember
    }

    fun setGameId(value: ActionDetail?) {
        gameId = value
    }

    fun setGiftAmount(value: String?) {
        giftAmount = value
    }

    fun setGiftType(value: String) {
        giftType = value
    }

    fun setNextMemberShip(value: NextMembership?) {
        this.nextMemberShip = value
    }

    fun setShareFBEnable(value: Boolean) {
        shareFBEnable = value
    }

    fun setWelcomeBackGiftCoins(value: Int) {
        welcomeBackGiftCoins = value
    }

    /**
     * The activity must be a CoinsCenterActivityNew or the cast throws; the same holds for the
     * other ad methods below.
     */
    fun showAyetOffer(activity: Activity) {
        (activity as CoinsCenterActivityNew).adsUtils.showAyetOfferWall()
    }

    /**
     * Any exception from Pollfish.show is logged and swallowed, so no dialog flag changes in that
     * case.
     */
    fun showPollFish() {
        viewModelScope.launch {
            try {
                Pollfish.show()
            } catch (e: Exception) {
                log("showPollfish Error Code: " + e.message)
            }
        }
    }

    /**
     * The flag is raised before init, so a callback that arrives during init can still clear it.
     */
    fun showPollFishSurvey(activity: Activity, type: String) {
        // Show progress dialog
        _showPollFishProgressDialog.value = true
        initPollFishSurvey(activity,type)
    }


    /**
     * When the chosen call returns false, the no-videos dialog opens and the current mediator, if
     * there is one, is asked to load another rewarded video.
     */
    fun showRewardedVideo(activity: Activity) {
        log("showRewardedVideo")
        if (isSecondTry) {
            if (!(activity as CoinsCenterActivityNew).adsUtils.tryAnotherRewardedVideo(
                    Mediator.RewardAction.Rewarded,
                    "WatchVideoSection"
                )
            ) {
                showNoVideosDialog = true
                (activity as CoinsCenterActivityNew).adsUtils.currentMediator?.loadRewardedVideo()
            }
        } else {
            if (!(activity as CoinsCenterActivityNew).adsUtils.showRewardedVideo(
                    Mediator.RewardAction.Rewarded,
                    "WatchVideoSection"
                )
            ) {
                showNoVideosDialog = true
                (activity as CoinsCenterActivityNew).adsUtils.currentMediator?.loadRewardedVideo()
            }
        }

    }

    /**
     * A BadTokenException while the reward center opens is caught and logged; no dialog flag
     * changes then.
     */
    fun showTheoremReachOffer() {
        try {
            if (TheoremReach.getInstance().isSurveyAvailable) {
                TheoremReach.getInstance().showRewardCenter()
            } else {
                showNoServayDialog = true
            }
        } catch (e: WindowManager.BadTokenException) {
            android.util.Log.e("TheoremReach", "Failed to show reward center: " + e.message)
        }
    }

    /**
     * Runs inside viewModelScope; the activity must be a CoinsCenterActivityNew.
     */
    fun showQuatanoOffer(activity: Activity) {
        viewModelScope.launch {
            (activity as CoinsCenterActivityNew).adsUtils.showQuatanoOffers()
        }
    }


    /**
     * Sets the box count to an absolute value, where addUserCoins adds to it. With no stored box,
     * null is passed on.
     */
    fun updateSurpriseBox(coins: Int) {
        preferenceState.updateSurpriseBox(
            with(PrefsManager) { localData.surpriseBox }?.copy(coinsCollected = coins), localData
        )
    }

    /**
     * Takes the new wallet total, not an amount to add.
     */
    fun updateUserCoins(coins: Int) {
        preferenceState.updateUserCoins(coins, localData)
    }
}
