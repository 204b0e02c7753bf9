package places

import be0.r_2
import location.Location2

/**
 * Receives only the id extracted by PlaceRepository, never the prefixed identifier.
 */
interface PlacesApi {
    fun fetchPlace(placeId: String): r_2<Location2>
}
