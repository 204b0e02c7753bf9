/*
 * Calls the places API definition with the rider's point wrapped as a Location. Both endpoints'
 * answers then pass through one mapper into lists of SuggestedLocation.
 */
package suggestionapi

import com.cydaza.rider.data.suggestion.SuggestionsApiDefinition
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.suggestion.SuggestedLocation
import domain.Location
import io.reactivex.Observable
import suggestion.SuggestionApiModel
import suggestion.SuggestionsApi

/** Calls the places endpoints and turns their answers into suggested places. */
class SuggestionsApiImpl(private val definition: SuggestionsApiDefinition) : SuggestionsApi {

    /**
     * moreResults is passed on unchanged, null included.
     */
    override fun getSuggestions(query: String, point: Point, moreResults: Boolean?): Observable<List<SuggestedLocation>> =
        definition.getSuggestions(query, Location.at(point), moreResults).map { it.data.toDomain() }

    /**
     * Predictions send only the point, with no query text.
     */
    override fun getPredictions(point: Point): Observable<List<SuggestedLocation>> =
        definition.getPredictions(Location.at(point)).map { it.data.toDomain() }

    /**
     * A null suggestions list gives an empty list. Items keep their order, and the API's id
     * becomes locationIdentifier.
     */
    private fun SuggestionApiModel.toDomain(): List<SuggestedLocation> = suggestions.orEmpty().map {
        // A loc list becomes a Point with 0f as its third value. A missing loc gives a null point.
        SuggestedLocation(
            title = it.title,
            subtitle = it.subtitle,
            locationIdentifier = it.id,
            source = it.source,
            point = it.loc?.let { loc -> Point(loc, 0f) },
            tag = it.tag,
            isPrivate = it.isPrivate,
            isNumerable = it.isNumerable
        )
    }
}
