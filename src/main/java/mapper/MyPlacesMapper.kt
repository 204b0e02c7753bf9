/*
 * Turns saved places into list rows. Home sorts first, work second and all others after them. Home
 * and work get fixed titles; other places show their name or address.
 */
package mapper

import com.solvovo.passenger.android.R
import domain.Location
import resources.ResourceProvider
import state.MyPlaceItem

/** The rider's saved places as the list shows them. */
interface MyPlacesMapper {
    /** Home first, then work, then the other places in the order saved. */
    fun mapLocations(locations: List<Location>): List<Location>

    fun mapLocation(location: Location): MyPlaceItem
}

class MyPlacesMapperImpl(private val resourcesProvider: ResourceProvider) : MyPlacesMapper {

    /**
     * Types not in ORDER get index ORDER.size (2), so they sort after home (0) and work (1).
     * sortedBy is stable, so [park, work, home, gym] becomes [home, work, park, gym].
     */
    override fun mapLocations(locations: List<Location>): List<Location> =
        locations.sortedBy { ORDER.indexOf(it.type).takeIf { index -> index >= 0 } ?: ORDER.size }

    /**
     * The address joins the address and a non-blank number with a space: "Main St" and "5" give
     * "Main St 5". A blank number gives "Main St", and neither part gives "".
     */
    override fun mapLocation(location: Location): MyPlaceItem = MyPlaceItem(
        title = when (location.type) {
            HOME -> resourcesProvider.getString(R.string.my_places_home)
            WORK -> resourcesProvider.getString(R.string.my_places_work)
            else -> location.name ?: location.address.orEmpty()
        },
        address = listOfNotNull(location.address, location.number?.takeIf { it.isNotBlank() }).joinToString(" "),
    )

    private companion object {
        const val HOME = "home"
        const val WORK = "work"
        val ORDER = listOf(HOME, WORK)
    }
}
