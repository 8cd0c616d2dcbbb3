/*
 * Backs the coins center screen with Compose dialog flags and four StateFlows of UiState: home
 * preferences, the share attempt, number redemption and the surprise box attempt. Request methods
 * set LOADING, then collect a repository flow and write each emitted UiState straight back through
 * the internal setters. Coin and surprise box totals are read with PrefsManager getters on the
 * injected SharedPreferences and saved through preferenceState. On its first call,
 * initPollFishSurvey builds the survey SDK's object graph into SurveyRegistry and a new SurveySdk;
 * later calls rebind the existing SDK to the given activity. Both paths then start its presenter,
 * and the three listener overrides here lower the progress flag and show either the survey or the
 * no-survey dialog.
 */
package com.zensavan.coinscenter.ui.screens.coinsCenter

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
import com.appodeal.ads.services.w_2
import com.google.android.gms.internal.ads.a_2
import com.google.android.material.datepicker.c_2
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
import events.UiEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pollfish.SurveyInfo
import surveycallbacks.SurveyNotAvailableListener
import surveycallbacks.SurveyReceivedListener
import surveycallbacks.UserNotEligibleListener
import surveycore.ActivityProvider
import surveycore.CompositeSource
import surveycore.CrashHandler
import surveycore.DeviceParamsProvider
import pollfish.ErrorReporter
import surveycore.LocalSource
import surveycore.LocalTask
import surveycore.LogLevel
import surveycore.MainExecutor
import surveycore.ParamSource
import surveycore.RemoteSource
import surveycore.RequestBuilder
import surveycore.ResponseCache
import surveycore.ScreenInfo
import surveycore.SdkEventObserver
import surveycore.SdkInfo
import surveycore.SessionInfo
import surveycore.SurveyController
import surveycore.SurveyEventSource
import surveycore.SurveyException
import surveycore.SurveyInteractor
import surveycore.SurveyListeners
import surveycore.SurveyLogger
import surveycore.SurveyPresenterImpl
import surveycore.SurveyRegistry
import surveycore.SurveyRepository
import surveycore.SurveyStorage
import surveycore.SurveyTracker
import surveycore.TaskRunner
import surveyparams.SurveyParams
import surveyscheduler.TaskScheduler
import surveysdk.SurveySdk
import surveytasks.StorageReader
import surveytasks.StorageTask
import surveytasks.StorageWriter
import surveyworkers.ActivityTask
import java.lang.ref.WeakReference
import java.util.UUID
import theoremreach.com.theoremreach.TheoremReach

/**
 * Because this class implements the three survey listener interfaces, initPollFishSurvey can put
 * this instance into SurveyParams as every callback. The injected context is the application
 * context, so methods that need an activity take one as a parameter.
 */
