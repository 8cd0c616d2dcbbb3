/*
 * Draws the offers screen: a row of three tabs for new offers, active subscriptions and expired
 * subscriptions, and under it a loading view or the matching list, picked from the state of that
 * tab's view-model flow. Dialog visibility and the current selections are mutable fields on
 * OffersViewModel. The composable reads those fields to decide which dialogs to draw, and the
 * private helpers below only flip them, navigate, or call the view model's loaders and claim
 * requests. Claim results arrive as one-shot events through EventEffect, which update these fields
 * and the stored coin totals. A selection must be set before its dialog opens, because the
 * conditions and details dialogs dereference it with !!.
 */
package com.zensavan.coinscenter.ui.screens.offers

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zensavan.coinscenter.R
import com.zensavan.coinscenter.data.local.PrefsManager
import com.zensavan.coinscenter.data.remote.coinsCenter.models.Offers
import com.zensavan.coinscenter.data.remote.coinsCenter.models.Subscriptions
import com.zensavan.coinscenter.ui.components.AppDialog
import com.zensavan.coinscenter.ui.components.LoadingView
import com.zensavan.coinscenter.ui.components.OfferConditionsDialog
import com.zensavan.coinscenter.ui.components.SubscriptionDetailsDialog
import com.zensavan.coinscenter.ui.state.State
import com.zensavan.coinscenter.ui.state.UiState
import com.zensavan.coinscenter.ui.theme.Blue
import com.zensavan.coinscenter.ui.theme.Bold12Style
import com.zensavan.coinscenter.ui.theme.EtColor
import com.zensavan.coinscenter.ui.theme.SemiBold12Style
import com.zensavan.coinscenter.utils.collectAsStateWithLifecycle
import de.palm.composestateevents.EventEffect

