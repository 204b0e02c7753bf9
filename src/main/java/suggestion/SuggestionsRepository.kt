package suggestion

import cache.RxTieredCache
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.suggestion.SuggestedLocation
import io.reactivex.Observable

/**
 * Asks the API for predictions when nothing is typed and for autocomplete results otherwise, and
 * keeps the places received in the cache by their key.
 */
class SuggestionsRepository(
    private val suggestionsApi: SuggestionsApi,
    private val cache: RxTieredCache<String, SuggestedLocation>
) {

    fun getSuggestions(request: SuggestionRequest): Observable<List<SuggestedLocation>> {
        val point = request.currentLocation ?: Point.empty()
        val suggestions = if (request.text.isBlank()) {
            suggestionsApi.getPredictions(point)
        } else {
            // more_results goes only with a search the rider asked for.
            suggestionsApi.getSuggestions(request.text, point, if (request.shouldSearch) true else null)
        }
        return suggestions.doOnNext { locations ->
            cache.putAll(locations.filter { it.locationIdentifier != null || it.tag != null })
        }
    }
}
