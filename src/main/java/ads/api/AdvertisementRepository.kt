/*
 * Loads the advertisement configuration and posts impressions through
 * PrivateAdvertisementApiDefinition. The query is built from the placement's raw value and from
 * the first and last stops, then the response's data is mapped to the domain model. With a single
 * stop, that one stop supplies both the origin and the destination values.
 */
package ads.api

import adsource.AdvertisementDataSource
import adsource.AdvertisementPlacement
import app.ads2.AdvertisementImpression
import com.cydaza.rider.data.ads.PrivateAdvertisementApiDefinition
import com.cydaza.rider.domain.ads.AdvertisementConfiguration
import com.cydaza.rider.domain.journey.Stop
import io.reactivex.Completable
import io.reactivex.Observable

class AdvertisementRepository(
    private val privateApi: PrivateAdvertisementApiDefinition
) : AdvertisementDataSource {

    // A missing point is left out of the query
    override fun getConfiguration(usecase: AdvertisementPlacement?, stops: List<Stop>?): Observable<AdvertisementConfiguration> =
        privateApi.getAds(
            usecase?.rawValue,
            stops?.first()?.point?.toString(),
            stops?.first()?.locationId,
            stops?.last()?.point?.toString(),
            stops?.last()?.locationId,
            stops?.last()?.name,
            stops?.last()?.address
        )
            .map { response -> response.data.toDomain() }

    /**
     * Unlike AdvertisementImpressionDataSource, this sends no auth value; the impression uses the
     * same toApiModel mapping.
     */
    override fun sendImpression(advertisementImpression: AdvertisementImpression): Completable {
        return privateApi.postImpression(advertisementImpression.toApiModel())
    }
}
