/*
 * Loads accepted invitations page by page from CoinsRepository and publishes each result as a
 * UiState through uiState, next to Compose state for the dialogs, the current page and the search
 * text. The init block starts the first load. Callers then set pageNumber and searchQuery before
 * calling getAcceptedInvitation again. Each successful page is appended to invitationMutableList,
 * while uiState carries only the latest response's data and pagination. A page-1 load cancels the
 * running job and reports LOADING, and later pages report PAGINATING.
 */
package com.zensavan.coinscenter.ui.screens.inviteFriends

import de.palm.composestateevents.consumed
import de.palm.composestateevents.triggered

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zensavan.coinscenter.data.remote.coinsCenter.models.AcceptedInvitationsData
import com.zensavan.coinscenter.data.remote.coinsCenter.models.Invitation
import com.zensavan.coinscenter.data.remote.coinsCenter.repository.CoinsRepository
import com.zensavan.coinscenter.ui.state.State
import com.zensavan.coinscenter.ui.state.UiState
import com.zensavan.common.utils.networking.model.ErrorsData
import com.zensavan.common.utils.networking.model.Status
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class InviteFriendViewModel @Inject constructor(
    private val repository: CoinsRepository,
) : ViewModel() {

    /**
     * Starts true, so the invite dialog is open when the screen first shows.
     */
    var showInviteFriendsDialog by mutableStateOf(true)
    var openHowItWorksDialog by mutableStateOf(false)
    var openNotesDialog by mutableStateOf(false)


    /**
     * getAcceptedInvitation uses this as the requested page and also to pick LOADING or
     * PAGINATING, and a value of 1 cancels the previous job.
     */
    var pageNumber: Int by mutableStateOf(1)
    var searchQuery: String by mutableStateOf("")

    /**
     * Collects invitations from every successful response in arrival order, and nothing in this
     * class clears it.
     */
    var invitationMutableList = mutableListOf<Invitation>()

    /**
     * Keeps the running load so that a later page-1 request can cancel it.
     */
    private var invitationJob: Job? = null

    private val _uiState = MutableStateFlow(UiState<AcceptedInvitationsData>())
    val uiState = _uiState.asStateFlow()

    private val invitationState: UiState<AcceptedInvitationsData> get() = _uiState.value

    private fun setInvitationState(newState: UiState<AcceptedInvitationsData>) {
        _uiState.update { newState }
    }

    init {
        getAcceptedInvitation()
    }

    fun getAcceptedInvitation() {
        // Only page-1 loads cancel the earlier job, so a later-page request is launched next to
        // any job still running.
        if (pageNumber == 1) invitationJob?.cancel()
        invitationJob = viewModelScope.launch {
            // Using copy keeps the current data and paging visible while the request runs, so with
            // pageNumber 3 the state becomes PAGINATING and page 2's data stays shown.
            setInvitationState(
                invitationState.copy(
                    state = if (pageNumber == 1)
                        State.LOADING
                    else State.PAGINATING
                )
            )
            repository.getAcceptedInvitation(
                search = searchQuery,
                page = pageNumber
            ).collect { resource ->
                when (resource.status) {
                    Status.SUCCESS -> {

                        // The page is appended before the new state is set, so anything reacting
                        // to onSuccess already sees the extended list.
                        invitationMutableList.addAll(resource.data?.invitations!!)
                        // This replaces the whole state, and triggered wraps the data as a
                        // one-shot event that the screen is expected to consume.
                        setInvitationState(
                            UiState(
                                state = State.SUCCESS,
                                onSuccess = triggered(resource.data),
                                data = resource.data,
                                paging = resource.data?.pagination
                            )
                        )
                    }
                    // This replaces the state outright, which drops earlier data and paging, and
                    // packs the error list, message and status code into a one-shot event.
                    Status.ERROR -> setInvitationState(
                        UiState(
                            state = State.ERROR,
                            onFailure = triggered(ErrorsData(
                                    errors = resource.errors,
                                    responseMessage = resource.message,
                                    statusCode = resource.statusCode
                                ))
                        )
                    )
                    // This also builds a fresh UiState, so it clears the data that the copy at the
                    // start of the job had kept.
                    Status.LOADING -> setInvitationState(
                        UiState(
                            state = if (pageNumber == 1) State.LOADING
                            else State.PAGINATING
                        )
                    )
                }
            }
        }
    }

}
