package com.cydaza.rider.presentation.suggestions.picksuggestion

import com.cydaza.rider.domain.suggestion.SuggestedLocation
import viewstate.UiState

/** The suggestion the rider picked, handed back under PickSuggestionView's key. */
data class PickSuggestionResult(val suggestedLocation: SuggestedLocation) : UiState
