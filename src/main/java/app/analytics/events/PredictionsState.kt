package app.analytics.events

import com.cydaza.rider.domain.suggestion.SuggestedLocation

/** What the home's list of predictions shows: placeholders, the predictions, or an error. */
sealed class PredictionsState {
    data class ResetPredictionsState(val resetPredictions: Boolean) : PredictionsState()
    data class PredictionsLoaded(val predictions: List<PredictionItem>) : PredictionsState()
    object ErrorState : PredictionsState()
}

/**
 * A row of the home's list: add home, add work, a predicted place, or the loyalty programme; the
 * sheet (PredictionsFragment, where it is SuggestionRow) also shows placeholder rows while the
 * predictions load, and an add-place row. suggestion is the place a row stands for, if any.
 */
sealed class PredictionItem {
    open val suggestion: SuggestedLocation? get() = null

    class AddHome : PredictionItem()
    class AddWork : PredictionItem()
    data class Prediction(val location: SuggestedLocation) : PredictionItem() {
        override val suggestion: SuggestedLocation get() = location
    }
    class Loyalty : PredictionItem()
    class RecentItem : PredictionItem()
    class AddItem : PredictionItem()

    companion object {
        fun from(location: SuggestedLocation): PredictionItem = Prediction(location)
    }
}
