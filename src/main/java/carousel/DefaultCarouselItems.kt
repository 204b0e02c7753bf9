package carousel

import com.solvovo.passenger.android.R
import resources.ResourceProvider

/** The carousel's messages when the backend sends none: for an auction, a ride or a delivery. */
object DefaultCarouselItems {
    fun auction(resources: ResourceProvider) =
        listOf(HireCarouselItem("auction", resources.getString(R.string.hire_carousel_auction)))

    fun rideHailing(resources: ResourceProvider) =
        listOf(HireCarouselItem("searching", resources.getString(R.string.hire_carousel_searching)))

    fun logistics(resources: ResourceProvider) =
        listOf(HireCarouselItem("logistics", resources.getString(R.string.hire_carousel_logistics)))
}
