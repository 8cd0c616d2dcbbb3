/*
 * Holds the profile screen's membership state as a StateFlow of UiState<MemberShipData>.
 * getMemberShip marks the state as loading, then collects the repository flow and maps each
 * emission's Status to a new UiState. On success it first writes the terms link, user name, avatar
 * and coin count to SharedPreferences, then publishes the data and a one-shot onSuccess event.
 * Errors publish an onFailure event carrying the errors, message and status code.
 */
package com.zensavan.coinscenter.ui.screens.profile

import de.palm.composestateevents.consumed
import de.palm.composestateevents.triggered

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zensavan.coinscenter.data.local.PreferenceState
import com.zensavan.coinscenter.data.local.PrefsManager
import com.zensavan.coinscenter.data.remote.coinsCenter.models.MemberShipData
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
class ProfileViewModel @Inject constructor(
    private val repository: CoinsRepository,
    val localData: SharedPreferences,
    val preferenceState: PreferenceState
) : ViewModel() {
    private val _uiState: MutableStateFlow<UiState<MemberShipData>> = MutableStateFlow(UiState())
    val uiState = _uiState.asStateFlow()
    /**
     * This is a read-write view over the flow's current value. Assigning to it replaces the whole
     * state, so each step must carry over any fields it wants to keep.
     */
    private var memberShipState: UiState<MemberShipData>
        get() = _uiState.value
        set(value) {
            _uiState.update { value }
        }

    fun getMemberShip() {
        viewModelScope.launch {
            // copy keeps the previous data and events while showing loading. The states mapped
            // below are built as fresh UiState objects instead of copies of this one.
            memberShipState = memberShipState.copy(state = State.LOADING)
            repository.getMemberShip().collect {
                memberShipState = when (it.status) {
                    Status.SUCCESS -> {
                        // Saves the terms link that ProfileTermsScreen later reads. A missing link
                        // passes null to the PrefsManager setter.
                        with(PrefsManager) { localData.profileTermsConditions = it.data?.policyLinks?.termsOfUse }
                        // Missing profile fields fall back to an empty string or 0 coins, so these
                        // preferences are overwritten even when profileInfo is null.
                        preferenceState.updateUserName(it.data?.profileInfo?.name ?: "",localData)
                        preferenceState.updateAvatar(it.data?.profileInfo?.avatarImage ?: "",localData)
                        preferenceState.updateUserCoins(it.data?.profileInfo?.collectedCoins ?: 0,localData)
                        UiState(
                            state = State.SUCCESS,
                            onSuccess = triggered(it.data),
                            data = it.data
                        )
                    }

                    Status.LOADING ->
                        UiState(state = State.LOADING)

                    Status.ERROR -> UiState(
                        state = State.ERROR,
                        onFailure = triggered(ErrorsData(
                                errors = it.errors,
                                responseMessage = it.message,
                                statusCode = it.statusCode
                            ))
                    )
                }
            }
        }
    }
}
