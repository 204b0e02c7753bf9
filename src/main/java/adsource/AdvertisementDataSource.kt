package adsource

import app.ads2.AdvertisementImpression
import com.cydaza.rider.domain.ads.AdvertisementConfiguration
import com.cydaza.rider.domain.journey.Stop
import io.reactivex.Completable
import io.reactivex.Observable

/** The rider's ads from the backend, for a placement and the journey's stops. */
interface AdvertisementDataSource {
    fun getConfiguration(usecase: AdvertisementPlacement?, stops: List<Stop>?): Observable<AdvertisementConfiguration>
    fun sendImpression(advertisementImpression: AdvertisementImpression): Completable
}
