package suggestion

import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.suggestion.SuggestedLocation
import io.reactivex.Observable

/** The places API as the suggestions need it. */
interface SuggestionsApi {
    fun getSuggestions(query: String, point: Point, moreResults: Boolean?): Observable<List<SuggestedLocation>>
    fun getPredictions(point: Point): Observable<List<SuggestedLocation>>
}
