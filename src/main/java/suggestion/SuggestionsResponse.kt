/*
 * Holds the suggested places that one request returned.
 */
package suggestion

import com.cydaza.rider.domain.suggestion.SuggestedLocation

/**
 * The success value of the suggestions result stream.
 */
data class SuggestionsResponse(val suggestions: List<SuggestedLocation>)
