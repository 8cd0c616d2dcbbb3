/*
 * Shows the coins centre home and loads its preferences, wallet balance and share setup once on
 * entry. Sections come from data.actionsTypes, and each section's callbacks either navigate or set
 * flags on the view model. DialogsHolder and DailyDialogsController read those flags to decide
 * which dialogs to show. One-shot results of surprise-box and share attempts arrive as events that
 * EventEffect handles once and then consumes through the matching view-model callback.
 */
package com.zensavan.coinscenter.ui.screens.coinsCenter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zensavan.coinscenter.CoinsCenterActivityNew
import com.zensavan.coinscenter.ui.components.LoadingView
import com.zensavan.coinscenter.ui.screens.checkIn.CheckInSheet
import com.zensavan.coinscenter.ui.state.State
import com.zensavan.coinscenter.ui.state.UiState
import com.zensavan.coinscenter.utils.collectAsStateWithLifecycle
import de.palm.composestateevents.EventEffect

/**
 * The coins centre's home: the daily actions, challenges, games and video or survey sections of
 * the home preferences, with the dialogs those preferences call for.
 */
@Composable
fun CoinsCenterScreen(
    viewModel: CoinsCenterViewModel = hiltViewModel(),
    navigateToRegistering: () -> Unit,
    navigateToOffers: () -> Unit,
    navigateToInviteFriend: () -> Unit,
    navigateToCheckIn: () -> Unit,
    navigateToSpinWheel: () -> Unit,
    navigateToScratchToWin: () -> Unit,
    navigateToGamesPage: () -> Unit,
    navigateToGame: () -> Unit,
) {
    // The host must be CoinsCenterActivityNew; under any other context this cast throws.
    val activity = LocalContext.current as CoinsCenterActivityNew
    val uiState by viewModel.uiState.collectAsStateWithLifecycle(UiState())
    // In dp, as the configuration reports it.
    val screenHeight = LocalConfiguration.current.screenHeightDp.toFloat()
    // The check-in sheet has its own flag: showCheckInDialog is the daily "Check in" prompt's, which opens the sheet.
    var showCheckInSheet by remember { mutableStateOf(false) }

    // Keyed on Unit, so the loads run each time the screen enters composition, not on
    // recompositions.
    LaunchedEffect(Unit) {
        viewModel.getHomePreferences()
        viewModel.getWalletBalance()
        viewModel.initShareFb()
    }
    // A claimed surprise box: its coins join the balance and the box dialog shows them.
    val attemptBox by viewModel.uiAttemptBoxState.collectAsStateWithLifecycle(UiState())
    // A missing gift amount is stored as "0". A non-numeric amount is stored as it is but adds 0
    // coins, and the balance is fetched again afterwards.
    EventEffect(attemptBox.onSuccess, viewModel::onAttemptBoxSuccess) { gift ->
        viewModel.earndBoxCoins = gift?.giftAmount ?: "0"
        viewModel.addUserCoinsFromBox(viewModel.earndBoxCoins.toIntOrNull() ?: 0)
        viewModel.getWalletBalance()
        viewModel.showGongratulationDialog = true
    }
    // A share that the server counted adds its coins; one it refused shows why there is nothing to earn.
    val attemptShare by viewModel.uiAttemptState.collectAsStateWithLifecycle(UiState())
    // A missing or non-numeric amount adds 0 coins, and sharing stays enabled only when the
    // server's flag is exactly 1.
    EventEffect(attemptShare.onSuccess, viewModel::onSuccess) { data ->
        viewModel.addUserCoins(data?.addedGift?.giftAmount?.toIntOrNull() ?: 0)
        viewModel.setShareFBEnable(data?.getShareFBEnable() == 1)
    }
    EventEffect(attemptShare.onFailure, viewModel::onFailure) { viewModel.showNoShareAvailable = true }

    val data = uiState.data
    // The spinner shows only before the first data arrives; later reloads keep showing the earlier
    // data.
    if (uiState.state == State.LOADING && data == null) {
        LoadingView()
        return
    }
    // Without data and outside loading, nothing is drawn, including the dialogs below.
    if (data == null) return
    val actions = data.actionsTypes

    Column(
        Modifier.fillMaxSize().background(Color.White).verticalScroll(rememberScrollState()).padding(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Sharing on Facebook only sets the view model's shareFb flag here.
        DailyActionsSection(
            actions = actions?.dailyActions,
            goToInviteScreen = navigateToInviteFriend,
            goToDailyCheckIn = navigateToCheckIn,
            shareOnFaceBook = { viewModel.shareFb = true }
        )
        // Each of these sections appears only when its part of the preferences is present.
        actions?.challenges?.let {
            ChallengeSection(
                challengesDetails = it,
                goToOffers = navigateToOffers,
                goToPollFish = { viewModel.showPollFishSurvey(activity, "challenges") },
                goToQuatano = { viewModel.showQuatanoOffer(activity) },
                goToAyetStudio = { viewModel.showAyetOffer(activity) },
                goToGamesOp = navigateToGamesPage
            )
        }
        actions?.games?.let {
            GamesSection(
                gamesDetails = it,
                spinWheel = navigateToSpinWheel,
                openScratch = navigateToScratchToWin,
                openGame3 = { viewModel.showGamesDialog = true },
                openControl = navigateToGame,
                openGame1 = navigateToGamesPage,
                openGameZop = {
                    viewModel.setGameId(it)
                    viewModel.showGameByIdDialog = true
                }
            )
        }
        actions?.premium?.let {
            VideoServaySection(
                premiumDetails = it.actions,
                screenHeight = screenHeight,
                openVideo = { viewModel.showCountDownVideosDialog = true },
                openServay = { viewModel.showTheoremReachOffer() },
                openVideoPopup = { viewModel.showVideosRangesDialog = true }
            )
        }
    }

    // Composed on every pass once data exists; which dialogs show depends on the flags that the
    // section callbacks above set.
    DialogsHolder(
        viewModel = viewModel,
        data = data,
        list = data.watchVideoPopup?.ranges,
        gotoInviteScreen = navigateToInviteFriend,
        redeemNumber = { viewModel.redeemUsaNumber() },
        openGamesPage = navigateToGamesPage
    )
    // Here check-in opens the sheet in place, while the daily actions section navigates with
    // navigateToCheckIn.
    DailyDialogsController(
        viewModel = viewModel,
        data = data,
        goToRegistering = navigateToRegistering,
        goToOffers = navigateToOffers,
        goToSpinWheel = navigateToSpinWheel,
        watchVideo = { viewModel.showCountDownVideosDialog = true },
        goToCheckIn = { showCheckInSheet = true },
        goToScratch = navigateToScratchToWin
    )
    if (showCheckInSheet) {
        CheckInSheet(onDismiss = { showCheckInSheet = false })
    }
}
