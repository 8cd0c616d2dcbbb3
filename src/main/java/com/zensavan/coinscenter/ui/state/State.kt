/*
 * Load phases a screen can be in, held in UiState.state.
 */
package com.zensavan.coinscenter.ui.state

enum class State {
    LOADING,
    SUCCESS,
    ERROR,
    IDLE,
    PAGINATING
}
