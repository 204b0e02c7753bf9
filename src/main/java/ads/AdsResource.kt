package ads

import adsource.AdvertisementPlacement
import com.cydaza.rider.domain.ads.AdvertisementConfiguration
import com.cydaza.rider.domain.ads.AdvertisementManager
import io.reactivex.Completable

typealias AdvertisementApi = adsource.AdvertisementDataSource

/** Fetches the rider's ads for a placement and keeps them where the splash and the screens read them. */
class AdsResource(val manager: AdvertisementManager, private val api: AdvertisementApi) {

    fun sync(placement: AdvertisementPlacement): Completable = manager.saveConfiguration(api.getConfiguration(placement, null))
}

interface SyncAdvertisementsUseCase {
    fun sync(usecase: AdvertisementPlacement): Completable
}

class SyncAdvertisementsUseCaseImpl(private val resource: AdsResource) : SyncAdvertisementsUseCase {
    override fun sync(usecase: AdvertisementPlacement): Completable = resource.sync(usecase)
}