@HiltViewModel
class CoinsCenterViewModel @Inject constructor(
    private val repository: CoinsRepository,
    private val localData: SharedPreferences,
    @ApplicationContext private val context: Context,
    val preferenceState: PreferenceState
) : ViewModel(), SurveyReceivedListener, SurveyNotAvailableListener, UserNotEligibleListener {

    /**
     * Becomes true in showPollFishSurvey and goes back to false only in the three listener
     * overrides. If none of them fires, it stays true.
     */
    private val _showPollFishProgressDialog = MutableStateFlow(false)
    /**
     * The getter returns the same backing flow, typed as StateFlow, so callers read it without a
     * setter.
     */
    val showPollFishProgressDialog: StateFlow<Boolean>
        get() = _showPollFishProgressDialog

    /**
     * Set only through setNextMemberShip; no request in this class fills it.
     */
    private var nextMemberShip: NextMembership? = null
    /**
     * Set only through setCurrentMember; no request in this class fills it.
     */
    private var currentMember: NextMembership? = null
    /**
     * Guards getWalletBalance against duplicate requests. This class sets it to true and never
     * back to false, so every later getWalletBalance call returns at once until something else
     * clears it.
     */
    var isWalletBalanceLoading = false
    /**
     * Guards getShareFB in the same way; it must be cleared outside this class before another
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
     * sendShareFbRequest, getShareFB and getWalletBalance all write here, so the latest value is
     * whatever the last of those requests emitted.
     */
    private val _uiAttemptState = MutableStateFlow(UiState<ShareFBData>())
    val uiAttemptState: StateFlow<UiState<ShareFBData>> = _uiAttemptState.asStateFlow()

    /**
     * redeemUsaNumber writes LOADING and then each result here; onRedeemSuccess and
     * onRedeemFailure replace its events.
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
     * This is a plain field, not Compose state, so setting it does not trigger recomposition on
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
     * attemptSurpriseBox sets this to LOADING and then to each emitted result.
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
            PrefsManager.getLastShownOfferDialogDate(localData) != getToday()
        showUpgradeDialog =
            PrefsManager.getLastShownUpgradeMemberShipDialogDate(localData) != getToday()
        showNextMemberShipDialog =
            PrefsManager.getLastShownNextMemberShipDialogDate(localData) != getToday()
        showCompleteProfileDialog =
            PrefsManager.getLastShownCompleteProfileDialogDate(localData) != getToday()
        showSpinWheelDialog =
            PrefsManager.getLastShownSpinWheelDialogDate(localData) != getToday()
        showScratchDialog =
            PrefsManager.getLastShownScratchDialogDate(localData) != getToday()
        showCheckInDialog =
            PrefsManager.getLastShownCheckInDialogDate(localData) != getToday()
        showSurveyAvailableDialog =
            PrefsManager.getLastShownSurveyAvailableDialogDate(localData) != getToday()
        showShareFBDialog =
            PrefsManager.getLastShownShareFBDialogDate(localData) != getToday()
        showDidItDialog =
            PrefsManager.getLastShownDidItDialogDate(localData) != getToday()
        // Needs more than 20 coins collected. With no stored box the count falls back to 0 and the
        // flag is false. For example, 21 collected gives true and 20 gives false.
        showSurpriseBoxGetReadyDialog =
            PrefsManager.getLastShownSurpriseBoxGRDialogDate(localData) != getToday() && (PrefsManager.getSurpriseBox(
                localData
            )?.coinsCollected ?: 0) > 20
        // Needs the collected count at or above the target. With no stored box this becomes 0 >=
        // 1, which is false. For example, 50 collected against a target of 50 gives true, and 49
        // gives false.
        showSurpriseBoxReachTargetDialog =
            PrefsManager.getLastShownSurpriseBoxRTDialogDate(localData) != getToday() && (PrefsManager.getSurpriseBox(
                localData
            )?.coinsCollected ?: 0) >= (PrefsManager.getSurpriseBox(localData)?.coinsTarget ?: 1)
        // Init starts the home preferences request, so it runs as soon as the view model exists.
        // getHomePreferences launches its own coroutine, so the outer launches only change when it
        // gets called.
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
     * SurveySdk.instance decides the path: when it is null, everything is built; otherwise the
     * existing SDK is torn down and rebound to this activity. Both paths end by starting the
     * presenter.
     */
    private fun initPollFishSurvey(activity: Activity, type: String) {

        // Setup the options; a blank client id is sent as no user id
        val clientID = NumeroPrefsManager.getInstance().clientID ?: ""
        val userId = if (clientID.isBlank()) null else clientID
        // This params object carries all three listeners. Both branches below copy them into a
        // SurveyListeners set on the SDK, and the first-start branch also builds its config from
        // it.
        val params = SurveyParams()
        params.userId = userId
        params.surveyReceivedListener = this
        params.surveyNotAvailableListener = this
        params.userNotEligibleListener = this
        if (SurveySdk.instance == null) {
            // First start: build the whole survey component graph
            val sdk = SurveySdk()
            val components = c_2()
            // Each lazy runs its initializer on the first .value and keeps the result, so every
            // later read below returns the same instance. storage, trackingStorage and
            // deviceStorage are therefore one object, and so are cache and responseCache, screen
            // and screenInfo, and info and sdkInfo.
            val eventSourceLazy = lazy(w_2.A)
            components.b = eventSourceLazy
            components.c = lazy(w_2.E)
            val screenInfoLazy = lazy(w_2.z)
            components.d = screenInfoLazy
            val activityProviderLazy = lazy(w_2(0, 19))
            components.e = activityProviderLazy
            val sessionInfoLazy = lazy(w_2(0, 15))
            components.f = sessionInfoLazy
            val storageLazy = lazy(w_2.x)
            components.g = storageLazy
            // sdkInfoLazy, loggerLazy, localSourceLazy and remoteSourceLazy are never stored in
            // components, so only this first-start block reads them. The rebind branch reaches
            // only the lazies kept in components.
            val sdkInfoLazy = lazy(w_2.B)
            val responseCacheLazy = lazy(w_2.w)
            components.h = responseCacheLazy
            val loggerLazy = lazy(w_2.C)
            val localSourceLazy = lazy(w_2.y)
            val remoteSourceLazy = lazy(w_2.D)
            // Release mode when the app is not debuggable
            val config = SurveyRegistry.createConfig(params, (activity.applicationInfo.flags and 2) == 0)
            // The same config object is also stored as taskConfig, deviceConfig and
            // interactorConfig below, so all of them see one release mode and one set of params.
            SurveyRegistry.config = config
            // The registry holds activity references weakly, so it does not keep the activity
            // alive after the activity is destroyed.
            SurveyRegistry.activityRef = WeakReference(activity)
            val storage = storageLazy.value as SurveyStorage
            val activityProvider = activityProviderLazy.value as ActivityProvider
            SurveyRegistry.storage = storage
            SurveyRegistry.activityProvider = activityProvider
            SurveyRegistry.trackingStorage = storageLazy.value as SurveyStorage
            SurveyRegistry.currentActivityRef = WeakReference(activity)
            val storageTask = StorageTask(13, false)
            storageTask.storage = SurveyRegistry.storage
            val storageReader = StorageReader(SurveyRegistry.storage, 15)
            val activityTask = ActivityTask(SurveyRegistry.activityProvider, 22)
            val sessionInfo = sessionInfoLazy.value as SessionInfo
            SurveyRegistry.storageTask = storageTask
            SurveyRegistry.storageReader = storageReader
            SurveyRegistry.activityTask = activityTask
            SurveyRegistry.sessionInfo = sessionInfo
            SurveyRegistry.taskConfig = config
            SurveyRegistry.taskActivityRef = WeakReference(activity)
            // The default runner is set before the scheduler check below, because a new
            // TaskScheduler is built from it. If a scheduler instance already exists, it keeps
            // whatever runner it had.
            TaskScheduler.defaultRunner = TaskRunner()
            val sdkInfo = sdkInfoLazy.value as SdkInfo
            val screenInfo = screenInfoLazy.value as ScreenInfo
            val responseCache = responseCacheLazy.value as ResponseCache
            val deviceStorage = storageLazy.value as SurveyStorage
            SurveyRegistry.deviceConfig = config
            SurveyRegistry.sdkInfo = sdkInfo
            SurveyRegistry.screenInfo = screenInfo
            SurveyRegistry.responseCache = responseCache
            SurveyRegistry.deviceStorage = deviceStorage
            val logger = loggerLazy.value as SurveyLogger
            // The banner reads Release or Debug depending on config.releaseMode.
            val versionMessage = SurveyRegistry.messageBuilder("You are using Pollfish Android SDK v")
                .append("6.5.0").append(" in ").append(if (config.releaseMode) "Release" else "Debug")
                .append(" mode.")
                .toString()
            // Exactly one Log call runs, chosen by the ordinal of LogLevel.INFO; an ordinal
            // outside 0 to 4 logs nothing.
            when (LogLevel.INFO.ordinal) {
                0 -> Log.i("Pollfish", versionMessage)
                1 -> Log.d("Pollfish", versionMessage)
                2 -> Log.e("Pollfish", versionMessage)
                3 -> Log.wtf("Pollfish", versionMessage)
                4 -> Log.w("Pollfish", versionMessage)
            }
            val remoteSource = remoteSourceLazy.value as RemoteSource
            val localSource = localSourceLazy.value as LocalSource
            val cache = responseCacheLazy.value as ResponseCache
            val screen = screenInfoLazy.value as ScreenInfo
            val info = sdkInfoLazy.value as SdkInfo
            val storageWriter = StorageWriter(SurveyRegistry.trackingStorage, 18)
            // Reuses the process-wide scheduler if one exists. Otherwise it creates one and
            // publishes it, so the rebind branch finds the same scheduler later.
            var scheduler = TaskScheduler.instance
            if (scheduler == null) {
                scheduler = TaskScheduler(TaskScheduler.defaultRunner, 9)
                TaskScheduler.instance = scheduler
            }
            // The request chain below nests sources. The inner builder, combinedSource and
            // deviceParams share the same cache, screen and info instances with the outer builder
            // and the tracker, so state held in one is seen by all.
            val deviceParams = DeviceParamsProvider(screen, info)
            val cacheSource = ParamSource(cache, 0)
            val screenSource = ParamSource(screen, 1)
            val sdkSource = ParamSource(info, 2)
            val secondCacheSource = ParamSource(cache, 0)
            val combinedSource = CompositeSource(sdkSource, secondCacheSource, screen, 1)
            val innerBuilder = RequestBuilder(screenSource, combinedSource, info, cache, 1)
            val requestBuilder = RequestBuilder(remoteSource, deviceParams, cacheSource, innerBuilder, 0)
            val localWriteTask = LocalTask(localSource, 1)
            val localComposite = CompositeSource(localSource, localWriteTask, scheduler, 0)
            val localReadTask = LocalTask(localSource, 0)
            val localSyncTask = LocalTask(localSource, 2)
            // The repository gets the outer request builder, the local composite and two more
            // local tasks over the same localSource, all on the shared scheduler.
            val surveyRepository =
                SurveyRepository(requestBuilder, localComposite, localReadTask, localSyncTask, scheduler)
            val trackerSdkSource = ParamSource(info, 2)
            val trackerCacheSource = ParamSource(cache, 0)
            val trackerSource = CompositeSource(trackerSdkSource, trackerCacheSource, screen, 1)
            // The tracker writes through storageWriter, which wraps the tracking storage set in
            // SurveyRegistry above.
            val tracker = SurveyTracker(storageWriter, trackerSource, scheduler)
            val errorReporter = ErrorReporter(logger, scheduler)
            // The interactor joins the repository, tracker and error reporter, and is published in
            // SurveyRegistry with the config and the event source.
            val interactor = SurveyInteractor(surveyRepository, tracker, errorReporter)
            val interactorEvents = eventSourceLazy.value as SurveyEventSource
            SurveyRegistry.interactor = interactor
            SurveyRegistry.interactorConfig = config
            SurveyRegistry.interactorEvents = interactorEvents
            // The current default handler is read before the new CrashHandler is installed and
            // passed into it, so the earlier handler stays reachable. This runs only on first
            // start, so later calls do not stack handlers.
            val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
            val crashPresenter = components.l()
            Thread.setDefaultUncaughtExceptionHandler(CrashHandler(defaultHandler, crashPresenter))
            val mainExecutor = MainExecutor()
            val presenter = components.l()
            val presenterEvents = (components.b as Lazy<*>).value as SurveyEventSource
            SurveyRegistry.mainExecutor = mainExecutor
            SurveyRegistry.presenter = presenter
            SurveyRegistry.presenterEvents = presenterEvents
            // The controller is created from the activity once SurveyRegistry holds the executor,
            // presenter and presenterEvents set just above.
            components.a = SurveyRegistry.createController(activity)
            sdk.components = components
            val eventSource = (components.b as Lazy<*>).value as SurveyEventSource
            // interactorEvents, presenterEvents and this eventSource all come from the one Lazy in
            // components.b, so the SdkEventObserver added here watches the same event source the
            // interactor and presenter use.
            eventSource.observers.add(SdkEventObserver(sdk, 0))
            val listeners = SurveyListeners()
            listeners.userNotEligibleListener = params.userNotEligibleListener
            listeners.surveyReceivedListener = params.surveyReceivedListener
            listeners.surveyNotAvailableListener = params.surveyNotAvailableListener
            sdk.listeners = listeners
            sdk.activityRef = WeakReference(activity)
            // The instance is published last, so the next call takes the rebind branch.
            SurveySdk.instance = sdk
        } else {
            // Already started: detach the old session and rebind it to this activity
            val sdk = SurveySdk.instance
            if (sdk != null) {
                // Listeners are cleared first, so no callback from the old session reaches anyone
                // while it is being torn down.
                sdk.listeners = null
                ((sdk.components as c_2).l() as SurveyPresenterImpl).reset()
                val controller = (sdk.components as c_2).a as SurveyController
                (controller.presenter as SurveyPresenterImpl).events.remove(controller.presenterObserver)
                val eventSource = controller.eventSource
                val eventObserver = controller.eventObserver
                eventSource.observers.remove(eventObserver)
                var scheduler = TaskScheduler.instance
                if (scheduler == null) {
                    scheduler = TaskScheduler(TaskScheduler.defaultRunner, 9)
                    TaskScheduler.instance = scheduler
                }
                val runner = scheduler.runner as TaskRunner
                val pendingTasks = runner.pendingTasks
                if (pendingTasks != null) {
                    // Pending tasks and the current task are cancelled with interruption. Both
                    // fields are then set to null, so the runner starts empty for the new session.
                    for (future in pendingTasks) {
                        future.cancel(true)
                    }
                }
                val currentTask = runner.currentTask
                if (currentTask != null) {
                    currentTask.cancel(true)
                }
                runner.currentTask = null
                runner.pendingTasks = null
                sdk.activityRef = WeakReference(activity)
                val components = sdk.components as c_2
                // A fresh config is built from the new params and the activity's flags, then
                // pushed into the storage options and the presenter.
                val config = SurveyRegistry.createConfig(params, (activity.applicationInfo.flags and 2) == 0)
                val storage = (components.g as Lazy<*>).value as SurveyStorage
                storage.options = config.storageOptions
                val responseCache = (components.h as Lazy<*>).value as ResponseCache
                // Clearing the cached response stops the new session from reusing the previous
                // response.
                responseCache.lastResponse = null
                (components.l() as SurveyPresenterImpl).config = config
                val mainExecutor = MainExecutor()
                val presenter = components.l()
                SurveyRegistry.mainExecutor = mainExecutor
                SurveyRegistry.presenter = presenter
                val sessionInfo = (components.f as Lazy<*>).value as SessionInfo
                SurveyRegistry.currentActivityRef = WeakReference(activity)
                sessionInfo.activityRef = WeakReference(activity)
                // Each rebind gets a new random session id, while the activity references of
                // sessionInfo, screenInfo and activityProvider move to the new activity.
                sessionInfo.sessionId = UUID.randomUUID().toString()
                val screenInfo = (components.d as Lazy<*>).value as ScreenInfo
                screenInfo.activityRef = WeakReference(activity)
                val activityProvider = (components.e as Lazy<*>).value as ActivityProvider
                activityProvider.activityRef = WeakReference(activity)
                // A new controller replaces the old one, whose observers were removed above.
                components.a = SurveyRegistry.createController(activity)
                val listeners = SurveyListeners()
                listeners.userNotEligibleListener = params.userNotEligibleListener
                listeners.surveyReceivedListener = params.surveyReceivedListener
                listeners.surveyNotAvailableListener = params.surveyNotAvailableListener
                sdk.listeners = listeners
            }
        }
        // Both branches end here by starting the presenter of whichever instance is current.
        val currentSdk = SurveySdk.instance
        if (currentSdk != null) {
            ((currentSdk.components as c_2).l() as SurveyPresenterImpl).start()
        }
    }

    /**
     * Takes the reCAPTCHA token from sharePostApi, sets LOADING, then writes each emitted UiState
     * over the share attempt state.
     */
    private fun sendShareFbRequest(
        captcha: String){
        viewModelScope.launch {
            setAttemptState(_uiAttemptState.value.copy(state = State.LOADING))
            repository.attemptShareFB(
            captcha).collect { result ->
                setAttemptState(result)
            }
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
            PrefsManager.getUserCoins(localData) + addedCoins, localData
        )

        preferenceState.updateSurpriseBox(
            PrefsManager.getSurpriseBox(localData)?.copy(
                coinsCollected = PrefsManager.getSurpriseBox(
                    localData
                )?.coinsCollected?.plus(addedCoins)
            ), localData
        )
    }

    /**
     * Adds only to the wallet and leaves the surprise box count unchanged.
     */
    fun addUserCoinsFromBox(amount: Int) {
        preferenceState.updateUserCoins(
            PrefsManager.getUserCoins(localData) + amount, localData
        )


    }

    /**
     * Each call starts a new request, sets LOADING again and writes every result over the box
     * state.
     */
    fun attemptSurpriseBox() {
        viewModelScope.launch {
            setAttemptBoxState(_uiAttemptBoxState.value.copy(state = State.LOADING))
            repository.attemptSurpriseBox(
            ).collect { result ->
                setAttemptBoxState(result)
            }
        }
    }


    /**
     * Each of these consume methods copies the latest state and puts a new UiEvent(14) in place of
     * its error or success event.
     */
    fun onAttemptBoxFailure() {
        setAttemptBoxState(getAttemptBoxState().copy(error = UiEvent(14)))
    }

    fun onAttemptBoxSuccess() {
        setAttemptBoxState(getAttemptBoxState().copy(success = UiEvent(14)))
    }

    fun onFailure() {
        setAttemptState(getAttemptState().copy(error = UiEvent(14)))
    }

    fun onSuccess() {
        setAttemptState(getAttemptState().copy(success = UiEvent(14)))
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
        setRedeemNumberState(getRedeemNumberState().copy(error = UiEvent(14)))
    }

    fun onRedeemSuccess() {
        setRedeemNumberState(getRedeemNumberState().copy(success = UiEvent(14)))
    }

    override fun onUserNotEligible() {
        log("onUserNotEligible")
        _showPollFishProgressDialog.value = false
        showNoServayDialog = true
    }
    /**
     * Opens the game in a custom tab using the caller's context. The game id goes into the path
     * and the client id into the sub query parameter, and the arrow drawable becomes the close
     * button.
     */
    fun openGameZop(gameId: String,context:Context) {
        val arrowIcon = BitmapFactory.decodeResource(context.resources, R.drawable.arrow_top_bar)

        val builder = CustomTabsIntent.Builder()
        builder.setShowTitle(true)
        builder.setToolbarColor(ContextCompat.getColor(context, R.color.blue))
        builder.e(2)
        builder.enableUrlBarHiding()
        builder.setCloseButtonIcon(arrowIcon)
        val customTabsIntent = builder.build()
        val uri = Uri.parse("https://your-property-id.play.gamezop.com/g/$gameId?sub=${NumeroPrefsManager.getInstance().clientID}")
        customTabsIntent.launchUrl(context, uri)
    }

    /**
     * Sets LOADING, then writes every emitted result over the redeem state.
     */
    fun redeemUsaNumber() {

        viewModelScope.launch {
            setRedeemNumberState(getRedeemNumberState().copy(state = State.LOADING))
            repository.redeemNumber().collect { result ->
                setRedeemNumberState(result)
            }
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
     * Returns early while an earlier request is still LOADING. Otherwise it sets LOADING and
     * writes each result over the home preferences state.
     */
    fun getHomePreferences() {
        if (getHomePreferencesState().state == State.LOADING)
            return

        viewModelScope.launch {
            setHomePreferencesState(_uiState.value.copy(state = State.LOADING))
            repository.getHomePreferences().collect { result ->
                setHomePreferencesState(result)
            }
        }
    }


    fun getLocalData(): SharedPreferences {
        return localData
    }

    fun getNextMemberShip(): NextMembership? {
        return nextMemberShip
    }

    /**
     * Returns early while isShareFBLoading is true. Results go into the share attempt state, not
     * into a flow of their own.
     */
    fun getShareFB() {
        if (isShareFBLoading) {
            return
        }
        isShareFBLoading = true
        viewModelScope.launch {
            repository.getShareFB().collect { result ->
                setAttemptState(result)
            }
        }
    }


    fun getShareFBEnable(): Boolean {
        return shareFBEnable
    }

    /**
     * Returns early while isWalletBalanceLoading is true. Results are also written into the share
     * attempt state.
     */
    fun getWalletBalance() {
        // Get wallet balance
        if (isWalletBalanceLoading) {
            return
        }
        isWalletBalanceLoading = true
        viewModelScope.launch {
            repository.getWalletBalance().collect { result ->
                setAttemptState(result)
            }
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
            EventLogHelper.getInstance()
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
     * Only SurveyException is caught and logged; no dialog flag changes in that case.
     */
    fun showPollFish() {
        viewModelScope.launch {
            try {
                SurveySdk.show()
            } catch (e: SurveyException) {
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
     * A BadTokenException while the reward center opens is caught; no dialog flag changes then.
     */
    fun showTheoremReachOffer() {
        try {
            if (TheoremReach.getInstance().isSurveyAvailable) {
                TheoremReach.getInstance().showRewardCenter()
            } else {
                showNoServayDialog = true
            }
        } catch (e: WindowManager.BadTokenException) {
            a_2.s("Failed to show reward center: ", e.message, "TheoremReach")
        }
    }

    /**
     * Runs inside viewModelScope and calls showPropellerAds on the activity, which must be a
     * CoinsCenterActivityNew.
     */
    fun showQuatanoOffer(activity: Activity) {
        viewModelScope.launch {
            (activity as CoinsCenterActivityNew).adsUtils.showPropellerAds()
        }
    }


    /**
     * Sets the box count to an absolute value, where addUserCoins adds to it. With no stored box,
     * null is passed on.
     */
    fun updateSurpriseBox(coins: Int) {
        preferenceState.updateSurpriseBox(
            PrefsManager.getSurpriseBox(localData)?.copy(coinsCollected = coins), localData
        )
    }

    /**
     * Takes the new wallet total, not an amount to add.
     */
    fun updateUserCoins(coins: Int) {
        preferenceState.updateUserCoins(coins, localData)
    }
}
