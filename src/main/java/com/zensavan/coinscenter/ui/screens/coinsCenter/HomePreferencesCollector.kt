/*
 * Maps home-preferences responses into a UiState for setHomePreferencesState. On success, it first
 * copies the returned fields into local storage through preferenceState and PrefsManager. Every
 * local write happens before the UiState is built. As a result, anything reacting to the new state
 * already sees the stored values updated.
 */
package com.zensavan.coinscenter.ui.screens.coinsCenter

import de.palm.composestateevents.consumed
import de.palm.composestateevents.triggered

import com.zensavan.coinscenter.data.local.PrefsManager
import com.zensavan.coinscenter.data.remote.coinsCenter.models.HomePreferencesData
import com.zensavan.coinscenter.ui.state.State
import com.zensavan.coinscenter.ui.state.UiState
import com.zensavan.coinscenter.utils.log
import com.zensavan.common.utils.networking.model.ErrorsData
import com.zensavan.common.utils.networking.model.Resource
import com.zensavan.common.utils.networking.model.Status
import com.zensavan.common.utils.tracking.EventLogHelper
import kotlinx.coroutines.flow.FlowCollector

internal class HomePreferencesCollector(private val viewModel: CoinsCenterViewModel) :
    FlowCollector<Resource<HomePreferencesData>> {
    override suspend fun emit(resource: Resource<HomePreferencesData>) {
        viewModel.setHomePreferencesState(when (resource.status) {

            Status.SUCCESS -> {
                // Missing counts are passed as 0, for example a null payload gives 0 unread
                // notifications and 0 coins.
                viewModel.preferenceState.updateUnreadNotifications(
                    resource.data?.unreadNotificationsCount ?: 0,
                    viewModel.getLocalData()
                )
                viewModel.preferenceState.updateUserCoins(
                    resource.data?.totalCoins ?: 0,
                    viewModel.getLocalData()
                )


                // Only a positive total logs the collect-coins event and marks the tutorial as
                // shown. A total of 0 or a missing total leaves the tutorial flag as it was.
                if ((resource.data?.totalCoins ?: 0) > 0) {
                    EventLogHelper.instance.collectCoins()
                    viewModel.preferenceState.updateShownCoinsCenterTutorial(
                        true,
                        viewModel.getLocalData()
                    )
                }
                viewModel.preferenceState.updateAvatar(
                    resource.data?.avatar ?: "",
                    viewModel.getLocalData()
                )

                // The direct assignment overwrites the stored value, so a missing
                // completeProfileGift becomes an empty string.
                with(PrefsManager) { viewModel.getLocalData().completeProfileGift = resource.data?.completeProfileGift ?: "" }

                // The surprise box is passed as it is, null included, unlike the other fields,
                // which get defaults.
                viewModel.preferenceState.updateSurpriseBox(
                    resource.data?.surpriseBox,
                    viewModel.getLocalData()
                )


                // A missing profileCompleted is stored as 0.
                with(PrefsManager) { viewModel.getLocalData().isProfileComplete = resource.data?.profileCompleted ?: 0 }
                // Reads the surprise box back from local storage after the update and logs its
                // string form.
                log(with(PrefsManager) { viewModel.getLocalData().surpriseBox }.toString())
                UiState(
                    State.SUCCESS,
                    triggered(resource.data),
                    data = resource.data
                )
            }

            Status.ERROR -> {
                UiState(
                    State.ERROR,
                    onFailure = triggered(ErrorsData(
                            resource.errors,
                            resource.message,
                            resource.statusCode
                        ))
                )
            }

            Status.LOADING -> {
                UiState(
                    State.LOADING,
                )
            }
        })
    }
}
