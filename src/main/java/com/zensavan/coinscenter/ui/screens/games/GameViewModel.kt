/*
 * Fetches the games list once at creation and publishes it through a read-only state flow. A
 * private property wraps the flow, so each step replaces the whole UiState: LOADING, then SUCCESS
 * with data or ERROR.
 */
package com.zensavan.coinscenter.ui.screens.games

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zensavan.coinscenter.data.remote.coinsCenter.models.GamesData
import com.zensavan.coinscenter.data.remote.coinsCenter.service.RetrofitInstance
import com.zensavan.coinscenter.ui.state.State
import com.zensavan.coinscenter.ui.state.UiState
import com.zensavan.coinscenter.utils.log
import com.zensavan.common.utils.LanguageUtils
import com.zensavan.common.utils.NumeroPrefsManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import de.palm.composestateevents.triggered
import java.util.Locale

class GameViewModel : ViewModel() {

    private val _uiState = MutableStateFlow(UiState<GamesData>())
    val uiState: StateFlow<UiState<GamesData>> = _uiState.asStateFlow()

    /**
     * Every assignment is emitted to collectors immediately.
     */
    private var gamesState
        get() = _uiState.value
        set(newValue) {
            _uiState.update { newValue }
        }

    init {
        fetchGames()
    }

    private fun fetchGames() {
        viewModelScope.launch {
            // copy keeps earlier data while marking LOADING.
            gamesState = gamesState.copy(state = State.LOADING)
            try {
                val api = RetrofitInstance.api
                // The device locale's language is used only when the stored language is null.
                val lang =
                    LanguageUtils.getInstance().getLanguage() ?: Locale.getDefault().language
                val response = api.getGames(
                    id = "9754",
                    lang = lang,
                    userId = NumeroPrefsManager.getInstance().getClientID() ?: ""
                )
                log(response.toString())
                // A fresh UiState replaces the old one, with the response also wrapped as a
                // one-time success event.
                gamesState = UiState(state = State.SUCCESS, onSuccess = triggered(response), data = response)

            } catch (e: Exception) {
                e.printStackTrace()
                // Failure keeps earlier data; nothing retries, as fetchGames runs only from init.
                gamesState = gamesState.copy(state = State.ERROR)
            }
        }
    }
}
