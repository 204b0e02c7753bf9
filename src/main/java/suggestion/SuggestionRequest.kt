package suggestion

import com.cydaza.rider.domain.deviceposition.model.Point

/**
 * What the rider typed and where they are. An empty text asks for predictions; shouldSearch asks
 * the API for more results than the first page of its own places.
 */
data class SuggestionRequest(
    val text: String,
    val useFor: SuggestionType,
    val currentLocation: Point?,
    val shouldSearch: Boolean = false
)
