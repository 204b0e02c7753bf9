/*
 * Fetches the services at a point through the Retrofit definition, first wrapping the Point with
 * Location.at, then maps each raw service to a HomeService.
 */
package homeservicesdata

import com.cydaza.rider.data.homeservices.HomeServicesApiDefinition
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.homeservices.HomeService
import domain.Location
import homeservicesdomain.HomeServicesApi
import io.reactivex.Observable
import popup.PopupDisplayLocation

/** The services offered at a point; services of a kind the app does not know are left out. */
class RetrofitHomeServicesApi(private val apiDefinition: HomeServicesApiDefinition) : HomeServicesApi {

    /**
     * fromValue yields null for an id it does not know, and mapNotNull drops that service. So an
     * answer with one known and one unknown id gives a one-element list. Every result starts
     * unselected with no banner, and a missing popup gives a null display location.
     */
    override fun getHomeServices(location: Point): Observable<List<HomeService>> =
        apiDefinition.getHomeServices(Location.at(location)).map { response ->
            response.data.mapNotNull { service ->
                HomeService.ID.fromValue(service.id)?.let { id ->
                    HomeService(
                        id = id,
                        name = service.name,
                        iconUrl = service.iconUrl,
                        supportsQRReader = service.supportsQRReader,
                        isSelected = false,
                        popupDisplayLocation = service.popup?.let { PopupDisplayLocation(it.id, it.frequency, it.title, it.description.orEmpty(), it.image.orEmpty()) },
                        banner = null,
                        sectionHeader = service.sectionHeader
                    )
                }
            }
        }
}