@Composable
fun OffersScreen(
    viewModel: OffersViewModel = hiltViewModel(),
    gotoInviteScreen: () -> Unit,
    goToGames: () -> Unit
) {
    // Index of the shown tab, where 0 is new offers, 1 is active and 2 is expired. It has to match
    // the order of tabs, the when below and onTabSelected. Because it is kept with remember, it
    // lasts across recompositions but is reset to 0 when the composition is recreated.
    var tabIndex by remember { mutableIntStateOf(0) }

    // The order of these titles defines which index each tab gets.
    val tabs = listOf(
        stringResource(R.string.cc_new_offer),
        stringResource(R.string.cc_active_offer),
        stringResource(R.string.cc_expired_offer)
    )

    // Each flow is collected with an empty UiState() as its initial value, so the screen has a
    // state to branch on before the first emission arrives.
    val viewStateNewOffers by viewModel.uiState.collectAsStateWithLifecycle(UiState())

    val uiActiveSubsState by viewModel.uiActiveSubsState.collectAsStateWithLifecycle(UiState())
    val uiExpiredSubsState by viewModel.uiExpiredSubsState.collectAsStateWithLifecycle(UiState())

    val uiClaimState by viewModel.uiClaimState.collectAsStateWithLifecycle(UiState())
    val uiClaimGiftState by viewModel.uiClaimGiftState.collectAsStateWithLifecycle(UiState())

    // Runs once per gift-claim success, and the view model's onClaimGiftSuccess consumes the
    // event. The selected subscription can be cleared here without harm, because
    // onClaimGiftFromDetails has already closed the details dialog, which reads it with !!.
    EventEffect(uiClaimGiftState.onSuccess, viewModel::onClaimGiftSuccess) { data ->
        viewModel.selectedSubscription = null
        // A null event or any other gift type only clears the selection; no dialog opens.
        when (data?.giftType) {
            "coins" -> {
                viewModel.giftAmount = data.giftValue ?: ""
                viewModel.giftType = data.giftType ?: ""
                // Adds the gift to the stored coin total. For example, 120 stored plus giftValue
                // "30" gives 150, and a missing value adds 0. A non-numeric value makes toInt
                // throw.
                with(PrefsManager) { viewModel.localData.userCoins = with(PrefsManager) { viewModel.localData.userCoins } + (data.giftValue ?: "0").toInt() }

                // Raises the stored surprise box's coinsCollected by the same amount. If no box is
                // stored, it stays null. If coinsCollected is null, the copy keeps it null.
                with(PrefsManager) { viewModel.localData.surpriseBox = with(PrefsManager) { viewModel.localData.surpriseBox }?.copy(
                        coinsCollected = with(PrefsManager) { viewModel.localData.surpriseBox }?.coinsCollected?.plus(
                            (data.giftValue ?: "0").toInt()
                        )
                    ) }
                viewModel.showWinCoinsDialog = true
            }

            "phone_number" -> {
                // Phone-number gifts reuse the generic gift dialog with the value as its text.
                // giftType is only updated in the coins branch.
                viewModel.giftAmount = data.giftValue ?: ""
                viewModel.showGiftDialog = true
            }

            "call_credit" -> {
                // Same handling as phone_number: the value is shown in the generic gift dialog.
                viewModel.giftAmount = data.giftValue ?: ""
                viewModel.showGiftDialog = true
            }
        }
    }

    EventEffect(uiClaimGiftState.onFailure, viewModel::onClaimGiftFailure) {
        // A non-null message opens the error alert drawn below.
        viewModel.errorMessage = it?.responseMessage
    }

    // Runs on a successful offer claim. The claimed offer is removed from the loaded list in place
    // before selectedOffer is cleared, since the remove call looks the offer up by that reference.
    EventEffect(uiClaimState.onSuccess, viewModel::onSuccess) {
        viewModel.showClaimSuccessDialog = true
        viewStateNewOffers.data?.offers?.remove(viewModel.selectedOffer)
        viewModel.selectedOffer = null
    }

    EventEffect(uiClaimState.onFailure, viewModel::onFailure) {
        viewModel.errorMessage = it?.responseMessage
    }

    // The alert stays up while errorMessage is non-null. Both the button and dismissal clear it
    // through the helpers below.
    if (viewModel.errorMessage != null)
        AppDialog(
            title = stringResource(R.string.cc_alert) + "!",
            message = viewModel.errorMessage ?: "",
            buttonText = stringResource(R.string.cc_ok),
            onPrimaryClick = { dismissErrorDialog(viewModel) },
            onDismiss = { clearErrorMessage(viewModel) },
            lottieRes = R.raw.alert_profile,
            animationTopPadding = 30.dp,
            animationSize = DpSize(95.dp, 95.dp)
        )

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        Spacer(modifier = Modifier.height(10.dp))
        // The indicator and divider are empty, so the selected tab is marked only by its colour
        // and bold text style.
        TabRow(
            selectedTabIndex = tabIndex,
            modifier = Modifier.fillMaxWidth(),
            containerColor = Color.White,
            indicator = {},
            divider = {}
        ) {
            // Each tab gets a setter lambda, so onTabSelected can change the local index and also
            // trigger a reload.
            tabs.forEachIndexed { index, title ->
                Tab(
                    selected = tabIndex == index,
                    onClick = { onTabSelected(index, viewModel) { tabIndex = it } },
                    modifier = Modifier.padding(horizontal = 4.dp),
                    selectedContentColor = Blue,
                    unselectedContentColor = EtColor
                ) {
                    Row(
                        modifier = Modifier
                            .padding(horizontal = 0.dp)
                            .wrapContentSize(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Only the first tab shows the icon before its title.
                        if (index == 0) {
                            Image(
                                painter = painterResource(R.drawable.new_),
                                contentDescription = "",
                                modifier = Modifier.padding(end = 5.dp)
                            )
                        }
                        Text(
                            text = title,
                            style = if (tabIndex == index) Bold12Style else SemiBold12Style
                        )
                    }
                }
            }
        }
        // In every tab, states other than LOADING and SUCCESS draw nothing under the tabs.
        when (tabIndex) {
            0 -> {
                when (viewStateNewOffers.state) {
                    State.LOADING -> LoadingView()
                    // Tapping an offer selects it and opens its conditions dialog.
                    State.SUCCESS -> NewOffers(
                        viewStateNewOffers.data,
                        onOfferConditionsClick = { onOfferSelected(viewModel, it) }
                    )
                    else -> {}
                }
            }

            1 -> {
                when (uiActiveSubsState.state) {
                    State.LOADING -> LoadingView()
                    // Tapping a subscription stores it and opens the details dialog. Expired ones
                    // get no callback.
                    State.SUCCESS -> ActiveOffers(
                        uiActiveSubsState.data,
                        openDetails = { onSubscriptionSelected(viewModel, it) }
                    )

                    else -> {}
                }
            }

            2 -> {
                when (uiExpiredSubsState.state) {
                    State.LOADING -> LoadingView()
                    State.SUCCESS -> ExpiredOffers(uiExpiredSubsState.data)
                    else -> {}
                }
            }

            else -> {}
        }
    }

    // Shown after a coins gift, with the credited amount formatted into the message. Its button
    // closes the dialog and then opens the invite screen.
    if (viewModel.showWinCoinsDialog) {
        AppDialog(
            title = stringResource(R.string.cc_congrate),
            message = stringResource(R.string.cc_congrate_earnd_coins, viewModel.giftAmount),
            buttonText = stringResource(R.string.cc_invite_friends),
            lottieRes = R.raw.congrats_earn_coins,
            showIndicator = false,
            onPrimaryClick = { onWinCoinsInvite(viewModel, gotoInviteScreen) },
            onDismiss = { dismissWinCoinsDialog(viewModel) }
        )
    }

    // Shown after phone-number or call-credit gifts.
    if (viewModel.showGiftDialog) {
        AppDialog(
            title = stringResource(R.string.cc_congrate),
            message = stringResource(R.string.cc_congrate_win_gift, viewModel.giftAmount),
            buttonText = stringResource(R.string.cc_invite_friends),
            lottieRes = R.raw.congrats_earn_coins,
            showIndicator = false,
            onPrimaryClick = { onGiftDialogInvite(viewModel, gotoInviteScreen) },
            onDismiss = { dismissGiftDialog(viewModel) }
        )
    }

    // Needs selectedOffer with non-null conditions, which onOfferSelected sets before it raises
    // openConditions.
    if (viewModel.openConditions)
        OfferConditionsDialog(
            title = stringResource(R.string.cc_special_offer_conditions),
            btnTxt = stringResource(R.string.cc_claim_offer),
            conditions = viewModel.selectedOffer?.conditions!!,
            animationId = R.raw.conditions_anim,
            lottiePaddingImg = 33.dp,
            lottieSize = DpSize(92.dp, 92.dp),
            onClickOk = { onClaimOfferConfirmed(viewModel) },
            onDismiss = { dismissConditionsDialog(viewModel) }
        )

    // Raised by onClaimOfferConfirmed instead of claiming when the user already has an active
    // subscription.
    if (viewModel.openHasActiveSubscription)
        AppDialog(
            title = stringResource(R.string.cc_alert),
            message = stringResource(R.string.cc_offer_alert),
            buttonText = stringResource(R.string.cc_ok),
            showIndicator = false,
            lottieRes = R.raw.offer_alert,
            animationSize = DpSize(137.dp, 137.dp),
            onPrimaryClick = { dismissActiveSubscriptionAlert(viewModel) },
            onDismiss = { dismissActiveSubscriptionNotice(viewModel) }
        )

    // Needs selectedSubscription, which onSubscriptionSelected stores before it raises
    // openDetails.
    if (viewModel.openDetails)
        SubscriptionDetailsDialog(
            data = viewModel.selectedSubscription!!,
            onClickGames = { onDetailsGoToGames(viewModel, goToGames) },
            onClickClaim = { onClaimGiftFromDetails(viewModel) },
            onDismiss = { dismissDetailsDialog(viewModel) }
        )

    // Opened by the offer-claim success event above.
    if (viewModel.showClaimSuccessDialog) {
        AppDialog(
            title = stringResource(R.string.cc_congrate),
            message = stringResource(R.string.cc_offer_success_sub),
            buttonText = stringResource(R.string.cc_invite_friends),
            lottieRes = R.raw.congrats_earn_coins,
            showIndicator = false,
            onPrimaryClick = { onClaimSuccessInvite(viewModel, gotoInviteScreen) },
            onDismiss = { dismissClaimSuccessDialog(viewModel) }
        )
    }

    // Its primary button closes it and leaves for the games screen.
    if (viewModel.showNoOffersAvailableDialog)
        AppDialog(
            title = stringResource(R.string.cc_alert),
            message = stringResource(R.string.cc_no_offers_available_),
            buttonText = stringResource(R.string.cc_play_game),
            lottieRes = R.raw.no_offers_anim,
            showIndicator = false,
            smallAnimation = R.raw.no_offers_small_anim,
            animationSize = DpSize(106.dp, 106.dp),
            onPrimaryClick = { onNoOffersGoToGames(viewModel, goToGames) },
            onDismiss = { dismissNoOffersDialog(viewModel) }
        )
}

