package places

import app.location.PlaceLookup
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.googlePlaces.GoogleIdNotFoundException
import domain.ReverseGeocoder
import io.reactivex.Observable
import location.Location2

class PlaceRepository(private val googlePlacesApi: PlacesApi, private val geocoderProvider: ReverseGeocoder) :
    PlaceLookup {

    override fun findByPoint(atPoint: Point): Observable<Location2> = geocoderProvider.reverseGeocode(atPoint)

    /**
     * When no Google id can be extracted, returns an error result without calling the API.
     */
    override fun findByPlaceId(placeId: String) =
        placeId.extractGoogleId()?.let { googlePlacesApi.fetchPlace(it) } ?: Observable.error(
            GoogleIdNotFoundException()
        )

    // Only identifiers whose prefix ends in "gp" and that carry a non-blank part after ":" hold a Google id.
    private fun String.extractGoogleId(): String? {
        val prefix = this.substringBefore(":")
        // Without a ":", the content is empty, so "xgp" yields null.
        val content = this.substringAfter(":", "")

        return if (prefix.matches(Regex(".*gp")) && content.isNotBlank()) {
            // Keeps only the part after the last colon, e.g. "xgp:a:b" yields "b".
            content.substringAfterLast(":")
        } else {
            null
        }
    }
}
