/*
 * Backs the offers screen. It loads the offer list as soon as it is created, and on request it
 * loads active and expired subscriptions, claims an offer or claims a subscription gift. Each
 * request starts a coroutine in viewModelScope, marks its own StateFlow as LOADING, and then turns
 * each repository emission into a fresh UiState based on its Status. Success and failure results
 * arrive as one-shot triggered events, which the screen must mark consumed through the
 * onSuccess/onFailure-style methods. Dialog and sheet flags use Compose state, while the
 * selections and gift text are plain fields.
 */
package com.zensavan.coinscenter.ui.screens.offers

import de.palm.composestateevents.consumed
import de.palm.composestateevents.triggered

import android.content.SharedPreferences
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zensavan.coinscenter.data.remote.coinsCenter.models.ActiveSubscriptionsData
import com.zensavan.coinscenter.data.remote.coinsCenter.models.NewOffersData
import com.zensavan.coinscenter.data.remote.coinsCenter.models.Offers
import com.zensavan.coinscenter.data.remote.coinsCenter.models.SubscriptionGiftData
import com.zensavan.coinscenter.data.remote.coinsCenter.models.Subscriptions
import com.zensavan.coinscenter.data.remote.coinsCenter.repository.CoinsRepository
import com.zensavan.coinscenter.ui.state.State
import com.zensavan.coinscenter.ui.state.UiState
import com.zensavan.common.utils.networking.model.ErrorsData
import com.zensavan.common.utils.networking.model.Status
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class OffersViewModel @Inject constructor(
    private val repository: CoinsRepository,
    val localData: SharedPreferences
) :
    ViewModel() {

    /**
     * Overwritten by every offers emission, so an emission without data, such as a loading or
     * error one, sets it back to null.
     */
    var hasActiveSubscription: Int? = null
    /**
     * Plain fields, not Compose state, so assigning them does not recompose anything; nothing in
     * this class reads them.
     */
    var selectedOffer: Offers? = null
    var selectedSubscription: Subscriptions? = null

    /**
     * Backed by mutableStateOf, so any composable that reads these flags recomposes when they
     * change.
     */
    var openConditions by mutableStateOf(false)
    var openHasActiveSubscription by mutableStateOf(false)
    var openDetails by mutableStateOf(false)

    var showClaimSuccessDialog by mutableStateOf(false)
    /**
     * Only getNewOffersList sets this to true, and nothing in this class sets it back to false.
     */
    var showNoOffersAvailableDialog by mutableStateOf(false)
    var showWinCoinsDialog by mutableStateOf(false)
    var showGiftDialog by mutableStateOf(false)

    var errorMessage by mutableStateOf<String?>(null)

    /**
     * Plain strings that are not observable, and nothing in this class assigns them.
     */
    var giftAmount: String = ""
    var giftType: String = ""

    /**
     * Each backing MutableStateFlow stays private and is exposed read-only through asStateFlow, so
     * only this class can change the state.
     */
    private val _uiState = MutableStateFlow(UiState<NewOffersData>())
    val uiState = _uiState.asStateFlow()

    private val _uiActiveSubsState = MutableStateFlow(UiState<ActiveSubscriptionsData>())
    val uiActiveSubsState = _uiActiveSubsState.asStateFlow()

    private val _uiExpiredSubsState = MutableStateFlow(UiState<ActiveSubscriptionsData>())
    val uiExpiredSubsState = _uiExpiredSubsState.asStateFlow()

    /**
     * A claim returns no payload, so its success event is triggered with null.
     */
    private val _uiClaimState = MutableStateFlow(UiState<Void>())
    val uiClaimState = _uiClaimState.asStateFlow()

    private val _uiClaimGiftState = MutableStateFlow(UiState<SubscriptionGiftData>())
    val uiClaimGiftState = _uiClaimGiftState.asStateFlow()

    /**
     * Reads the current value so that the copy calls in the request methods keep the fields they
     * do not change.
     */
    private val newOfferState: UiState<NewOffersData>
        get() = _uiState.value

    private val activeSubsState: UiState<ActiveSubscriptionsData>
        get() = _uiActiveSubsState.value

    private val expiredSubsState: UiState<ActiveSubscriptionsData>
        get() = _uiExpiredSubsState.value

    private val claimState: UiState<Void>
        get() = _uiClaimState.value

    private val claimGiftState: UiState<SubscriptionGiftData>
        get() = _uiClaimGiftState.value

    /**
     * The update lambda ignores the previous value, so each of these setters simply replaces the
     * whole state.
     */
    private fun setNewOfferState(newState: UiState<NewOffersData>) {
        _uiState.update { newState }
    }

    private fun setActiveSubsState(newState: UiState<ActiveSubscriptionsData>) {
        _uiActiveSubsState.update { newState }
    }

    private fun setExpiredSubsState(newState: UiState<ActiveSubscriptionsData>) {
        _uiExpiredSubsState.update { newState }
    }

    private fun setClaimState(newState: UiState<Void>) {
        _uiClaimState.update { newState }
    }

    private fun setClaimGiftState(newState: UiState<SubscriptionGiftData>) {
        _uiClaimGiftState.update { newState }
    }

    /**
     * Starts the first load on construction, so the screen does not need to ask for the initial
     * offer list.
     */
    init {
        getNewOffersList()
    }

    fun getNewOffersList() {
        // Each call launches a separate coroutine, so repeated calls collect at the same time into
        // one state, and the latest emission wins.
        viewModelScope.launch {
            // copy keeps the earlier data and events on screen while the state reads LOADING.
            setNewOfferState(
                newOfferState.copy(
                    state = State.LOADING,
                )
            )
            repository.getNewOffers().collect {
                hasActiveSubscription = it.data?.hasActiveSubscription
                // The null check inside the block handles a null list, which opens no dialog.
                // Every emission that carries an empty list sets the flag again, so a later
                // refresh that returns nothing reopens the dialog after the user has dismissed it.
                it.data?.offers.let { offers ->
                    if (offers != null) {
                        if (offers.isEmpty()) showNoOffersAvailableDialog = true
                    }
                }
                // Only SUCCESS carries data. LOADING and ERROR build a new UiState, so data from
                // an earlier success is not carried over. For example, a refresh that fails drops
                // the offers that were loaded before.
                setNewOfferState(when (it.status) {
                    Status.SUCCESS -> UiState(
                        state = State.SUCCESS,
                        onSuccess = triggered(null),
                        data = it.data
                    )

                    Status.LOADING -> UiState(
                        state = State.LOADING,
                    )

                    Status.ERROR -> UiState(
                        state = State.ERROR,
                        onFailure = triggered(ErrorsData(it.errors, it.message, it.statusCode))
                    )
                })
            }
        }
    }

    /**
     * Not called from init, so the screen must ask for this itself, and the same applies to
     * expired subscriptions.
     */
    fun getActiveSubscriptions() {
        viewModelScope.launch {
            setActiveSubsState(
                activeSubsState.copy(
                    state = State.LOADING,
                )
            )
            repository.getActiveSubscriptions().collect {
                setActiveSubsState(when (it.status) {
                    Status.SUCCESS -> UiState(
                        state = State.SUCCESS,
                        onSuccess = triggered(null),
                        data = it.data
                    )

                    Status.LOADING -> UiState(
                        state = State.LOADING,
                    )

                    Status.ERROR -> UiState(
                        state = State.ERROR,
                        onFailure = triggered(ErrorsData(it.errors, it.message, it.statusCode))
                    )
                })
            }
        }
    }

    fun getExpiredSubscriptions() {
        viewModelScope.launch {
            setExpiredSubsState(
                expiredSubsState.copy(
                    state = State.LOADING,
                )
            )
            repository.getExpiredSubscriptions().collect {
                setExpiredSubsState(when (it.status) {
                    Status.SUCCESS -> UiState(
                        state = State.SUCCESS,
                        onSuccess = triggered(null),
                        data = it.data
                    )

                    Status.LOADING -> UiState(
                        state = State.LOADING,
                    )

                    Status.ERROR -> UiState(
                        state = State.ERROR,
                        onFailure = triggered(ErrorsData(it.errors, it.message, it.statusCode))
                    )
                })
            }
        }
    }

    /**
     * Claims by id. The result has no payload, so SUCCESS only fires the event and leaves data
     * unset.
     */
    fun claimOffer(offerId: Int) {
        viewModelScope.launch {
            setClaimState(
                claimState.copy(
                    state = State.LOADING,
                )
            )
            repository.claimOffer(offerId).collect {
                setClaimState(when (it.status) {
                    Status.SUCCESS -> UiState(
                        state = State.SUCCESS,
                        onSuccess = triggered(null)
                    )

                    Status.LOADING -> UiState(
                        state = State.LOADING,
                    )

                    Status.ERROR -> UiState(
                        state = State.ERROR,
                        onFailure = triggered(ErrorsData(it.errors, it.message, it.statusCode))
                    )
                })
            }
        }
    }

    fun claimGift(sub: Int) {
        viewModelScope.launch {
            setClaimGiftState(
                claimGiftState.copy(
                    state = State.LOADING,
                )
            )
            repository.claimSubscriptionGift(sub).collect {
                setClaimGiftState(when (it.status) {
                    Status.SUCCESS -> UiState(
                        state = State.SUCCESS,
                        onSuccess = triggered(it.data)
                    )

                    Status.LOADING -> UiState(
                        state = State.LOADING,
                    )

                    Status.ERROR -> UiState(
                        state = State.ERROR,
                        onFailure = triggered(ErrorsData(it.errors, it.message, it.statusCode))
                    )
                })
            }
        }
    }

    /**
     * Marks the claim success event consumed, so the screen must call this after handling it or
     * the event will still read as triggered. onFailure does the same for the failure event.
     */
    fun onSuccess() {
        setClaimState(claimState.copy(onSuccess = consumed()))
    }

    fun onFailure() {
        setClaimState(claimState.copy(onFailure = consumed()))
    }

    /**
     * These do the same consuming for the gift claim events, and they leave the offer claim state
     * unchanged.
     */
    fun onClaimGiftSuccess() {
        setClaimGiftState(claimGiftState.copy(onSuccess = consumed()))
    }

    fun onClaimGiftFailure() {
        setClaimGiftState(claimGiftState.copy(onFailure = consumed()))
    }
}