// Switches the tab and reloads the list shown by it.
private fun onTabSelected(
    selected: Int,
    model: OffersViewModel,
    onUpdate: (Int) -> Unit
) {
    // The index is updated before the reload starts. Indices outside 0..2 only change the index.
    onUpdate(selected)
    when (selected) {
        0 -> {
            model.getNewOffersList()
        }

        1 -> {
            model.getActiveSubscriptions()
        }

        2 -> {
            model.getExpiredSubscriptions()
        }
    }
}

/**
 * Both the button path and the dismissal path null the message, which hides the error alert.
 */
private fun dismissErrorDialog(model: OffersViewModel) { model.errorMessage = null }

private fun clearErrorMessage(model: OffersViewModel) { model.errorMessage = null }

private fun dismissNoOffersDialog(model: OffersViewModel) { model.showNoOffersAvailableDialog = false }

private fun dismissActiveSubscriptionAlert(model: OffersViewModel) { model.openHasActiveSubscription = false }

private fun dismissActiveSubscriptionNotice(model: OffersViewModel) { model.openHasActiveSubscription = false }

private fun dismissWinCoinsDialog(model: OffersViewModel) { model.showWinCoinsDialog = false }

private fun dismissGiftDialog(model: OffersViewModel) { model.showGiftDialog = false }

