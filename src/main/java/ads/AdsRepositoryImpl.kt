package ads

import app.ads2.AdsRepository
import com.cydaza.rider.domain.ads.AdvertisementDataSourceImpl

/** The rider's ads, read from the configuration that [AdsResource] keeps. */
class AdsRepositoryImpl(resource: AdsResource) : AdsRepository by AdvertisementDataSourceImpl(resource.manager)
