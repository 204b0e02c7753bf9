package my.account

import viewstate.UiState

/**
 * Outcome that onMiraTorResult saves before navigating back.
 */
enum class MiraTorResult : UiState {
    ADD_SUCCESS,
    DELETE_SUCCESS
}