private fun dismissDetailsDialog(model: OffersViewModel) { model.openDetails = false }

private fun dismissConditionsDialog(model: OffersViewModel) { model.openConditions = false }

private fun dismissClaimSuccessDialog(model: OffersViewModel) { model.showClaimSuccessDialog = false }

/**
 * The subscription is stored first, so the details dialog has a non-null value the moment
 * openDetails turns true.
 */
private fun onSubscriptionSelected(model: OffersViewModel, sub: Subscriptions) {
    model.selectedSubscription = sub
    model.openDetails = true
}

/**
 * The details dialog is closed before claiming, so clearing selectedSubscription in the success
 * event cannot reach its !!. A null id is sent as 0.
 */
private fun onClaimGiftFromDetails(model: OffersViewModel) {
    model.openDetails = false
    model.claimGift(model.selectedSubscription!!.id ?: 0)
}

/**
 * The details flag is cleared before navigating, so the dialog is not still open if this screen is
 * shown again.
 */
private fun onDetailsGoToGames(model: OffersViewModel, goToGames: () -> Unit) {
    model.openDetails = false
    goToGames()
}

/**
 * Same order as for subscriptions: the offer is set before the flag that draws the dialog reading
 * it.
 */
private fun onOfferSelected(model: OffersViewModel, offer: Offers) {
    model.selectedOffer = offer
    model.openConditions = true
}

/**
 * The conditions dialog closes either way. If hasActiveSubscription equals 1, the claim is blocked
 * and the alert opens. Any other value claims the selected offer by id. selectedOffer stays set
 * until the claim-success event clears it.
 */
private fun onClaimOfferConfirmed(model: OffersViewModel) {
    model.openConditions = false
    if (model.hasActiveSubscription == 1)
        model.openHasActiveSubscription = true
    else
        model.claimOffer(model.selectedOffer?.id!!)
}

/**
 * Each invite handler clears its own dialog flag before navigating, because the flag lives on the
 * view model rather than in the composition.
 */
private fun onWinCoinsInvite(model: OffersViewModel, gotoInviteScreen: () -> Unit) {
    model.showWinCoinsDialog = false
    gotoInviteScreen()
}

private fun onGiftDialogInvite(model: OffersViewModel, gotoInviteScreen: () -> Unit) {
    model.showGiftDialog = false
    gotoInviteScreen()
}

private fun onClaimSuccessInvite(model: OffersViewModel, gotoInviteScreen: () -> Unit) {
    model.showClaimSuccessDialog = false
    gotoInviteScreen()
}

private fun onNoOffersGoToGames(model: OffersViewModel, goToGames: () -> Unit) {
    model.showNoOffersAvailableDialog = false
    goToGames()
}
