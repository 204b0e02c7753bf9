package predictions

import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.suggestion.SuggestedLocation

/** The predictions for one origin. */
data class RetrievedPredictions(val origin: Point, val suggestions: List<SuggestedLocation>)
