package app.analytics.events

import com.cydaza.rider.domain.suggestion.SuggestedLocation

/** What the home's list of predictions shows: placeholders, the predictions, or an error. */
sealed class PredictionsState {
    data class ResetPredictionsState(val resetPredictions: Boolean) : PredictionsState()
    data class PredictionsLoaded(val predictions: List<PredictionItem>) : PredictionsState()
    object ErrorState : PredictionsState()
}

/** A row of the home's list: add home, add work, a predicted place, or the loyalty programme. */
sealed class PredictionItem {
    class AddHome : PredictionItem()
    class AddWork : PredictionItem()
    data class Prediction(val location: SuggestedLocation) : PredictionItem()
    class Loyalty : PredictionItem()

    companion object {
        fun from(location: SuggestedLocation): PredictionItem = Prediction(location)
    }
}
