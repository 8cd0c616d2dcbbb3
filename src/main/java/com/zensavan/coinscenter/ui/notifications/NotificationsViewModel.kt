package com.zensavan.coinscenter.ui.notifications

import de.palm.composestateevents.consumed
import de.palm.composestateevents.triggered

import android.content.SharedPreferences

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zensavan.coinscenter.data.local.PreferenceState
import com.zensavan.coinscenter.data.local.PrefsManager
import com.zensavan.coinscenter.data.remote.coinsCenter.models.Notification
import com.zensavan.coinscenter.data.remote.coinsCenter.models.NotificationsData
import com.zensavan.coinscenter.data.remote.coinsCenter.repository.CoinsRepository
import com.zensavan.coinscenter.ui.state.State
import com.zensavan.coinscenter.ui.state.UiState
import com.zensavan.common.utils.networking.model.ErrorsData
import com.zensavan.common.utils.networking.model.Status


import dagger.hilt.android.lifecycle.HiltViewModel


import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class NotificationsViewModel @Inject constructor(
    private val repository: CoinsRepository,
    private val localData: SharedPreferences,
    val preferenceState: PreferenceState,
) : ViewModel() {

    /* Pagination */
    var pageNumber by mutableStateOf(1)
    var notificationMutableList = mutableStateListOf<Notification>()

    /* Delete */
    var showConfirmDeleteDialog by mutableStateOf(false)
    var idToDelete by mutableStateOf("")

    /* Read all */
    var readAllClicked by mutableStateOf(false)

    /* States */
    private val _uiNotificationState = MutableStateFlow(UiState<NotificationsData>())
    val uiNotificationState: StateFlow<UiState<NotificationsData>> = _uiNotificationState.asStateFlow()
    private var notificationState: UiState<NotificationsData>
        get() = _uiNotificationState.value
        set(value) {
            _uiNotificationState.update { value }
        }

    fun deleteNotification() {
        viewModelScope.launch {
            repository.deleteNotification(idToDelete)
            // The lookup must run before removeAll below, or the row is gone and the unread count
            // can no longer be checked. A missing id also counts as unread, because readAt is then
            // null.
            notificationMutableList.firstOrNull { it.id == idToDelete }.let {
                if (it?.readAt.isNullOrEmpty())
                    // Unread count is read back from preferences, not the list, so it can go below
                    // zero if the stored value is already 0.
                    updateNotifications(with(PrefsManager) { localData.unreadNotifications } - 1)
            }
            notificationMutableList.removeAll { it.id == idToDelete }
        }
    }

    // region Get notifications
    fun getNotificationList() {
        viewModelScope.launch {
            // Page 1 starts a fresh list; later pages append to what is already shown.
            if (pageNumber == 1) notificationMutableList.clear()
            notificationState = notificationState.copy(
                state = if (pageNumber == 1) State.LOADING else State.PAGINATING
            )
            repository.getNotifications(pageNumber).collect { response ->
                notificationState = when (response.status) {
                    Status.SUCCESS -> {
                        // A success without data or notifications throws here, because of the
                        // non-null assertion.
                        notificationMutableList.addAll(response.data?.notifications!!)
                        // Each emission replaces the whole state, so the success state drops any
                        // earlier error event and vice versa.
                        UiState(
                            state = State.SUCCESS,
                            onSuccess = triggered(null),
                            data = response.data,
                            paging = response.data?.pagination,
                        )
                    }

                    Status.ERROR -> {
                        UiState(
                            state = State.ERROR,
                            onFailure = triggered(ErrorsData(
                                    errors = response.errors,
                                    responseMessage = response.message,
                                    statusCode = response.statusCode
                                ))
                        )
                    }

                    // The first page shows LOADING and later pages show PAGINATING, matching the
                    // state set before collecting.
                    Status.LOADING -> {
                        UiState(state = if (pageNumber == 1) State.LOADING else State.PAGINATING)
                    }
                }
            }
        }
    }

    /**
     * Marks the success event consumed so the screen does not react to it again on recomposition.
     */
    fun onSuccess() {
        notificationState = notificationState.copy(
            onSuccess = consumed()
        )
    }

    fun onFailure() {
        notificationState = notificationState.copy(onFailure = consumed())
    }
    // endregion

    // region Read notifications
    fun readAllNotification() {
        viewModelScope.launch {
            repository.readAllNotification()
            // Only the first unread item is marked locally; readAllClicked is then set, and the
            // list relies on that flag for the other rows.
            notificationMutableList.firstOrNull { it.readAt.isNullOrEmpty() }?.readAt =
                "read all now"
            readAllClicked = true
            // Read-all sets the stored unread count straight to 0 rather than subtracting.
            updateNotifications(0)
        }
    }

    fun readNotification(id: String) {
        viewModelScope.launch {
            repository.readNotification(id)
            notificationMutableList.firstOrNull { it.id == id }?.readAt =
                "read now"
            // Subtracts one even if the item was already read, so calling this on a read row
            // lowers the count again.
            updateNotifications(with(PrefsManager) { localData.unreadNotifications } - 1)
        }
    }
    // endregion

    fun updateNotifications(amount: Int) {
        preferenceState.updateUnreadNotifications(amount, localData)
    }

}
