package adsource

import app.ads2.AdvertisementImpression
import be0.b_2
import be0.r_2
import com.cydaza.rider.domain.ads.AdvertisementConfiguration
import com.cydaza.rider.domain.journey.Stop

/** The rider's ads from the backend, for a placement and the journey's stops. */
interface AdvertisementDataSource {
    fun getConfiguration(usecase: AdvertisementPlacement?, stops: List<Stop>?): r_2<AdvertisementConfiguration>
    fun sendImpression(advertisementImpression: AdvertisementImpression): b_2
}
