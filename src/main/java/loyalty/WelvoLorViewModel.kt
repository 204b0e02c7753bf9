package loyalty

import carousel.HireCarouselItem
import com.solvovo.passenger.android.R
import resources.ResourceProvider

/** The airline loyalty message of the searching sheet's carousel. */
class WelvoLorViewModel private constructor(text: String) : HireCarouselItem("airline_loyalty", text) {
    companion object {
        fun create(resourcesProvider: ResourceProvider) =
            WelvoLorViewModel(resourcesProvider.getString(R.string.hire_carousel_airline_loyalty))
    }
}
