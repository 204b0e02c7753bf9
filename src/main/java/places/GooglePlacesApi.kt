package places

import io.reactivex.Observable
import com.cydaza.rider.domain.deviceposition.model.Point
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import android.content.Context
import com.google.android.libraries.places.api.Places
import domain.Location
import location.Location2

/**
 * Google Places' details of a place, by its Google id, as the app's place. The client is made on
 * each fetch, so a Places SDK that was never initialised fails that fetch only.
 */
class GooglePlacesApi(private val context: Context) : PlacesApi {

    override fun fetchPlace(placeId: String): Observable<Location2> = Observable.create { emitter ->
        Places.createClient(context).fetchPlace(FetchPlaceRequest.newInstance(placeId, FIELDS))
            .addOnSuccessListener { response ->
                val place = response.place
                val latLng = place.latLng
                if (latLng != null && !emitter.isDisposed) {
                    emitter.onNext(
                        Location(
                            place.id, place.name, place.address, null, null, null, null, null, null, null,
                            Point(latLng.latitude, latLng.longitude), false, false, null
                        )
                    )
                    emitter.onComplete()
                } else if (!emitter.isDisposed) {
                    emitter.onComplete()
                }
            }
            .addOnFailureListener { if (!emitter.isDisposed) emitter.tryOnError(it) }
    }

    private companion object {
        val FIELDS = listOf(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG)
    }
}
