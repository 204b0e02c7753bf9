/*
 * Input for PickSuggestionPresenter: the screen config and initial search text it forwards to the
 * suggestions fragment.
 */
package com.cydaza.rider.presentation.suggestions.picksuggestion

import screenconfig.ScreenConfig
import app.viewstate.ViewState

data class PickSuggestionViewState(
    val locationScreenConfig: ScreenConfig,
    val initialSearch: String
) : ViewState
