/*
 * Shows today's gifts as a three-column grid of scratch cards and turns the server's answer to a
 * scratch into a dialog. uiState carries the game and its gifts, and uiAttemptState carries the
 * result of the last scratch. The success handler sorts that result by gift type into one of the
 * view model's dialog flags. The composable only reads those flags, and every dialog's close path
 * resets them. One remembered value, shared by all cards, records which gift is being scratched.
 */
package com.zensavan.coinscenter.ui.screens.scratchToWin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zensavan.coinscenter.CoinsCenterActivityNew
import com.zensavan.coinscenter.R
import com.zensavan.coinscenter.data.remote.coinsCenter.models.Gifts
import com.zensavan.coinscenter.ui.components.AppDialog
import com.zensavan.coinscenter.ui.components.CountdownDialog
import com.zensavan.coinscenter.ui.components.LoadingView
import com.zensavan.coinscenter.ui.state.State
import com.zensavan.coinscenter.ui.state.UiState
import com.zensavan.coinscenter.utils.collectAsStateWithLifecycle
import de.palm.composestateevents.EventEffect

/**
 * The scratch cards of today's game. Scratching a card asks the server for its gift; the result
 * shows as a win or a good-luck dialog.
 */
@Composable
fun ScratchToWinScreen(
    viewModel: ScratchViewModel = hiltViewModel(),
    navigateToInviteFriends: () -> Unit,
    navigateToGamesPage: () -> Unit,
) {
    val context = LocalContext.current
    val uiState by viewModel.uiState.collectAsStateWithLifecycle(UiState())
    val attemptState by viewModel.uiAttemptState.collectAsStateWithLifecycle(UiState())
    // remember keeps the current card across recompositions; the value resets to null when the
    // screen leaves composition.
    val scratching = remember { mutableStateOf<Gifts?>(null) }

    // The three known types each raise their own flag. A null result, a missing gift or any other
    // type falls to the good-luck dialog.
    EventEffect(attemptState.onSuccess, viewModel::onSuccess) { data ->
        when (data?.addedGift?.giftType) {
            "coins" -> {
                // the balance the server holds after the win, as the coins shown
                data.totalCoins.toIntOrNull()?.let { viewModel.preferenceState.updateUserCoins(it, viewModel.localData) }
                // The win dialog shows even when totalCoins is not a whole number; in that case
                // the stored coins stay unchanged.
                viewModel.showWinCoinsDialog = true
            }
            "balance" -> viewModel.showBalanceDialog = true
            "number" -> viewModel.showGiftDialog = true
            else -> viewModel.goodLuckDialog = true
        }
    }
    EventEffect(attemptState.onFailure, viewModel::onFailure) { viewModel.errorMessage = it?.responseMessage }

    // The event handlers sit above this early return, so a scratch result is still handled while
    // the screen is loading; the grid and dialogs wait.
    if (uiState.state == State.LOADING) {
        LoadingView()
        return
    }
    val data = uiState.data ?: return
    // One overlay bitmap is loaded per composition and handed to every card.
    val overlay: ImageBitmap = ImageBitmap.imageResource(R.drawable.sheet_header)
    LazyVerticalGrid(
        GridCells.Fixed(3),
        Modifier.fillMaxSize().padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Every card gets the same enabled value, so the whole grid switches together.
        items(data.gifts) { gift ->
            ScratchCard(
                modifier = Modifier.aspectRatio(1f),
                // the card draws its cover while not enabled: covered while tries remain
                enabled = data.getScratchEnable() != 1,
                overlayImage = overlay,
                baseImage = painterResource(R.drawable.ic_1coin),
                onScratch = { viewModel.showResult(context, it) },
                item = gift,
                currentlyScratchingItem = scratching,
                onScratchStart = { scratching.value = it }
            )
        }
    }

    // This is null until a scratch succeeds, and the congratulation text then fills the amount
    // with an empty string.
    val added = attemptState.data?.addedGift
    // Clears all four flags together, so closing any dialog never leaves another one showing
    // behind it.
    val close = {
        viewModel.showWinCoinsDialog = false
        viewModel.showBalanceDialog = false
        viewModel.showGiftDialog = false
        viewModel.goodLuckDialog = false
    }
    // Coins, balance and number wins share one dialog. They differ only in the stored coins, which
    // the handler above updates for coins alone.
    if (viewModel.showWinCoinsDialog || viewModel.showBalanceDialog || viewModel.showGiftDialog) {
        AppDialog(
            title = stringResource(R.string.cc_congrate),
            message = stringResource(R.string.cc_congrate_earnd_coins, added?.giftAmount ?: ""),
            animationRes = R.raw.congrats_earn_coins,
            onConfirm = close,
            onDismiss = close
        )
    }
    if (viewModel.goodLuckDialog) {
        // Each button closes the dialog first and then navigates, so the dialog is gone when the
        // screen returns.
        AppDialog(
            title = stringResource(R.string.cc_good_luck),
            message = stringResource(R.string.cc_try_your_luck),
            buttonText = stringResource(R.string.cc_invite_friends),
            animationRes = R.raw.good_luck,
            onButtonClick = { close(); navigateToInviteFriends() },
            onSecondButton = { close(); navigateToGamesPage() },
            secondButton = stringResource(R.string.cc_play_game),
            onDismiss = close
        )
    }
    viewModel.errorMessage?.let {
        AppDialog(
            title = stringResource(R.string.cc_alert),
            message = it,
            animationRes = R.raw.oops,
            onConfirm = { viewModel.errorMessage = null },
            onDismiss = { viewModel.errorMessage = null }
        )
    }
    if (viewModel.showCountDownVideosDialog) {
        // After the three-step countdown the flag is cleared before the video starts. The cast
        // requires this screen to be hosted by CoinsCenterActivityNew; otherwise it throws
        // ClassCastException.
        CountdownDialog(3) {
            viewModel.showCountDownVideosDialog = false
            viewModel.showRewardedVideo(context as CoinsCenterActivityNew)
        }
    }
}
